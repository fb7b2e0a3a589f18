/*
 * Wraps one org.json JSONObject in a keyed store whose setters, getters and comparisons run under
 * the instance's lock. Setters funnel into putValue, which converts with JsonConversions.toRaw and
 * turns a failed put into false. Getters funnel through unwrapValue, which converts back with
 * JsonConversions.fromRaw before a typed opt helper applies the fallback. putAll, difference and
 * equals read a second object. Each first takes a shallow snapshot of that object under its own
 * lock, then works on the snapshot under this lock, instead of holding both objects' locks
 * together.
 */
package app.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.jsonutil.JsonConversions;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

@Instrumented
public final class JsonObjectImpl implements JsonObject {

    private final JSONObject json;

    private JsonObjectImpl(@NonNull final JSONObject json) {
        this.json = json;
    }

    @NonNull
    public static JsonObject create() {
        return new JsonObjectImpl(new JSONObject());
    }

    /**
     * Stores the given JSONObject itself rather than a copy, so outside changes to it show through
     * this wrapper.
     */
    @NonNull
    public static JsonObject wrap(@NonNull final JSONObject object) {
        return new JsonObjectImpl(object);
    }

    /**
     * Never returns null, since a failed parse yields a fresh empty object.
     */
    @NonNull
    public static JsonObject parseOrEmpty(@Nullable final String json) {
        return parse(json, true);
    }

    /**
     * Any exception raised while parsing is swallowed. useEmptyOnFail then picks an empty object
     * or null.
     */
    @Nullable
    public static JsonObject parse(@Nullable final String json, final boolean useEmptyOnFail) {
        try {
            return new JsonObjectImpl(new JSONObject(json));
        } catch (final Exception ignore) {
        }

        if (useEmptyOnFail) {
            return new JsonObjectImpl(new JSONObject());
        }

        return null;
    }

    @Override
    public synchronized boolean has(@Nullable final String key) {
        return json.has(key);
    }

    @Override
    public synchronized boolean remove(@Nullable final String key) {
        // JSONObject.remove returns the previous mapping or null, so false means the key had no
        // entry.
        return json.remove(key) != null;
    }

