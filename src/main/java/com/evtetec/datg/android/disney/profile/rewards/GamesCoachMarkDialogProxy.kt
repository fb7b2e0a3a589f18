/*
 * Makes the same decision as the collect-emoji coach mark, here for the GAMES coach mark, with one
 * extra gate. When display24hoursSinceIntroScreen is set, the coach mark also waits until
 * daysBefore(intro-screen date, now) is above zero. Every failed gate empties the chain, which
 * then ends in false.
 */
package com.evtetec.datg.android.disney.profile.rewards

import io.reactivex.Maybe
import io.reactivex.Single

import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.common.dialog.DisneyDialogProxy
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.extensions.daysBefore
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.ProfileRewards


import java.util.Date

class GamesCoachMarkDialogProxy (messagesManager: DisneyMessages.Manager,
                                 private val profileManager: Profile.Manager,
                                 private val analyticsTracker: AnalyticsTracker,
                                 private val rewardsToggleOn: Boolean,
                                 private val display24hoursSinceIntroScreen: Boolean): DisneyDialogProxy(){
    override val priority: DisneyDialog.Priority = DisneyDialog.Priority.CRITICAL
    override val layoutRes: Int = R.layout.nav_button_coachmark_prompt
    override val positiveButton: String = ""
    override val title: String = ""
    override val message: String = messagesManager.rewardsGamesCoachMarkMessage


    override fun onDialogDisplayed(): Single<DisneyDialog.Proxy>{
        // Marks GAMES as shown and then emits this proxy; if the save fails, the Single fails.
        return profileManager.saveCoachMarkDisplayed(ProfileRewards.CoachMarkType.GAMES, true).toSingle<DisneyDialog.Proxy> { this }
    }

    // Checks if today is at least one day after you seen the introductory screen (then shows the coach mark)
    override fun shouldBeDisplayed(): Single<Boolean> {
        return if (rewardsToggleOn) {
            // Captured when shouldBeDisplayed is called, so a Single subscribed later still
            // compares against this moment.
            val now = Date()

            profileManager.getRewardsToggleState().filter { it }
                    // show only if flags is true, and rules
                    .flatMap { if (display24hoursSinceIntroScreen)
                            // Example: if daysBefore returns 0 for the saved intro date, map gives
                            // false, the next filter empties the chain and the result is false;
                            // any exception thrown inside this lambda likewise ends as false
                            // through onErrorReturnItem.
                            profileManager.getRewardsIntroScreenDisplayed()!!.map { daysBefore(it, now) > 0 }
                         else
                            Maybe.just(true) }
                    .filter { it }
                    .flatMapSingle { profileManager.getCoachMarkDisplayed(ProfileRewards.CoachMarkType.GAMES) }
                    .map { !it }
                    .onErrorReturnItem(false)
        }
        else
            Single.just(false)
    }
}
