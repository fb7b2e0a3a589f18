package storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Allows notification of store changes.
 *
 */
public interface StoreListener {
    /**
     * Allows notification of changes to store values.
     *
     * @param store The store changed.
     * @param name  The name/key of the value changed.
     */
    void onChanged(@NonNull Store store, @Nullable String name);
}
