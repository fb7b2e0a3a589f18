package storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.JsonArray;
import app.json.JsonObject;

/**
 * Provides key value storage.
 *
 */
public interface Store
{

    /**
     * Returns if the store contains a referenced name/key.
     *
     * @param name The name/key.
     * @return true if the value exists.
     */
    boolean contains(@NonNull String name);

    /**
     * Returns a long by name, or the provided default.
     *
     * @param name         The name/key.
     * @param defaultValue The default value to return.
     * @return A long requested, default value, or null.
     */
    @SuppressWarnings("unused")
    @Nullable Long getLong(@NonNull String name, @Nullable Long defaultValue);

    /**
     * Returns an integer by name, or the provided default.
     *
     * @param name         The name/key.
     * @param defaultValue The default value to return.
     * @return An integer requested, default value, or null.
     */
    @Nullable Integer getInt(@NonNull String name, @Nullable Integer defaultValue);

    /**
     * Returns a boolean by name, or the provided default.
     *
     * @param name         The name/key.
     * @param defaultValue The default value to return.
     * @return A boolean requested, default value, or null.
     */
    @Nullable Boolean getBoolean(@NonNull String name, @Nullable Boolean defaultValue);

    /**
     * Returns a String by name, or the provided default.
     *
     * @param name         The name/key.
     * @param defaultValue The default value to return.
     * @return A String requested, default value, or null.
     */
    @Nullable String getString(@NonNull String name, @Nullable String defaultValue);

    /**
     * Returns an array by name.
     *
     * @param name The name/key.
     * @param copy The flag passed on to the array conversion.
     * @return An array requested.
     */
    @NonNull JsonArray getValue(@NonNull String name, boolean copy);

    /**
     * Returns an object by name.
     *
     * @param name The name/key.
     * @param copy The flag passed on to the object conversion.
     * @return An object requested.
     */
    @NonNull JsonObject getJson(@NonNull String name, boolean copy);

    /**
     * Removes a value by name/key.
     *
     * @param name The name/key.
     */
    void remove(@NonNull String name);

    /**
     * Sets a boolean by name/key.
     *
     * @param name  The name/key.
     * @param value The value to store.
     */
    void setBoolean(@NonNull String name, boolean value);

    /**
     * Sets an integer by name/key.
     *
     * @param name  The name/key.
     * @param value The value to store.
     */
    void setInt(@NonNull String name, int value);

    /**
     * Sets a long by name/key.
     *
     * @param name  The name/key.
     * @param value The value to store.
     */
    void setLong(@NonNull String name, long value);

    /**
     * Sets a String by name/key.
     *
     * @param name  The name/key.
     * @param value The value to store.
     */
    void setString(@NonNull String name, @Nullable String value);

    /**
     * Sets a JSON object by name/key.
     *
     * @param name  The name/key.
     * @param value The value to store.
     */
    void setJson(@NonNull String name, @NonNull JsonObject value);
}
