/*
 * Runs a startup step that fetches the video progress list from the service and saves each entry
 * to the repository. The chain always ends in a Success status. Any error from fetching or saving
 * is turned into Success, so this step never fails startup. All the work is subscribed on
 * ioScheduler.
 */
package com.evtetec.datg.android.starlord.startup.steps

import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.player.videoprogress.service.VideoProgressService
import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.groot.Groot
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class VideoProgressLoader(
        val videoProgressService: VideoProgressService,
        val videoProgressRepository: VideoProgressRepository,
        private val ioScheduler: Scheduler = Schedulers.io()
    ) {

    fun execute(): Single<out StartupStatus> {

        // This is captured when execute() is called, not at subscription, so the logged duration
        // includes any wait before subscribing.
        val startTimeMs = System.currentTimeMillis()

        // The seed value is ignored; it only defers the service call until the Single is
        // subscribed.
        return Single.just(StartupStatus.Success())
            .flatMap {
                Groot.debug(TAG, "---Start VideoProgressLoader Step---")
                videoProgressService.getVideoProgressList()
            }
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMap {
                // This runs inside the per-entry flatMap, so it logs once for each saved entry.
                Groot.debug(TAG, "---Finished VideoProgressLoader Step - Duration: ${(System.currentTimeMillis() - startTimeMs)}---")
                videoProgressRepository.saveVideoProgress(it)
                // Each entry is re-emitted only so toList can complete; the collected list is
                // discarded. An empty list still reaches Success.
                Observable.just(it) }
            .toList()
            .flatMap { Single.just(StartupStatus.Success()) }
            .onErrorResumeNext {
                // A failed load does not block startup
                Single.just(StartupStatus.Success())
            }
            .subscribeOn(ioScheduler)
    }
}
