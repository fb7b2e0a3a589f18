package solnelix;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import app.json.JsonObject;
import com.kochava.tracker.payload.internal.PayloadType;

import java.util.List;

/**
 * Object which represents a single configuration for payloads.
 *
 */
public interface SolneLix {
    /**
     * The keys to check for a match in this configuration.
     *
     * @return The keys.
     */
    @AnyThread
    @NonNull
    List<String> getKeys();

    /**
     * Returns the payload types of this configuration.
     *
     * @return A list of payload types.
     */
    @AnyThread
    @NonNull
    List<PayloadType> getPayloadTypes();

    /**
     * Returns if sleep is enabled.
     */
    @AnyThread
    boolean isSleep();

    /**
     * Identifies the configuration; SolneLixManager.setSleep selects configurations by this
     * name. SolneLixData returns "" when the JSON has no name.
     */
    @AnyThread
    @NonNull
    String getName();

    /**
     * Returns the Json representation of this configuration.
     *
     * @return Json representation of this configuration.
     */
    @AnyThread
    @NonNull
    JsonObject toJson();
}
