/*
 * Holds one non-null JSON value and works out its type from JsonType.getType on every call rather
 * than storing it. wrap classifies an arbitrary object. parse tries an object, then an array, then
 * falls back to a plain string. The of* factories take a known Java type directly. wrap and ofNull
 * represent null with NULL_VALUE, and wrap maps an unrecognised object to the INVALID_VALUE
 * sentinel. equals treats all invalid values as one value and all null values as one value, and
 * otherwise delegates to JsonConversions.isEqual.
 */
package app.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.jsonutil.JsonConversions;

import com.kochava.core.json.internal.JsonType;

import org.json.JSONObject;

public final class JsonValueImpl implements JsonValue {

    /**
     * JSONObject.NULL, the org.json marker for an explicit JSON null.
     */
    public static final Object NULL_VALUE = JSONObject.NULL;
    public static final Object INVALID_VALUE = new Object(); // Unique sentinel marking an invalid value.

    @NonNull
    private final Object value;

    private JsonValueImpl(@NonNull final Object value) {
        // Guards factories such as ofString, ofObject and ofArray, which pass their argument
        // straight to this constructor.
        if (value == null) throw new IllegalArgumentException("Argument cannot be null");
        this.value = value;
    }

    @NonNull
    public static JsonValue wrap(@Nullable final Object object) {
        // Null is tested directly as well as by type, so wrap never hands null to the constructor.
        final JsonType jsonType = JsonType.getType(object);
        if (object == null || jsonType == JsonType.Null) return new JsonValueImpl(NULL_VALUE);
        // An object that JsonType does not recognise collapses to the shared sentinel. The
        // original object is dropped and only its invalidity is kept.
        if (jsonType == JsonType.Invalid) return new JsonValueImpl(INVALID_VALUE);
        return new JsonValueImpl(object);
    }

    public static @NonNull JsonValue parse(@NonNull final String json) {
        // Tries an object first, then an array, and finally keeps the raw text as a string. So
        // "{\"a\":1}" becomes an object value, "[1]" an array value and "abc" a string value.
        final JsonObject jsonObject = JsonObjectImpl.parse(json, false);
        if (jsonObject != null) return JsonValueImpl.ofObject(jsonObject);

        final JsonArray jsonArray = JsonArrayImpl.parse(json, false);
        if (jsonArray != null) return JsonValueImpl.ofArray(jsonArray);

        return JsonValueImpl.ofString(json);
    }

    @Override
    public boolean equals(final Object that) {
        if (this == that) return true;
        if (that == null || getClass() != that.getClass()) return false;

        final JsonValueImpl jsonValue = (JsonValueImpl) that;
        // Types are compared first because, for Null and Invalid, the type alone decides equality.
        // Values whose types differ never compare equal here.
        final JsonType thisType = getType();

        if (thisType != jsonValue.getType()) return false;
        if (thisType == JsonType.Invalid || thisType == JsonType.Null) return true;

        return JsonConversions.isEqual(value, jsonValue.value);
    }

    @Override
    public int hashCode() {
        final JsonType jsonType = getType();
        // Every invalid value hashes as "invalid" plus its type name, matching equals, which
        // treats all invalid values as one. Any other value hashes its text plus its type name, so
        // both the text and the type feed the hash.
        return ((jsonType == JsonType.Invalid ? "invalid" : value.toString()) + jsonType.toString()).hashCode();
    }

    /**
     * @param value A boolean value.
     * @return A valid JsonValue.
     */
    public static @NonNull JsonValue ofBoolean(final boolean value) {
        return new JsonValueImpl(value);
    }

    /**
     * @param value A double value.
     * @return A valid JsonValue.
     */
    public static @NonNull JsonValue ofDouble(final double value) {
        return new JsonValueImpl(value);
    }

    /**
     * @param value An int value.
     * @return A valid JsonValue.
     */
    public static @NonNull JsonValue ofInt(final int value) {
        return new JsonValueImpl(value);
    }

    /**
     * @param value A long value.
     * @return A valid JsonValue.
     */
    public static @NonNull JsonValue ofLong(final long value) {
        return new JsonValueImpl(value);
    }

    /**
     * @param value A string value.
     * @return A valid JsonValue.
     */
    public static @NonNull JsonValue ofString(@NonNull final String value) {
        return new JsonValueImpl(value);
    }

    /**
     * @param value A JsonObject.
     * @return A valid JsonValue.
     */
    public static @NonNull JsonValue ofObject(@NonNull final JsonObject value) {
        return new JsonValueImpl(value);
    }

    /**
     * @param value A JsonArray.
     * @return A valid JsonValue.
     */
    public static @NonNull JsonValue ofArray(@NonNull final JsonArray value) {
        return new JsonValueImpl(value);
    }

    /**
     * @return A JsonValue holding NULL_VALUE.
     */
    public static @NonNull JsonValue ofNull() {
        return new JsonValueImpl(NULL_VALUE);
    }

    @Override
    public boolean isNull() {
        return getType() == JsonType.Null;
    }

    @Override
    public boolean isValid() {
        return getType() != JsonType.Invalid;
    }

    @NonNull
    @Override
    public Object getValue() {
        return value;
    }

    @NonNull
    @Override
    public JsonType getType() {
        return JsonType.getType(value);
    }

    @NonNull
    @Override
    public String asString() {
        // Falls back to an empty string when the value cannot be read as a string, which keeps the
        // result non-null.
        return JsonConversions.optString(value, "");
    }

    @Nullable
    @Override
    public JsonObject asJsonObject() {
        // Passes true for attemptParse, unlike the JsonObject getters, where the caller chooses.
        return JsonConversions.optJsonObject(value, true);
    }

    @Nullable
    @Override
    public JsonArray asJsonArray() {
        // Passes true for attemptParse here too, the same as asJsonObject.
        return JsonConversions.optJsonArray(value, true);
    }

    @NonNull
    @Override
    public String toString() {
        // Prints "invalid" instead of the sentinel's default Object text. Any other value prints
        // through its own toString.
        return getType() == JsonType.Invalid ? "invalid" : value.toString();
    }
}
