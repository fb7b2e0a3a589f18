/*
 * Declares a callback that receives the changed queue together with an action value describing the
 * change.
 */
package storage.queue;

import androidx.annotation.NonNull;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;

@SuppressWarnings({"WeakerAccess", "unused"})
public interface StorageQueueListener
{
	void onQueueChanged( @NonNull StorageQueue storageQueue,
			@NonNull StorageQueueChangedAction storageQueueChangedAction );
}
