/*
 * Fetches the theme manifest in the background and hands it to ThemeManifestManager to store.
 * doWork first fills the injected manager, then blocks on the Pluto request, then saves the
 * result. Any exception from the request or the save is logged and ends the work as failed.
 */
package com.evtetec.datg.android.starlord.common.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.evtetec.datg.android.starlord.StarLordApplication
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.Pluto
import javax.inject.Inject

class ThemeManifestDownloadWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {
        private const val TAG = "ThemeManifestDownloadWorker"
    }

    @Inject
    lateinit var manifestManager: ThemeManifestManager

    /**
     * Fills the lateinit manifestManager from the application's component, so it must run before
     * the field is read; the cast throws if the application is not a StarLordApplication.
     */
    private fun inject(){
        (applicationContext as StarLordApplication).applicationComponent.inject(this)
    }

    override fun doWork(): Result {
        inject()
        Groot.debug(TAG, "Executing download worker")
        return try {
            // blockingGet waits on the worker's background thread and rethrows a request error,
            // which the catch below turns into a failure.
            val manifest = Pluto.requestThemeManifest().blockingGet()
            manifestManager.saveManifest(manifest)
            Result.success()
        } catch (e: Exception) {
            Groot.error(TAG, "Error downloading and storing manifest file ", e)
            // WorkManager treats failure as final and does not retry this run.
            Result.failure()
        }

    }
}
