/*
 * Describes a critical-priority coach-mark dialog with the collect-emoji message and decides
 * whether it should appear. shouldBeDisplayed answers true only when the rewardsToggleOn flag and
 * the profile's rewards toggle state are both on and COLLECT_EMOJI is not yet recorded as shown.
 * onDialogDisplayed records it, so later checks answer false.
 */
package com.evtetec.datg.android.disney.profile.rewards

import io.reactivex.Single

import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.common.dialog.DisneyDialogProxy
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.ProfileRewards


class CollectEmojiCoachMarkDialogProxy (messagesManager: DisneyMessages.Manager,
                                        private val profileManager: Profile.Manager,
                                        private val analyticsTracker: AnalyticsTracker,
                                        private val rewardsToggleOn: Boolean): DisneyDialogProxy(){
    override val priority: DisneyDialog.Priority = DisneyDialog.Priority.CRITICAL
    override val layoutRes: Int = R.layout.nav_button_coachmark_prompt
    override val positiveButton: String = ""
    override val title: String = ""
    override val message: String = messagesManager.rewardsCollectEmojiCoachMarkMessage


    override fun onDialogDisplayed(): Single<DisneyDialog.Proxy>{
        // Emits this proxy only after the save completes; a failed save makes the Single fail.
        return profileManager.saveCoachMarkDisplayed(ProfileRewards.CoachMarkType.COLLECT_EMOJI, true).toSingle<DisneyDialog.Proxy> { this }
    }

    //Show if profile has the rewards toggle ON and the coach mark has not been shown before.
    override fun shouldBeDisplayed(): Single<Boolean> {
        return if (rewardsToggleOn)
            // filter turns a false toggle into an empty result; flatMapSingle on an empty source
            // signals NoSuchElementException, which onErrorReturnItem maps to false, as it does
            // any other failure.
            profileManager.getRewardsToggleState().filter { it }.flatMapSingle {
                profileManager.getCoachMarkDisplayed(ProfileRewards.CoachMarkType.COLLECT_EMOJI)
            }.map { !it }.onErrorReturnItem(false)
        else
            Single.just(false)
    }
}
