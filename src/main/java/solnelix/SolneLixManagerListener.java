/*
 * Callbacks with no arguments, pause and resume, both marked for worker threads.
 */
package solnelix;

import androidx.annotation.WorkerThread;

public interface SolneLixManagerListener {
    @WorkerThread
    void pause();

    @WorkerThread
    void resume();
}
