/*
 * Runs the startup step that fetches messages for the configured locale and passes the returned
 * JSON to the messages repository. The whole chain subscribes on ioScheduler. Any failure along
 * it, whether in the fetch or the save, becomes StartupStatus.Success, so startup never stops at
 * this step.
 */
package com.evtetec.datg.android.starlord.startup.steps

import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.groot.Groot
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 *  Responsible for retrieving and saving the messages for the Startup Message Retrieval step
 */
class MessagesRetrieval(
    private val locale: String,
    private val startupService: Startup.Service,
    private val messagesRepository: Messages.Repository,
    private val ioScheduler: Scheduler = Schedulers.io())
{

    /**
     *  Pulls down messages and saves them if successful
     *
     *  @return [StartupStatus.Success], also when an error occurs
     */
    fun execute(): Single<out StartupStatus> {
        // Captured when execute is called rather than on subscription, so the logged duration
        // includes any wait before subscribing.
        val messageStartTime = System.currentTimeMillis()
        // The seed value is discarded; starting from just delays the service call until
        // subscription, which happens on ioScheduler.
        return Single.just(StartupStatus.Success())
            .flatMap { Groot.debug(TAG, "---Start MessagesRetrieval Step---")
                startupService.retrieveMessages(locale)
            }
            .flatMap { messagesJSON ->
                messagesRepository.saveMessages(messagesJSON)
                val duration = System.currentTimeMillis() - messageStartTime
                Groot.debug(TAG, "---Finished MessagesRetrieval Step - Duration: $duration---")
                Single.just(StartupStatus.Success())
            }
            .onErrorResumeNext { _: Throwable ->
                Single.just(StartupStatus.Success())
            }
            .subscribeOn(ioScheduler)
    }
}
