/*
 * Shared presenter default: resume and pause do nothing, and destroy clears the disposables, so
 * subscriptions a presenter added end with it.
 */
package com.evtetec.datg.android.disney.common.presenters

import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.publish.Publish

import io.reactivex.disposables.CompositeDisposable

interface Base {

    interface Presenter : Lifecycle.Presenter {

        val publishManager: Publish.Manager

        val disposables: CompositeDisposable

        override fun onResume() {}

        override fun onPause() {}

        override fun onDestroy() {
            // clear disposes every held subscription but leaves the container reusable.
            disposables.clear()
        }
    }
}
