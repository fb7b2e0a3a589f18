/*
 * Defines one wrapped JSON value. Callers test it for null or invalid, read its raw value and
 * type, or view it as a string, object or array.
 */
package app.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonType;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public interface JsonValue {
    boolean isNull();

    boolean isValid();

    @NonNull
    Object getValue();

    @NonNull
    JsonType getType();

    @NonNull
    String asString();

    @Nullable
    JsonObject asJsonObject();

    @Nullable
    JsonArray asJsonArray();

    @NonNull
    String toString();
}
