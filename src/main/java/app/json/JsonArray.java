/*
 * Defines a JSON array wrapper. Callers read its length and its text forms, append strings or
 * objects with optional duplicate suppression, and read typed elements by index with a fallback.
 */
package app.json;

import androidx.annotation.Nullable;

import org.json.JSONArray;

@SuppressWarnings("UnusedReturnValue")
public interface JsonArray {

    int length();

    String toPrettyString();

    JSONArray getRawArray();

    boolean putString(@Nullable String value, boolean allowDuplicate);

    boolean putObject(@Nullable JsonObject value, boolean allowDuplicate);

    @Nullable String getString(int index, @Nullable String fallback);

    @Nullable Double getDouble(int index, @Nullable Double fallback);

    @Nullable JsonObject getObject(int index, boolean attemptParse);
}
