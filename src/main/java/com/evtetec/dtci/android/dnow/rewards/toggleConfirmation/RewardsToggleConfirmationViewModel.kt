/*
 * Loads the confirmation texts from the pin repository on an IO thread when the view model is
 * built, and exposes them as header, message and button LiveData. Each ToggleData result is posted
 * into a private MutableLiveData, and four transformations derive one displayed string each from
 * it. A click sends the choice to pendingToggleSubject (when set) and to the delegate's toggle
 * subject, emits a confirm or cancel event, then sets toggleState. The lifecycle callbacks only
 * run if the view model is added as a lifecycle observer, and ON_DESTROY disposes the load
 * subscription.
 */
package com.evtetec.dtci.android.dnow.rewards.toggleConfirmation

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.evtetec.dtci.adnroid.dnow.core.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import rewardscore.RewardsDelegate as RewardsRouter
import l2.ToggleCancel
import l2.ToggleConfirm
import l2.ScreenCreated
import l2.ToggleData
import pin.PinRepository

class RewardsToggleConfirmationViewModel @Inject constructor(private val dataProvider: PinRepository, private val rewardsDelegate: RewardsRouter, private val toggleDelegate : RewardsRouter.ToggleDelegate) : ViewModel(), LifecycleObserver {
    /**
     * Lazy, so the composite is first created when loadToggleData runs from init.
     */
    private val disposables: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }
    private val toggleData: MutableLiveData<ToggleData> = MutableLiveData()
    val toggleState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * switchMap wraps each new ToggleData in a fresh LiveData that replaces the previous source,
     * while the three texts below use a plain map.
     */
    val headerText: LiveData<String?> = Transformations.switchMap(toggleData, ::toHeaderText)
    val messageText: LiveData<String?> = Transformations.map(toggleData, ::toMessageText)
    val confirmButtonText: LiveData<String?> = Transformations.map(toggleData, ::toConfirmButtonText)
    val cancelButtonText: LiveData<String?> = Transformations.map(toggleData, ::toCancelButtonText)
    /**
     * Nullable and assigned from outside, so when it is unset a click still reaches toggleDelegate
     * and the event subject.
     */
    var pendingToggleSubject: PublishSubject<Boolean>? = null

    init {
        loadToggleData()
    }

    private fun loadToggleData() {
        // The result may arrive off the main thread, so postToggleData writes it with postValue.
        dataProvider.getRewardsToggleData()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ postToggleData(this, it) }, ::onLoadError)
            .addTo(disposables.value)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        rewardsDelegate.rewardsEventSubject?.onNext(ScreenCreated)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Disposing here stops a load that is still running from posting after the screen is gone.
        disposables.value.dispose()
    }

    fun onCancelClick(view: View) {
        pendingToggleSubject?.onNext(false)
        toggleDelegate.toggleSubject.onNext(false)
        rewardsDelegate.rewardsEventSubject?.onNext(ToggleCancel)
        // Both buttons post true, so the confirm or cancel choice is carried only by the subjects.
        toggleState.postValue(true)
    }

    fun onConfirmClick(view: View) {
        pendingToggleSubject?.onNext(true)
        toggleDelegate.toggleSubject.onNext(true)
        rewardsDelegate.rewardsEventSubject?.onNext(ToggleConfirm)
        toggleState.postValue(true)
    }

    companion object {
        private fun toHeaderText(toggleData: ToggleData) : LiveData<String>{
            return MutableLiveData<String>().apply {
                value = toggleData.headerText
            }
        }
        private fun toMessageText(toggleData: ToggleData): String? = toggleData.messageText
        private fun toConfirmButtonText(toggleData: ToggleData): String? = toggleData.confirmButtonText
        private fun toCancelButtonText(toggleData: ToggleData): String? = toggleData.cancelButtonText

        private fun postToggleData(viewModel: RewardsToggleConfirmationViewModel, toggleData: ToggleData) {
            viewModel.toggleData.postValue(toggleData)
        }

        private fun onLoadError(e: Throwable) {
            // Do nothing onLoadError
        }
    }
}
