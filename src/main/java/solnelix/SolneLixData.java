/*
 * Holds one payload configuration read from JSON: a name, a sleep flag, raw payload strings and
 * match keys, all set once at construction and never changed. fromJson reads the four fields with
 * defaults, and toJson writes them back under the same keys, so a round trip keeps the data.
 * getPayloadTypes resolves the payload strings into PayloadType values on each call. Equality
 * compares the fields directly, while hashCode hashes the JSON text.
 */
package solnelix;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.JsonArray;
import app.json.JsonObject;
import app.json.JsonObjectImpl;
import com.kochava.tracker.payload.internal.PayloadType;
import util.JsonUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Object which represents a single configuration for payloads.
 *
 */
public final class SolneLixData
        implements
        SolneLix
{
    @NonNull
    private final String name;
    private final boolean sleep;
    @NonNull
    private final String[] payloads;
    @NonNull
    private final String[] keys;

    /**
     * Empty configuration: blank name, sleep off, no payloads and no keys.
     */
    private SolneLixData()
    {
        this.name = "";
        this.sleep = false;
        this.payloads = new String[0];
        this.keys = new String[0];
    }

    private SolneLixData(@NonNull String name,
                              boolean sleep,
                              @NonNull String[] payloads,
                              @NonNull String[] keys)
    {
        this.name = name;
        this.sleep = sleep;
        this.payloads = payloads;
        this.keys = keys;
    }

    /**
     * Build the configuration from input JSON.
     *
     * @param data The input JSON.
     * @return The built instance.
     */
    @AnyThread
    @NonNull
    public static SolneLix fromJson(@NonNull JsonObject data)
    {
        // A missing name becomes "" and a missing sleep flag becomes false.
        String name = data.getString("name", "");
        boolean sleep = data.getBoolean("sleep", Boolean.FALSE);
        JsonArray payloads = data.getArray("payloads", true);
        JsonArray keys = data.getArray("keys", true);

        return new SolneLixData(name, sleep,
                JsonUtils2.toStringArray(payloads),
                JsonUtils2.toStringArray(keys));
    }

    @AnyThread
    @Override
    @NonNull
    public String getName()
    {
        return name;
    }

    @AnyThread
    @Override
    public boolean isSleep()
    {
        return sleep;
    }

    @AnyThread
    @Override
    @NonNull
    public List<PayloadType> getPayloadTypes()
    {
        List<PayloadType> values = new ArrayList<>();
        // Order is kept and entries that fromKeyNullable cannot map are skipped, so ["known",
        // "bogus"] gives a one-element list if only the first maps.
        for (String item : payloads) {
            PayloadType value = PayloadType.fromKeyNullable(item);
            if (value == null) {
                continue;
            }
            values.add(value);
        }
        return values;
    }

    @AnyThread
    @Override
    @NonNull
    public List<String> getKeys()
    {
        // Returns a new list on each call, so callers who change it leave the internal array as it
        // was.
        return new ArrayList<>(Arrays.asList(keys));
    }

    @AnyThread
    @NonNull
    @Override
    public JsonObject toJson()
    {
        JsonObject data = JsonObjectImpl.create();
        data.setString("name", name);
        data.setBoolean("sleep", sleep);
        data.putArray("payloads", JsonUtils2.toJsonArray(payloads));
        data.putArray("keys", JsonUtils2.toJsonArray(keys));
        return data;
    }

    @Override
    @AnyThread
    public synchronized int hashCode()
    {
        // Builds the JSON again on every call, so hashing costs time in proportion to the number
        // of payloads and keys.
        return toJson().toString().hashCode();
    }

    @Override
    @AnyThread
    public synchronized boolean equals(@Nullable Object obj)
    {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        SolneLixData that = (SolneLixData) obj;

        // Arrays.equals compares element by element in order, so keys ["a","b"] and ["b","a"] make
        // two configurations unequal.
        return (
                sleep == that.sleep
                        && name.equals(that.name)
                        && Arrays.equals(payloads, that.payloads)
                        && Arrays.equals(keys, that.keys)
        );
    }
}