    @Override
    public synchronized void removeAll() {
        // Each entry is removed through the key iterator itself, because calling remove(key)
        // inside the loop would change the map while it is being iterated.
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            keys.next();
            keys.remove();
        }
    }

    @Override
    public synchronized boolean setBoolean(@Nullable final String key, final boolean value) {
        return putValue(key, value);
    }

    @Override
    public synchronized boolean setDouble(@Nullable final String key, final double value) {
        return putValue(key, value);
    }

    @Override
    public synchronized boolean setInt(@Nullable final String key, final int value) {
        return putValue(key, value);
    }

    @Override
    public synchronized boolean setLong(@Nullable final String key, final long value) {
        return putValue(key, value);
    }

    @Override
    public synchronized boolean setString(@Nullable final String key, @Nullable final String value) {
        return putValue(key, value);
    }

    @Override
    public synchronized boolean putObject(@Nullable final String key, @Nullable final JsonObject value) {
        return putValue(key, value);
    }

    @Override
    public synchronized boolean putArray(@Nullable final String key, @Nullable final JsonArray value) {
        return putValue(key, value);
    }

    @Override
    public synchronized boolean putElement(@Nullable final String key, @Nullable final JsonValue value) {
        // Stores the object held by the JsonValue, not the JsonValue wrapper. For example, a value
        // made by ofNull stores NULL_VALUE.
        return putValue(key, value.getValue());
    }

    @Override
    public void putAll(@Nullable final JsonObject from) {
        // The source is copied under its own lock before this lock is taken; keys with no value
        // are skipped.
        final JsonObjectImpl object = snapshot(from);

        synchronized (this) {
            final Iterator<String> keys = object.json.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                // Values are read from the snapshot, so changes made to the source after the
                // snapshot was taken are not copied.
                final Object value = object.unwrapValue(key);
                if (value == null) continue;

                // A key already present here is overwritten. A failed put is ignored and the loop
                // moves on to the next key.
                putValue(key, value);
            }
        }
    }

    @Nullable
    @Override
    public synchronized String getString(@Nullable final String name,
                                         @Nullable final String fallback) {
        return JsonConversions.optString(unwrapValue(name), fallback);
    }

    @Nullable
    @Override
    public synchronized Double getDouble(@Nullable final String name,
                                         @Nullable final Double fallback) {
        return JsonConversions.optDouble(unwrapValue(name), fallback);
    }

    @Nullable
    @Override
    public synchronized Integer getInteger(@Nullable final String name,
                                           @Nullable final Integer fallback) {
        return JsonConversions.optInteger(unwrapValue(name), fallback);
    }

    @Nullable
    @Override
    public synchronized Long getLong(@Nullable final String name,
                                     @Nullable final Long fallback) {
        return JsonConversions.optLong(unwrapValue(name), fallback);
    }

    @Nullable
    @Override
    public synchronized Boolean getBoolean(@Nullable final String name,
                                           @Nullable final Boolean fallback) {
        return JsonConversions.optBoolean(unwrapValue(name), fallback);
    }

    @Nullable
    @Override
    public synchronized JsonObject getObject(@Nullable final String name, final boolean attemptParse) {
        return JsonConversions.optJsonObject(unwrapValue(name), attemptParse);
    }

    @Nullable
    @Override
    public synchronized JsonArray getArray(@Nullable final String name, final boolean attemptParse) {
        return JsonConversions.optJsonArray(unwrapValue(name), attemptParse);
    }

    @Override
    public synchronized int length() {
        return json.length();
    }

    @NonNull
    @Override
    public synchronized List<String> keys() {
        // Builds a new list each call, so callers may change it without touching the object. The
        // order follows the underlying JSONObject's key iterator.
        final List<String> keys = new ArrayList<>();

        final Iterator<String> keyIterator = json.keys();
        while (keyIterator.hasNext()) {
            keys.add(keyIterator.next());
        }

        return keys;
    }

    @Nullable
    @Override
    public synchronized JsonValue getElement(@Nullable final String name, final boolean returnInvalidOnMiss) {
        // A missing key gives null unless returnInvalidOnMiss is set. In that case wrap(null)
        // returns a JsonValue holding NULL_VALUE, not INVALID_VALUE.
        final Object value = unwrapValue(name);
        if (value == null && !returnInvalidOnMiss) return null;
        return JsonValueImpl.wrap(value);
    }

    @Override
    public synchronized boolean valueEquals(@Nullable final String name,
                                            @Nullable final Object value) {
        // When the probe is a JsonValue, the stored value is wrapped too so that isEqual compares
        // two JsonValues. Otherwise the converted value is compared directly.
        Object unwrapValue = unwrapValue(name);
        if (value instanceof JsonValue) {
            unwrapValue = JsonValueImpl.wrap(unwrapValue);
        }
        return JsonConversions.isEqual(value, unwrapValue);
    }

    @NonNull
    @Override
    public JsonObject difference(@NonNull final JsonObject json) {
        final JsonObjectImpl outcome = new JsonObjectImpl(new JSONObject());
        final JsonObjectImpl incoming = snapshot(json);

        synchronized (this) {
            final Iterator<String> incomingKeys = incoming.json.keys();
            while (incomingKeys.hasNext()) {
                final String key = incomingKeys.next();
                final Object value = incoming.unwrapValue(key);
                if (value == null) continue;

                if (!valueEquals(key, value)) {
                    outcome.putValue(key, value);
                }
            }
        }
        return outcome;
    }

    @Nullable
    private Object unwrapValue(@Nullable final String name) {
        // JSONObject.opt returns null for a missing key, so the key reads as absent before any
        // conversion is tried.
        final Object value = json.opt(name);
        if (value == null) return null;
        return JsonConversions.fromRaw(value);
    }

    /**
     * Shallow copy of the source's entries, taken while holding only the source's lock.
     */
    @NonNull
    private static JsonObjectImpl snapshot(final JsonObject from) {
        // Locks on the source object itself, which is the same monitor its synchronized methods
        // use when it is a JsonObjectImpl.
        synchronized (from) {
            final JSONObject raw = from.getRawObject();
            final JSONObject copy = new JSONObject();
            final Iterator<String> keys = raw.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                try {
                    // Values are shared, not cloned, so a nested JSONObject or JSONArray is the
                    // same instance in the copy. A put that throws is skipped, and the copy then
                    // lacks that key.
                    copy.put(key, raw.opt(key));
                } catch (final Exception ignore) {
                }
            }
            return new JsonObjectImpl(copy);
        }
    }

    private boolean putValue(@Nullable final String key, @Nullable final Object value) {
        try {
            // JSONObject.put can throw, for example on NaN or an infinite number. Any such
            // exception becomes a false return instead of propagating.
            json.put(key, JsonConversions.toRaw(value));
        } catch (final Exception e) {
            return false;
        }

        return true;
    }

    @NonNull
    @Override
    public synchronized String toPrettyString() {
        try {
            // Indents by 2 spaces per nesting level. Any failure while formatting yields "{}".
            return JSONObjectInstrumentation.toString(json, 2);
        } catch (final Exception ignore) {
            return "{}";
        }
    }

    @NonNull
    @Override
    public synchronized JsonObject copy() {
        // Makes a deep copy by round-tripping through compact text. If that text fails to parse,
        // the copy is empty rather than null.
        return JsonObjectImpl.parseOrEmpty(JSONObjectInstrumentation.toString(json));
    }

    @Override
    public synchronized JSONObject getRawObject() {
        // Returns the live backing object, not a copy. Edits made through it bypass this object's
        // lock.
        return json;
    }

    @NonNull
    @Override
    public synchronized JsonValue asElement() {
        // The returned value holds this object itself, so later edits to this object show through
        // it.
        return JsonValueImpl.ofObject(this);
    }

    @NonNull
    @Override
    public synchronized String toString() {
        final String jsonString = JSONObjectInstrumentation.toString(json);
        if (jsonString == null) return "{}";
        return jsonString;
    }

    @Override
    public synchronized int hashCode() {
        // Derived from the compact text, so objects that serialise to the same text hash alike.
        return toString().hashCode();
    }

    @Override
    public boolean equals(@Nullable final Object that) {
        if (this == that) return true;
        if (that == null || getClass() != that.getClass()) return false;

        // The other object is copied under its own lock before this lock is taken.
        final JsonObjectImpl jsonObject = snapshot((JsonObjectImpl) that);
        synchronized (this) {
            if (length() != jsonObject.length()) return false;

            if (length() == 0) return true;

            final Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                final String key = keys.next();

                final Object local = unwrapValue(key);
                if (local == null) return false;

                if (!jsonObject.valueEquals(key, local)) {
                    return false;
                }
            }
            return true;
        }
    }
}
