package com.evtetec.datg.android.disney.profile.rewards

import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.common.dialog.DisneyDialogProxy
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.extensions.getAvatarImage
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.ProfileRewards
import com.evtetec.datg.nebula.pluto.model.Image
import io.reactivex.Single

/**
 * Coach mark pointing at the profile nav button, shown once per install of the flag and only while
 * rewards are switched on.
 */
class ProfileCoachMarkDialogProxy(
    messagesManager: DisneyMessages.Manager,
    private val profileManager: Profile.Manager,
    private val analyticsTracker: AnalyticsTracker,
    private val rewardsToggleOn: Boolean
) : DisneyDialogProxy() {

    override val title = ""
    override val message = messagesManager.getRewardsProfileCoachMarkMessage()
    override val positiveButton = messagesManager.getProfileTokensIntroFlowGotItButton()
    override val priority: DisneyDialog.Priority = DisneyDialog.Priority.CRITICAL
    override val layoutRes = R.layout.nav_button_coachmark_prompt
    /**
     * Read once at construction, so a later profile switch does not change the avatar shown.
     */
    override val image: Image? = profileManager.currentProfile.avatar?.getAvatarImage()

    override fun shouldBeDisplayed(): Single<Boolean> =
        if (rewardsToggleOn) {
            // The stored flag records that the mark was already shown, so it is inverted: true
            // means display.
            profileManager.getCoachMarkDisplayed(ProfileRewards.CoachMarkType.PROFILE).map { !it }
        } else {
            Single.just(false)
        }

    /**
     * Persists the shown flag before handing the proxy back, so the mark is not offered again on
     * the next check.
     */
    override fun onDialogDisplayed(): Single<DisneyDialog.Proxy> =
        profileManager.saveCoachMarkDisplayed(ProfileRewards.CoachMarkType.PROFILE, true)
            .toSingle { this }
}
