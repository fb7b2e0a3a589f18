package app.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONObject;

/**
 * String-keyed JSON object; set and put methods report whether the value was stored.
 */
@SuppressWarnings("UnusedReturnValue")
public interface JsonObject {
    int length();

    String toPrettyString();

    JSONObject getRawObject();

    boolean has(@Nullable String key);

    boolean remove(@Nullable String key);

    void removeAll();

    boolean setBoolean(@Nullable String key, boolean value);

    boolean setDouble(@Nullable String key, double value);

    boolean setInt(@Nullable String key, int value);

    boolean setLong(@Nullable String key, long value);

    /**
     * Returns false when the underlying put fails.
     */
    boolean setString(@Nullable String key, @Nullable String value);

    boolean putObject(@Nullable String key, @Nullable JsonObject value);

    boolean putArray(@Nullable String key, @Nullable JsonArray value);

    /**
     * The value must not be null even though it is marked nullable.
     */
    boolean putElement(@Nullable String key, @Nullable JsonValue value);

    /**
     * Copies only keys with a value, overwriting any same-named entries here.
     */
    void putAll(@Nullable JsonObject from);

    @Nullable String getString(@Nullable String name, @Nullable String fallback);

    @Nullable Double getDouble(@Nullable String name, @Nullable Double fallback);

    @Nullable Integer getInteger(@Nullable String name, @Nullable Integer fallback);

    @Nullable Long getLong(@Nullable String name, @Nullable Long fallback);

    @Nullable Boolean getBoolean(@Nullable String name, @Nullable Boolean fallback);

    /**
     * With attemptParse true, a string value holding object text is parsed into an object.
     */
    @Nullable JsonObject getObject(@Nullable String name, boolean attemptParse);

    @Nullable JsonArray getArray(@Nullable String name, boolean attemptParse);

    @NonNull List<String> keys();

    /**
     * Returns a separate object, so changes to it leave this one unchanged.
     */
    @NonNull
    JsonObject copy();

    /**
     * On a missing key, returns null, or a null value when returnInvalidOnMiss is true.
     */
    @Nullable JsonValue getElement(@Nullable String name, boolean returnInvalidOnMiss);

    boolean valueEquals(@Nullable String key, @Nullable Object value);

    /**
     * Returns a JsonObject holding the entries of the provided object whose values are missing
     * from or differ from this one.
     *
     * @param object JsonObject to compare.
     * @return JsonObject with non matching results.
     */
    @NonNull
    JsonObject difference(@NonNull JsonObject object);

    /**
     * See {@link JsonValueImpl#ofObject(JsonObject)} method.
     * This method takes the JsonObject and calls that method by passing in ourself.
     */
    @NonNull JsonValue asElement();

    @NonNull String toString();
}
