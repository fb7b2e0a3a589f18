/*
 * Declares a queue of string items that can be added, read from the head, counted and removed
 * singly or all at once, with change listeners.
 */
package storage.queue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings({"WeakerAccess", "unused"})
public interface StorageQueue
{
	boolean isEmpty();

	boolean add( @NonNull final String item );

	long getTimestamp();

	void addListener( @NonNull final StorageQueueListener listener );

	void removeItem( @NonNull String item );

	// Nullable, so callers must handle a null result.
	@Nullable String get();

	int length();

	void remove();

	void removeAll();
}
