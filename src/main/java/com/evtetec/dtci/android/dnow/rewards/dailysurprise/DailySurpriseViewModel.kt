/*
 * Holds what each daily surprise view shows as bindable properties whose private setters announce
 * their own BR id, so the bound layout refreshes on every assignment. setRewardsData fills in the
 * offer and keeps the RewardsData, which setRedeemResult and markFailed later read for the close
 * button text and the error message. setLoading and setCtaEnabled toggle the progress bar and the
 * primary button in between. Taps reach onPrimaryCta and onSecondaryCta from the binding and pass
 * straight to the listener.
 */
package com.evtetec.dtci.android.dnow.rewards.dailysurprise

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.evtetec.dtci.android.dnow.rewards.BR
import rewardsmodel.RedeemResult
import rewardsmodel.RewardsData

/**
 * What the daily surprise screen shows: the offer, then either the reward or the failure. The
 * buttons are handed to [listener].
 */
class DailySurpriseViewModel(private val listener: DailySurpriseListener) : BaseObservable() {

    interface DailySurpriseListener {
        fun onPrimaryCta(view: View)
        fun onSecondaryCta(view: View)
    }

    /**
     * Null until setRewardsData runs. While it is null, setRedeemResult and markFailed keep the
     * current primary button text, and markFailed shows an empty error message.
     */
    private var rewardsData: RewardsData? = null

    /**
     * The setters notify without comparing against the old value, so assigning the same text again
     * still schedules a rebind.
     */
    @get:Bindable
    var titleText: String = ""
        private set(value) { field = value; notifyPropertyChanged(BR.titleText) }

    @get:Bindable
    var messageText: String = ""
        private set(value) { field = value; notifyPropertyChanged(BR.messageText) }

    @get:Bindable
    var rewardText: String = ""
        private set(value) { field = value; notifyPropertyChanged(BR.rewardText) }

    @get:Bindable
    var rewardVisible: Boolean = false
        private set(value) { field = value; notifyPropertyChanged(BR.rewardVisible) }

    @get:Bindable
    var errorMessage: String = ""
        private set(value) { field = value; notifyPropertyChanged(BR.errorMessage) }

    @get:Bindable
    var errorVisible: Boolean = false
        private set(value) { field = value; notifyPropertyChanged(BR.errorVisible) }

    @get:Bindable
    var progressBarVisible: Boolean = false
        private set(value) { field = value; notifyPropertyChanged(BR.progressBarVisible) }

    @get:Bindable
    var primaryCtaButtonText: String = ""
        private set(value) { field = value; notifyPropertyChanged(BR.primaryCtaButtonText) }

    @get:Bindable
    var primaryCtaButtonClickable: Boolean = true
        private set(value) { field = value; notifyPropertyChanged(BR.primaryCtaButtonClickable) }

    @get:Bindable
    var secondaryCtaButtonText: String = ""
        private set(value) { field = value; notifyPropertyChanged(BR.secondaryCtaButtonText) }

    /**
     * Nothing in this class assigns it, so the secondary button stays visible in every state the
     * screen reaches.
     */
    @get:Bindable
    var secondaryCtaButtonVisible: Boolean = true
        private set(value) { field = value; notifyPropertyChanged(BR.secondaryCtaButtonVisible) }

    fun setRewardsData(data: RewardsData) {
        rewardsData = data
        titleText = data.title
        messageText = data.message
        primaryCtaButtonText = data.primaryCtaText
        secondaryCtaButtonText = data.secondaryCtaText
    }

    /** The progress bar shows while a redemption is under way: from false until true. */
    fun setLoading(loaded: Boolean) {
        // setLoading(false) shows the bar and setLoading(true) hides it. setRedeemResult leaves
        // the bar as it is, so the bar stays up until setLoading(true) is called.
        progressBarVisible = !loaded
    }

    fun setCtaEnabled(enabled: Boolean) {
        primaryCtaButtonClickable = enabled
    }

    /** The reward is shown, and the primary button now closes the screen. */
    fun setRedeemResult(result: RedeemResult) {
        rewardText = result.rewardText
        rewardVisible = true
        primaryCtaButtonText = rewardsData?.closeCtaText ?: primaryCtaButtonText
        // Undoes any earlier setCtaEnabled(false), so the button takes taps again.
        primaryCtaButtonClickable = true
    }

    /** The failure is shown, and the primary button now closes the screen. */
    fun markFailed() {
        errorMessage = rewardsData?.errorMessage ?: ""
        errorVisible = true
        progressBarVisible = false
        primaryCtaButtonText = rewardsData?.closeCtaText ?: primaryCtaButtonText
        primaryCtaButtonClickable = true
    }

    fun onPrimaryCta(view: View) = listener.onPrimaryCta(view)

    fun onSecondaryCta(view: View) = listener.onSecondaryCta(view)
}
