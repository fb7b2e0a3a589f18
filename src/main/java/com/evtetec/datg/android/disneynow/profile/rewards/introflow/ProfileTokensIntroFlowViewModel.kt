/*
 * ViewModel for the tokens intro flow. It exposes the animation resource and both button labels as
 * LiveData, each set once at construction. A page view is logged when the ViewModel is created,
 * and button clicks are logged under the same page title together with the button's label.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.introflow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker

class ProfileTokensIntroFlowViewModel(
        private val messagesManager: DisneyMessages.Manager,
        private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    companion object {
        private const val TAG = "ProfileTokensIntroFlowViewModel"
        private const val PAGE_TITLE = "tokens_intro"
    }


    /**
     * Each value is set synchronously inside apply, so an observer gets it as soon as it
     * subscribes; the public type is read-only and nothing updates it later.
     */
    val lottieResourceIdLiveData: LiveData<Int> = MutableLiveData<Int>().apply {
        value = R.raw.tokens_intro_flow
    }

    val skipButtonLabelLiveData: LiveData<String> = MutableLiveData<String>().apply {
        // The label is read once, so later changes in the messages manager do not reach this
        // LiveData.
        value = messagesManager.getProfileTokensIntroFlowSkipButton()
    }

    val gotItButtonLabelLiveData: LiveData<String> = MutableLiveData<String>().apply {
        value = messagesManager.getProfileTokensIntroFlowGotItButton()
    }

    /**
     * Kotlin runs this after the property initializers above, so the page view is logged once for
     * each ViewModel instance.
     */
    init {
        trackPageView()
    }

    /**
     * The label is fetched again from the messages manager rather than read from the LiveData.
     * Button types other than SKIP and GOT_IT are not logged.
     */
    fun handleButtonClickTracking(buttonType: ProfileTokensIntroFlowFragment.Companion.ButtonType) {
        when {
            buttonType === ProfileTokensIntroFlowFragment.Companion.ButtonType.SKIP -> analyticsTracker.trackSimpleScreenClick(PAGE_TITLE, messagesManager.getProfileTokensIntroFlowSkipButton())
            buttonType === ProfileTokensIntroFlowFragment.Companion.ButtonType.GOT_IT -> analyticsTracker.trackSimpleScreenClick(PAGE_TITLE, messagesManager.getProfileTokensIntroFlowGotItButton())
        }
    }

    private fun trackPageView() {
        analyticsTracker.trackSimplePageView(PAGE_TITLE)
    }

}
