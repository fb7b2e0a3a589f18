/*
 * Decides whether the daily surprise should appear, and shows it by starting an activity instead
 * of drawing a dialog. The portrait or landscape screen is picked once, at construction.
 * shouldBeDisplayed zips three values from the profile manager with a remote flag and the home
 * layout's redeem-surprise module, and all of them must be true. The two time checks allow at most
 * one prompt per local calendar day and hold the prompt back for a while after a claim error.
 */
package com.evtetec.datg.android.disneynow.rewards

import android.content.Context
import android.content.Intent
import androidx.annotation.LayoutRes
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.common.dialog.DisneyDialogProxy
import com.evtetec.datg.android.disney.extensions.dailySurpriseErrorRetryDuration
import com.evtetec.datg.android.disney.extensions.dailySurprisePromptEnabled
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.ProfileRewards
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.module.RedeemSurprise
import com.evtetec.dtci.adnroid.dnow.core.extensions.isTablet
import com.evtetec.dtci.android.dnow.rewards.dailysurprise.DailySurpriseActivity
import com.evtetec.dtci.android.dnow.rewards.dailysurprise.LandscapeDailySurpriseActivity
import io.reactivex.Single
import java.util.Calendar

class DailySurpriseDialogProxy(
    private val context: Context,
    val profileManager: Profile.Manager,
    val contentManager: Content.Manager,
    val homeLayout: Layout,
    val isKindle: Boolean
) : DisneyDialogProxy() {

    /**
     * Set once in init: a Kindle or any tablet gets the landscape activity and everything else
     * gets the portrait one.
     */
    private var launchIntent: Intent

    init {
        launchIntent = if (isKindle || context.isTablet()) {
            Intent(context, LandscapeDailySurpriseActivity::class.java)
        } else {
            Intent(context, DailySurpriseActivity::class.java)
        }
    }

    /**
     * A zero layout and empty texts are enough, because show starts an activity and never reads
     * these values.
     */
    @get:LayoutRes
    override val layoutRes: Int
        get() = 0

    override val priority: DisneyDialog.Priority
        get() = DisneyDialog.Priority.CRITICAL

    override val title: String
        get() = ""

    override val message: String
        get() = ""

    override val positiveButton: String
        get() = ""

    override fun shouldBeDisplayed(): Single<Boolean> {
        // The last matching module wins
        val redeemSurprise = homeLayout.modules?.mapNotNull { module ->
            if (module.type == LayoutModuleType.REDEEM_SURPRISE && module is RedeemSurprise) {
                module
            } else {
                null
            }
        }?.lastOrNull()

        // zip emits only after all three sources succeed, and an error from any of them fails the
        // whole result. The coach-mark value is used exactly as the manager returns it.
        return Single.zip(
            profileManager.getCoachMarkDisplayed(ProfileRewards.CoachMarkType.PROFILE),
            profileManager.getLastDailySurprisePromptTime().map {
                shouldDisplayDailySurprisePromptByLastPromptTime(
                    it
                )
            },
            profileManager.getLastDailySurpriseClaimErrorTime().map {
                shouldDisplayDailySurprisePromptByLastClaimErrorTime(it)
            },
        ) { shouldDisplayProfileCoachMark,
            shouldDisplayPromptByLastPromptTime,
            shouldDisplayPromptByErrorTime ->
            Guardians.dailySurprisePromptEnabled && redeemSurprise?.canRedeem ?: false && shouldDisplayProfileCoachMark && shouldDisplayPromptByLastPromptTime && shouldDisplayPromptByErrorTime
        }
    }

    override fun onDialogDisplayed(): Single<DisneyDialog.Proxy> {
        return Single.just(this)
    }

    /**
     * Uses the default time zone. For example, a prompt at 23:59 yesterday and "now" at 00:01 fall
     * on different dates, so the result is false.
     */
    private fun isSameCalendarDate(time: Long): Boolean {
        val calendar = Calendar.getInstance()
        val currDay = calendar.get(Calendar.DAY_OF_MONTH)
        val currMonth = calendar.get(Calendar.MONTH)
        val currYear = calendar.get(Calendar.YEAR)
        calendar.timeInMillis = time
        return (currMonth == calendar.get(Calendar.MONTH)) &&
            (currDay == calendar.get(Calendar.DAY_OF_MONTH)) &&
            (currYear == calendar.get(Calendar.YEAR))
    }

    fun shouldDisplayDailySurprisePromptByLastPromptTime(lastPromptTime: Long): Boolean {
        return !isSameCalendarDate(lastPromptTime)
    }

    /**
     * Both sides are in milliseconds. For example, with a retry duration of 3,600,000 and an error
     * 1,000,000 ms ago, the result is false and the prompt stays hidden. The comparison is strict,
     * so an elapsed time exactly equal to the duration still hides it.
     */
    fun shouldDisplayDailySurprisePromptByLastClaimErrorTime(lastClaimErrorTime: Long): Boolean {
        return (System.currentTimeMillis() - lastClaimErrorTime) > Guardians.dailySurpriseErrorRetryDuration
    }

    override fun show(host: DisneyDialog.Host) {
        // The daily surprise screen is started in place of a dialog on the host.
        context.startActivity(launchIntent)
    }
}
