/*
 * Loads a pin reveal, the matching pin and its pin set from PinRepository in one Rx chain on the
 * io scheduler. Each result goes into a private MutableLiveData, which the public LiveData fields
 * expose or map for data binding. Once the pin set arrives, a 3-second timer posts RevealProgress.
 * The primary CTA then picks StartCollecting or Close from the set's counts and timerElapsed, and
 * showCollectedState starts a second timer that sets the flag and posts PinsCollected. Every
 * subscription goes into one CompositeDisposable that is disposed in onCleared, and values are set
 * with postValue because they arrive off the main thread.
 */
package com.evtetec.dtci.android.dnow.rewards.pins.reveal

import android.view.View
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.evtetec.dtci.adnroid.dnow.core.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import model.Pin
import model.PinReveal
import model.PinSet
import pin.PinRepository
import io.reactivex.Single

class PinRevealViewModel @Inject constructor(
    private val dataProvider: PinRepository
) : ViewModel(), LifecycleObserver {
    /**
     * Only onRevealTimerElapsed sets this. Once it is true, every primary CTA click posts Close.
     */
    private var timerElapsed = false

    private val title = MutableLiveData<String>()
    private val imageUrlSource = MutableLiveData<String>()
    private val pin = MutableLiveData<Pin>()
    private val pinSet = MutableLiveData<PinSet>()
    private val pinReveal = MutableLiveData<PinReveal>()
    private val revealState = MutableLiveData<RevealState>()

    /**
     * Mapped LiveData emits only after its source has a value, so these fields stay empty until
     * loadPin posts the pin set (or the pin and reveal).
     */
    val earnedCount: LiveData<Int> = Transformations.map(pinSet) { it.earnedCount }
    val totalCount: LiveData<Int> = Transformations.map(pinSet) { it.totalCount }
    val titleData: LiveData<String> = title
    val unlockAction: LiveData<String> = Transformations.map(pin) { it.unlockAction }
    val imageUrl: LiveData<String> = imageUrlSource
    val pinSetName: LiveData<String> = Transformations.map(pinSet) { it.name }
    val primaryCtaText: LiveData<String> = Transformations.map(pinReveal) { it.primaryCtaText }
    val secondaryCtaText: LiveData<String> = Transformations.map(pinReveal) { it.secondaryCtaText }

    val revealStateData: LiveData<RevealState> = revealState

    private val disposables = CompositeDisposable()

    fun onDetailClicked(view: View) {
        revealState.postValue(RevealState.OpenPinDetail)
    }

    fun onPrimaryCtaClicked(view: View) {
        val currentPinSet = pinSet.value
        if (currentPinSet != null) {
            // Example: with 5 of 5 earned and the timer not yet fired, StartCollecting is posted;
            // with 3 of 5 earned, Close is posted. A null pin set (not loaded, or failed) also
            // gives Close.
            if (currentPinSet.earnedCount >= currentPinSet.totalCount && !timerElapsed) {
                revealState.postValue(RevealState.StartCollecting)
            } else {
                revealState.postValue(RevealState.Close)
            }
        } else {
            revealState.postValue(RevealState.Close)
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun loadPin(pinId: String, pinSetId: String) {
        // The steps run in order: the reveal is posted first, then the set's pins are flattened
        // and filtered by id. firstOrError fails when no pin matches, and that failure, like any
        // failure upstream, reaches handleLoadError.
        dataProvider
            .getPinReveal()
            .subscribeOn(Schedulers.io())
            .doOnSuccess(this::onPinRevealLoaded)
            .flatMap { reveal ->
                dataProvider.getPinRevealForSet(pinSetId)
            }
            .toObservable()
            .flatMapIterable {
                it
            }
            .filter {
                it.id == pinId
            }
            .firstOrError()
            .doOnSuccess(this::onPinLoaded)
            .flatMap { currentPin ->
                dataProvider.getPinSet(pinSetId)
            }
            .doOnSuccess {
                // The pin set is posted before onPinSetReady runs, so the count fields update
                // before the progress timer is scheduled.
                pinSet.postValue(it)
            }
            .subscribe(this::onPinSetReady, this::handleLoadError)
            .addTo(disposables)
    }

    // Emits the reveal progress for the given pin set after a 3 second delay
    private fun scheduleProgressUpdate(currentPinSet: PinSet) {
        Single
            .timer(3000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The flag is true when the set is not complete: 3 of 5 earned gives true, and 5
                // of 5 gives false.
                revealState.postValue(
                    RevealState.RevealProgress(currentPinSet.earnedCount < currentPinSet.totalCount))
            }, this::handleProgressError)
            .addTo(disposables)
    }

    private fun handleProgressError(error: Throwable) {
    }

    private fun onPinSetReady(loadedPinSet: PinSet) {
        // The timer captures this loaded snapshot, so later changes to pinSet do not affect the
        // progress it reports.
        scheduleProgressUpdate(loadedPinSet)
    }

    private fun onPinLoaded(loadedPin: Pin) {
        pin.postValue(loadedPin)
        imageUrlSource.postValue(loadedPin.imageUrl)
    }

    private fun handleLoadError(error: Throwable) {
        // Any error in the load chain closes the screen by way of the fragment's finish.
        revealState.postValue(RevealState.Close)
    }

    private fun onPinRevealLoaded(reveal: PinReveal) {
        pinReveal.postValue(reveal)
        title.postValue(reveal.title)
    }

    fun startRevealTimer() {
        Single
            .timer(3000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe(this::onRevealTimerElapsed, this::handleRevealError)
            .addTo(disposables)
    }

    fun showInitialState() {
        // If the pin or reveal has not loaded yet, this posts null.
        imageUrlSource.postValue(pin.value?.imageUrl)
        title.postValue(pinReveal.value?.initialTitle)
    }

    fun showCollectedState() {
        imageUrlSource.postValue(pin.value?.collectedImageUrl)
        title.postValue(pinReveal.value?.collectedTitle)
        startRevealTimer()
    }

    fun showIncompleteState() {
        title.postValue(pin.value?.incompleteTitle)
    }

    private fun handleRevealError(error: Throwable) {
    }

    private fun onRevealTimerElapsed(tick: Long) {
        // This runs on the timer's background thread, which is why postValue is used here.
        timerElapsed = true
        revealState.postValue(RevealState.PinsCollected)
    }

    /**
     * The fragment maps each of these five states to one action in handleState.
     */
    sealed class RevealState {
        object Close : RevealState()
        data class RevealProgress(val isIncompleted: Boolean) : RevealState()
        object OpenPinDetail : RevealState()
        object StartCollecting : RevealState()
        object PinsCollected : RevealState()
    }
}
