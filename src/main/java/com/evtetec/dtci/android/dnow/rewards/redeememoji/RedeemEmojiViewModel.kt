package com.evtetec.dtci.android.dnow.rewards.redeememoji

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtetec.dtci.adnroid.dnow.core.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import model.RedeemEmoji
import pin.PinRepository

/**
 * The redeem emoji screen's state: the profile's tokens, and the redeem that the primary button
 * starts. A redeem resets the tokens and, once the emoji is had, plays the redeem animation; when
 * that has played, the tokens left and the emoji are shown. A failed redeem resets the animation,
 * reloads the tokens and shows the error. Tokens that fail to load stay updating.
 */
class RedeemEmojiViewModel(private val dataProvider: PinRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val tokenAmount = MutableLiveData<Long>()
    private val resetTokensEvent = MutableLiveData<Unit>()
    private val redeemAnimationEvent = MutableLiveData<Unit>()
    private val resetAnimationEvent = MutableLiveData<Unit>()
    private val redeemEmojiEvent = MutableLiveData<RedeemEmoji>()
    private val closeEvent = MutableLiveData<Unit>()
    private val errorEvent = MutableLiveData<String>()
    private var redeemedEmoji: RedeemEmoji? = null
    private var redeeming = false

    init {
        loadTokens()
    }

    fun tokenAmount(): LiveData<Long> = tokenAmount
    fun resetTokensEvent(): LiveData<Unit> = resetTokensEvent
    fun redeemAnimationEvent(): LiveData<Unit> = redeemAnimationEvent
    fun resetAnimationEvent(): LiveData<Unit> = resetAnimationEvent
    fun redeemEmojiEvent(): LiveData<RedeemEmoji> = redeemEmojiEvent
    fun closeEvent(): LiveData<Unit> = closeEvent
    fun errorEvent(): LiveData<String> = errorEvent

    private fun loadTokens() {
        dataProvider.getTokenAmount()
            .subscribeOn(Schedulers.io())
            .subscribe({ tokenAmount.postValue(it) }, {})
            .addTo(disposables)
    }

    /** Redeems once at a time. */
    fun onPrimaryClicked() {
        if (redeeming) return
        redeeming = true
        resetTokensEvent.value = Unit
        dataProvider.redeemEmoji()
            .subscribeOn(Schedulers.io())
            .subscribe({
                redeemedEmoji = it
                redeemAnimationEvent.postValue(Unit)
            }, {
                redeeming = false
                resetAnimationEvent.postValue(Unit)
                errorEvent.postValue(it.message.orEmpty())
                loadTokens()
            })
            .addTo(disposables)
    }

    fun onSecondaryClicked() {
        closeEvent.value = Unit
    }

    fun onRedeemAnimationFinished() {
        redeemedEmoji?.let {
            redeeming = false
            redeemedEmoji = null
            tokenAmount.value = it.tokens
            redeemEmojiEvent.value = it
        }
    }

    fun showRedeemedEmoji(redeemEmoji: RedeemEmoji, fm: FragmentManager) {
        RedeemEmojiDialog.create(redeemEmoji.title, null, redeemEmoji.imageUrl, null).show(fm, RedeemEmojiDialog.TAG)
    }

    fun showError(fm: FragmentManager, title: String, message: String, buttonText: String) {
        RedeemEmojiDialog.create(title, message, null, buttonText).show(fm, RedeemEmojiDialog.TAG)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
