/*
 * Key-value store backed by one private SharedPreferences file and opened through create. Reads
 * take the raw value from getAll and leave its conversion, and the fallback to the caller's
 * default, to JsonUtils2. JSON objects are stored as their string form and parsed again when read.
 * Writes use apply and do nothing while disabled is set. A preference change notifies the
 * registered listeners by passing a Runnable to taskManager.i.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.task.manager.internal.b_2;

import app.json.JsonArray;
import app.json.JsonObject;
import util.JsonUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Simple value storage for the SDK.
 *
 */
public final class PreferenceStore
        implements
        Store,
        SharedPreferences.OnSharedPreferenceChangeListener {
    @NonNull
    private final SharedPreferences preferences;
    @NonNull
    private final b_2 taskManager;
    /**
     * A synchronized list, so it can be added to and read from different threads.
     */
    @NonNull
    private final List<StoreListener> listeners = Collections.synchronizedList(new ArrayList<StoreListener>());

    private boolean initialized = false;
    /**
     * Volatile because the Runnable built in onSharedPreferenceChanged also reads it, possibly
     * after that method has returned.
     */
    private volatile boolean disabled = false;

    private PreferenceStore(@NonNull SharedPreferences preferences,
                            @NonNull b_2 taskManager) {
        this.preferences = preferences;
        this.taskManager = taskManager;
    }

    /**
     * Create the instance of the store.
     *
     * @param context     The context.
     * @param taskManager The task manager.
     * @param name        The name of the storage file.
     * @return An instance of a Store.
     */
    @NonNull
    public static Store create(@NonNull Context context,
                               @NonNull b_2 taskManager, @NonNull String name) {
        // Context.getSharedPreferences returns the same instance for the same name within a
        // process, so stores created with one name share their data.
        return new PreferenceStore(context.getSharedPreferences(name, Context.MODE_PRIVATE),
                taskManager);
    }


    @Override
    public synchronized boolean contains(@NonNull String name) {
        return preferences.contains(name);
    }

    @Nullable
    @Override
    public synchronized Long getLong(@NonNull String name, @Nullable Long defaultValue) {
        // getAll returns the stored object whatever its type, so a value written as an int still
        // reaches the conversion instead of causing the ClassCastException that getLong would
        // throw.
        return JsonUtils2.optLong(preferences.getAll().get(name), defaultValue);
    }

    @Nullable
    @Override
    public synchronized Integer getInt(@NonNull String name, @Nullable Integer defaultValue) {
        return JsonUtils2.optInt(preferences.getAll().get(name), defaultValue);
    }

    @Nullable
    @Override
    public synchronized Boolean getBoolean(@NonNull String name, @Nullable Boolean defaultValue) {
        return JsonUtils2.optBoolean(preferences.getAll().get(name), defaultValue);
    }

    @Nullable
    @Override
    public synchronized String getString(@NonNull String name, @Nullable String defaultValue) {
        return JsonUtils2.optString(preferences.getAll().get(name), defaultValue);
    }

    @NonNull
    @Override
    public synchronized JsonArray getValue(@NonNull String name, boolean copy) {
        // Arrays are read from a stored string, so the value must have been written as JSON text;
        // anything else goes to optJsonArray as null.
        return JsonUtils2.optJsonArray(JsonUtils2.optString(preferences.getAll().get(name), null), copy);
    }

    @NonNull
    @Override
    public synchronized JsonObject getJson(@NonNull String name, boolean copy) {
        return JsonUtils2.optJsonObject(JsonUtils2.optString(preferences.getAll().get(name), null), copy);
    }

    @Override
    public synchronized void onSharedPreferenceChanged(@NonNull SharedPreferences preferences,
                                             @Nullable final String key) {
        if (disabled) {
            return;
        }
        // An empty list returns early, so no task is created when nobody is listening.
        final List<StoreListener> list = JsonUtils2.copyList(listeners);
        if (list.isEmpty()) {
            return;
        }

        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Checked again because disabled may be set between scheduling and running.
                if (disabled) {
                    return;
                }
                for (StoreListener storeListener : list) {
                    // The key goes through unchanged and may be null, which Android sends when the
                    // whole file is cleared.
                    storeListener.onChanged(PreferenceStore.this, key);
                }
            }
        };

        taskManager.i(task);
    }

    @Override
    public synchronized void remove(@NonNull String name) {
        if (disabled) {
            return;
        }
        preferences.edit().remove(name).apply();
    }

    @Override
    public synchronized void setBoolean(@NonNull String name, boolean value) {
        if (disabled) {
            return;
        }
        preferences.edit().putBoolean(name, value).apply();
    }

    @Override
    public synchronized void setInt(@NonNull String name, int value) {
        if (disabled) {
            return;
        }
        preferences.edit().putInt(name, value).apply();
    }

    @Override
    public synchronized void setLong(@NonNull String name, long value) {
        if (disabled) {
            return;
        }
        preferences.edit().putLong(name, value).apply();
    }

    @Override
    public synchronized void setString(@NonNull String name, @Nullable String value) {
        if (disabled) {
            return;
        }
        // With SharedPreferences, putString with a null value removes the key instead of storing
        // null.
        preferences.edit().putString(name, value).apply();
    }

    @Override
    public synchronized void setJson(@NonNull String name, @NonNull JsonObject value) {
        if (disabled) {
            return;
        }
        // Stored as text so that getJson can parse it back.
        String string = value.toString();
        preferences.edit().putString(name, string).apply();
    }
}
