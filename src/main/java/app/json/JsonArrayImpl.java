/*
 * Implements the array wrapper over one org.json JSONArray field, and every public instance method
 * except equals is synchronized on the instance. The factories wrap an existing array, create an
 * empty one, or parse text. Writes go through addValue, which may first scan with containsValue
 * and then appends the value converted by JsonConversions.toRaw. Reads go through valueAt, which
 * converts the stored element back with JsonConversions.fromRaw before a typed opt helper applies
 * the fallback. Equality walks the elements and checks each one with matchesAt on the other array.
 */
package app.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.jsonutil.JsonConversions;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import org.json.JSONArray;

@Instrumented
public final class JsonArrayImpl implements JsonArray {

    private JSONArray array;

    private JsonArrayImpl(final JSONArray array) {
        this.array = array;
    }

    /**
     * Stores the given JSONArray itself rather than a copy, so changes made through either
     * reference are seen by both.
     */
    @NonNull
    public static JsonArray wrap(@NonNull final JSONArray array) {
        return new JsonArrayImpl(array);
    }

    @NonNull
    public static JsonArray empty() {
        return new JsonArrayImpl(new JSONArray());
    }

    /**
     * Any exception raised while parsing is swallowed. useEmptyOnFail then decides between an
     * empty array and null.
     */
    @Nullable
    public static JsonArray parse(@Nullable final String json, final boolean useEmptyOnFail) {
        try {
            return new JsonArrayImpl(new JSONArray(json));
        } catch (final Exception ignore) {
        }

        if (useEmptyOnFail) {
            return new JsonArrayImpl(new JSONArray());
        }

        return null;
    }

    @Override
    public synchronized boolean putString(@Nullable final String value, final boolean allowDuplicate) {
        return addValue(value, allowDuplicate);
    }

    @Override
    public synchronized boolean putObject(@Nullable final JsonObject value, final boolean allowDuplicate) {
        return addValue(value, allowDuplicate);
    }

    @Nullable
    @Override
    public synchronized String getString(final int index, @Nullable final String fallback) {
        return JsonConversions.optString(valueAt(index), fallback);
    }

    @Nullable
    @Override
    public synchronized Double getDouble(final int index, @Nullable final Double fallback) {
        return JsonConversions.optDouble(valueAt(index), fallback);
    }

    @Nullable
    @Override
    public synchronized JsonObject getObject(final int index, final boolean attemptParse) {
        return JsonConversions.optJsonObject(valueAt(index), attemptParse);
    }

    @Override
    public synchronized int length() {
        return array.length();
    }

    @Nullable
    private Object valueAt(final int index) {
        // JSONArray.opt returns null for an index below zero or past the end, so an out-of-range
        // read yields null instead of throwing.
        final Object val = array.opt(index);
        if (val == null) return null;
        return JsonConversions.fromRaw(val);
    }

    private boolean addValue(@Nullable final Object value, final boolean allowDuplicate) {
        // The duplicate scan runs before the append under the caller's lock. With allowDuplicate
        // false, a value already present returns false and leaves the array unchanged.
        if (!allowDuplicate && containsValue(value)) return false;
        array.put(JsonConversions.toRaw(value));
        return true;
    }

    /**
     * Linear scan over every element. When the probe is a JsonValue, each stored element is
     * wrapped the same way so that isEqual compares two JsonValues. Otherwise the converted
     * element is compared directly.
     */
    public synchronized boolean containsValue(@Nullable final Object value) {
        for (int i = 0, arrayLength = length(); i < arrayLength; ++i) {
            Object local = valueAt(i);
            if (value instanceof JsonValue) {
                local = JsonValueImpl.wrap(local);
            }
            if (JsonConversions.isEqual(value, local)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same wrapping rule as containsValue, but checks a single index. An index out of
     * range compares the probe against a null element.
     */
    public synchronized boolean matchesAt(@Nullable final Object value, final int index) {
        Object local = valueAt(index);
        if (value instanceof JsonValue) {
            local = JsonValueImpl.wrap(local);
        }
        return JsonConversions.isEqual(value, local);
    }

    @NonNull
    @Override
    public synchronized String toPrettyString() {
        try {
            // Indents by 2 spaces per nesting level. Any failure while formatting yields "[]".
            return JSONArrayInstrumentation.toString(array, 2);
        } catch (final Exception ignore) {
            return "[]";
        }
    }

    @NonNull
    @Override
    public synchronized String toString() {
        final String arrayString = JSONArrayInstrumentation.toString(array);
        if (arrayString == null) return "[]";
        return arrayString;
    }

    @Override
    public synchronized int hashCode() {
        // Derived from the compact text, so arrays that serialise to the same text hash alike.
        return toString().hashCode();
    }

    @Override
    public boolean equals(@Nullable final Object that) {
        if (this == that) return true;
        if (that == null || getClass() != that.getClass()) return false;

        final JsonArrayImpl jsonArray = (JsonArrayImpl) that;
        final Object[] locals;
        synchronized (this) {
            locals = new Object[length()];
            for (int i = 0; i < locals.length; ++i) {
                locals[i] = valueAt(i);
            }
        }
        if (locals.length != jsonArray.length()) return false;

        if (locals.length == 0) return true;

        for (int i = 0; i < locals.length; ++i) {
            final Object local = locals[i];
            if (local == null) return false;

            if (!jsonArray.matchesAt(local, i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public synchronized JSONArray getRawArray() {
        return array;
    }
}
