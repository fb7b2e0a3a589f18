/*
 * Queues a host's dialogs and shows them one at a time. displayDialogsIfNecessary checks each
 * proxy off the main thread, keeps every critical one and at most two optional ones, and appends
 * them to dialogsQueue on the main scheduler. When a batch completes and no loop is running,
 * displayNextDialog drains the queue: it takes one proxy, re-checks it, shows it, waits for it to
 * finish, then calls itself again. isRunning and isPaused let pause and resume stop and restart
 * that loop, and subscriptions are passed to disposeWith(disposables) so that onDestroy can
 * dispose them.
 */
package com.evtetec.datg.android.disney.main

import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.groot.Groot
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.collections.listOf
import java.util.LinkedList
import java.util.Queue

class DisneyDialogManager(
    private val host: DisneyDialog.Host,
    private val initialDialogProxies: List<DisneyDialog.Proxy>,
    private val refreshDialogProxies:  List<DisneyDialog.Proxy>,
    private val ioScheduler: Scheduler = Schedulers.io(),
    private val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
): DisneyDialog.Manager {

    companion object {

        const val TAG = "DisneyDialogManager"

        /**
         * Caps optional dialogs in two places: take keeps at most this many per batch, and
         * addDialogToQueue refuses an optional one once the queue already holds this many entries
         * of any priority.
         */
        const val OPTIONAL_LIMIT = 2L
    }

    /**
     * True while the display loop owns the queue, so a completed batch or a resume does not start
     * a second loop.
     */
    private var isRunning = false

    private var isPaused = false

    private var disposables: CompositeDisposable = CompositeDisposable()

    private val dialogsQueue: Queue<DisneyDialog.Proxy> = LinkedList()

    private fun addDialogToQueue(proxy: DisneyDialog.Proxy) {

        Groot.debug(TAG, "Adding dialog to queue: $proxy")

        // The size check counts critical entries too: with critical A and B queued and nothing
        // drained yet, optional C is dropped.
        if (proxy.priority == DisneyDialog.Priority.OPTIONAL
            && dialogsQueue.size >= OPTIONAL_LIMIT) {

            Groot.debug(TAG, "Optional limit reached, dialog will not be added to queue: $proxy")

            return
        }

        dialogsQueue.add(proxy)
    }

    private fun displayDialogsIfNecessary(dialogProxies: List<DisneyDialog.Proxy>) {

        // concatWith subscribes to the optional checks only after every critical proxy has been
        // emitted, so critical dialogs are queued first; within one priority, flatMapSingle emits
        // in the order the checks finish, not in list order.
        observeDisplayableDialogsByPriority(dialogProxies, DisneyDialog.Priority.CRITICAL)
            .concatWith(observeDisplayableDialogsByPriority(dialogProxies, DisneyDialog.Priority.OPTIONAL)
                .take(OPTIONAL_LIMIT)

            )
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .doOnNext {
                addDialogToQueue(it)
            }.subscribe({
                Groot.debug(TAG, "Dialog added to queue: $it (Host = $host)")
            }, {
                Groot.error(TAG, "Failed to handle dialogs for host: $host", it)
            }, {
                Groot.debug(TAG, "Added dialogs to queue for host: $host")

                // Starts the loop only when idle; a running loop reaches the new entries by
                // itself.
                if (!isRunning) {
                    displayNextDialog()
                }
            }).disposeWith(disposables)
    }

    private fun displayNextDialog() {

        Groot.debug(TAG, "Next dialog requested")

        // While paused, the loop stops and clears isRunning;
        // resumeDialogsQueue restarts it.
        if (isPaused) {
            Groot.debug(TAG, "Dialog Manager is paused. Will not display next dialog.")
            isRunning = false
            return
        }

        isRunning = true

        if (dialogsQueue.isEmpty()) {
            Groot.debug(TAG, "Queue is empty.")
            isRunning = false
            return
        }

        val proxy = dialogsQueue.remove()

        // The condition is checked again at show time because it may have changed while the proxy
        // waited in the queue; a false result completes the Maybe empty and the dialog is skipped.
        proxy.shouldBeDisplayed()
            .filter { it }
            .observeOn(mainScheduler)
            .doOnSuccess {
                proxy.show(host)
            }.observeOn(ioScheduler)
            .flatMap {
                proxy.onDialogDisplayed().toMaybe()
            }.doOnSuccess {
                Groot.debug(TAG, "Dialog displayed: $proxy")
            }.flatMap {
                proxy.observeDialogDismissed().toMaybe()
            }.doOnSuccess {
                Groot.debug(TAG, "Dialog dismissed: $proxy")
            }.subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .doFinally {
                displayNextDialog()
            }.subscribe({
                Groot.debug(TAG, "Dialog handled: $proxy")
            }, {
                Groot.error(TAG,"Failed to handle dialog: $proxy" , it)
            }, {
                Groot.debug(TAG, "Dialog ignored: $proxy")
            }).disposeWith(disposables)

    }

    private fun observeDisplayableDialogsByPriority(dialogProxies: List<DisneyDialog.Proxy>,
                                                    priority: DisneyDialog.Priority): Observable<DisneyDialog.Proxy> {
        return Observable.fromIterable(dialogProxies)
            .filter {
                it.priority == priority
            }.flatMapSingle { dialogProxy ->
                dialogProxy.shouldBeDisplayed()
                    .map {
                        Pair(dialogProxy, it)
                    }
                    .doOnError {
                        Groot.error(TAG,"Failed to check if dialog needed to be displayed: $dialogProxy")
                    }
                    .onErrorReturnItem(Pair(dialogProxy, false))
            }
            .filter { (_, value) ->
                value
            }.map { (key, _) ->
                key
            }
    }

    override fun displayDialog(dialog: DisneyDialog.Proxy) {

        Groot.debug(TAG, "Display single dialog: $dialog")

        displayDialogsIfNecessary(listOf(dialog))
    }

    override fun displayInitialDialogsIfNecessary() {

        Groot.debug(TAG, "Display pending initial dialogs")

        displayDialogsIfNecessary(initialDialogProxies)
    }

    override fun displayRefreshDialogsIfNecessary() {

        Groot.debug(TAG, "Display pending refresh dialogs")

        displayDialogsIfNecessary(refreshDialogProxies)
    }

    override fun pauseDialogsQueue() {

        Groot.debug(TAG, "Pausing dialogs queue.")

        // Does not close a dialog that is already showing; the loop stops the next time it asks
        // for a dialog.
        isPaused = true
    }

    override fun resumeDialogsQueue() {

        Groot.debug(TAG, "Resuming dialogs queue.")

        isPaused = false

        if (!isRunning) {
            displayNextDialog()
        }
    }

    override fun init() {
        isPaused = false
    }

    override fun onDestroy() {
        disposables.dispose()
    }
}
