/*
 * Base tile presenter. When it is constructed, it subscribes to publishManager's cancel-request
 * stream and calls onDestroy each time that stream emits. It keeps the subscription in
 * disposables.
 */
package com.evtetec.datg.android.disney.common.presenters

import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.groot.Groot
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

open class BaseTilePresenter(
    override val publishManager: Publish.Manager,
    override val disposables: CompositeDisposable = CompositeDisposable(),
    protected val subscribeOn: Scheduler = Schedulers.io(),
    protected val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : Base.Presenter {

    companion object {
        private const val TAG = "BaseTilePresenter"
    }

    /**
     * Constructor properties are assigned before init runs, so publishManager, disposables and
     * both schedulers are ready here.
     */
    init {
        setupCancelDisposableRequest()
    }

    private fun setupCancelDisposableRequest() {
        // Each emission calls onDestroy on observeOn. An error is logged and, under Rx rules, ends
        // the subscription, so later cancel requests are no longer handled.
        val disposable = publishManager.cancelRequestSubject()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                { onDestroy() },
                { throwable -> Groot.error(TAG, "Error on cancelRequestSubscriber", throwable) },
                { Groot.info(TAG, "cancelRequestSubscriber onComplete()") })

        disposables.add(disposable)
    }

    override fun onDestroy() {
        // The super<Base.Presenter> qualifier explicitly calls the interface's default
        // implementation.
        super<Base.Presenter>.onDestroy()
    }

    override fun onPause() {
        super<Base.Presenter>.onPause()
    }

    override fun onResume() {
        super<Base.Presenter>.onResume()
    }
}
