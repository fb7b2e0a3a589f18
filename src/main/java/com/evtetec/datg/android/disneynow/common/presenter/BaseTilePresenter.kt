/*
 * Base tile presenter that holds a publish manager and a subscription set, and forwards lifecycle
 * calls to Base.Presenter's default bodies. On construction it subscribes to the manager's
 * cancel-request stream, converted with toV1, so that each cancel event runs onDestroy on the
 * observeOn scheduler while the subscription itself is made on subscribeOn. Stream errors are
 * logged, and completion is reported through Groot.
 */
package com.evtetec.datg.android.disneynow.common.presenter

import android.util.Log
import com.evtetec.datg.android.disneynow.common.extension.toV1
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.groot.Groot
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

open class BaseTilePresenter(private val publishManager: Publish.Manager,
                          private val subscriptions: CompositeSubscription = CompositeSubscription(),
                          protected val subscribeOn: Scheduler = Schedulers.io(),
                          protected val observeOn: Scheduler = AndroidSchedulers.mainThread()) : Base.Presenter {

    /**
     * Runs before any subclass initialiser, so the cancel subscription exists once the object is
     * built; onDestroy is open, so a subclass override is what a cancel event calls.
     */
    init {
        setupCancelSubscriptionRequest()
    }

    private fun setupCancelSubscriptionRequest() {
        // The subscription goes into the same composite set exposed by getSubscriptions, so it
        // shares that set's lifetime.
        subscriptions.add(publishManager.cancelRequestSubject().toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        {
                            onDestroy()
                        },
                        {
                            Log.e(TAG, "Error on cancelRequestSubscriber", it)
                        },
                        {
                            Groot.info(TAG, "cancelRequestSubscriber onCompleted()")
                        }
                ))
    }

    override fun getPublishManager(): Publish.Manager = publishManager

    override fun getSubscriptions(): CompositeSubscription = subscriptions

    /**
     * Each lifecycle method forwards to the matching default body declared on Base.Presenter.
     */
    override fun onResume() = Base.Presenter.DefaultImpls.onResume(this)

    override fun onPause() = Base.Presenter.DefaultImpls.onPause(this)

    override fun onDestroy() = Base.Presenter.DefaultImpls.onDestroy(this)

    companion object {

        private const val TAG = "BaseTilePresenter"
    }

}
