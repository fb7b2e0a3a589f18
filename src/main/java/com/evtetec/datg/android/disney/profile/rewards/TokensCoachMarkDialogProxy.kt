/*
 * Builds a critical-priority coach mark from the tokens coach-mark message and the collect-emoji
 * layout. Unlike the profile coach mark it keeps no displayed flag. Whether it shows depends only
 * on the constructor toggle and the profile manager's rewards toggle state.
 */
package com.evtetec.datg.android.disney.profile.rewards

import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.common.dialog.DisneyDialogProxy
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.profile.Profile
import io.reactivex.Single

class TokensCoachMarkDialogProxy(
        messagesManager: DisneyMessages.Manager,
        private val profileManager: Profile.Manager,
        private val analyticsTracker: AnalyticsTracker,
        private val rewardsToggleOn: Boolean,
        val tokenAmount: Long
) : DisneyDialogProxy() {

    override val title = ""
    override val message = messagesManager.getRewardsTokensCoachMarkMessage()
    override val positiveButton = ""
    override val priority: DisneyDialog.Priority = DisneyDialog.Priority.CRITICAL
    override val layoutRes = R.layout.collect_emoji_coach_mark_prompt

    override fun shouldBeDisplayed(): Single<Boolean> {
        return if (rewardsToggleOn) {
            // An error while reading the toggle state becomes false, which hides the coach mark
            // instead of failing the Single.
            profileManager.getRewardsToggleState().onErrorReturnItem(false)
        } else {
            Single.just(false)
        }
    }

    /**
     * Nothing is saved on display, so shouldBeDisplayed alone governs whether it appears again.
     */
    override fun onDialogDisplayed(): Single<DisneyDialog.Proxy> {
        return Single.just(this)
    }

}
