package solnelix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.tracker.payload.internal.PayloadType;

import java.util.List;

/**
 * Manages a number of sets of payload configurations.
 *
 */
public interface SolneLixManager
{

    /**
     * Sets the primary listener.
     *
     * @param listener The listener.
     */
    @WorkerThread
    void setListener(@Nullable SolneLixManagerListener listener);

    /**
     * Sets the current configurations.
     *
     * @param configs The configurations to set.
     */
    @WorkerThread
    void setConfigs(@NonNull List<SolneLix> configs);

    /**
     * Adds a payload configuration.
     *
     * @param config The configuration to add.
     */
    @WorkerThread
    void addConfig(@NonNull SolneLix config);

    /**
     * Sets a sleep value for a specific config by name.
     *
     * @param name  The name.
     * @param sleep The value.
     */
    @WorkerThread
    void setSleep(@NonNull String name, boolean sleep);

    /**
     * Returns if system is to be paused.
     *
     * @return The state of pause.
     */
    @WorkerThread
    boolean isSleep();

    /**
     * Returns the payload types.
     *
     * @return The payload types.
     */
    @WorkerThread
    @NonNull List<PayloadType> getPayloadTypes();

    /**
     * Returns the keys of the configurations.
     */
    @WorkerThread
    @NonNull List<String> getKeys();
}
