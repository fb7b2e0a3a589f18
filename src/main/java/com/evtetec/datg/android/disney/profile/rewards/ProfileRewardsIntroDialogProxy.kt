/*
 * Decides whether the rewards intro screen should appear, using a stored date from the profile
 * manager, and records the current time once it is shown. A missing date or an epoch-zero date
 * counts as not yet shown. Every layout, media and image field is zero, null or empty, so only the
 * priority and the display decision vary here.
 */
package com.evtetec.datg.android.disney.profile.rewards

import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.common.dialog.DisneyDialogProxy
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Image
import io.reactivex.Single
import java.util.Date

class ProfileRewardsIntroDialogProxy(
    private val profileManager: Profile.Manager,
    private val navigator: Navigator,
    private val rewardsToggleOn: Boolean
) : DisneyDialogProxy() {

    companion object {
        const val TAG = "ProfileRewardsIntroDialogProxy"
    }

    override val priority: DisneyDialog.Priority = DisneyDialog.Priority.CRITICAL
    override val videoLayoutRes: Int = 0
    override val videoFileName = ""
    override val soundFileResId: Int = 0
    override val imageRes = 0
    override val image: Image? = null
    override val instrumentationCode: String? = null
    override val layoutRes: Int = 0
    override val lottieLayoutRes: Int = 0
    override val lottieLoopLayoutRes: Int = 0
    override val imageDrawableRes: Int = 0
    override val videoLoopFileName = ""
    override val negativeButton: String? = null

    override val title = ""
    override val message = ""
    override val positiveButton = ""

    override fun shouldBeDisplayed(): Single<Boolean> {
        return if (rewardsToggleOn) {
            // The !! throws if the manager returns null instead of a Maybe. An empty Maybe becomes
            // true through toSingle(true). A stored date of 0 ms since the epoch also maps to
            // true.
            profileManager.getRewardsIntroScreenDisplayed()!!
                    .map { it.time == 0L }
                    .toSingle(true)
        } else {
            Single.just(false)
        }
    }

    override fun onDialogDisplayed(): Single<DisneyDialog.Proxy> {
        // Saves the present moment, whose time is after the epoch, which the check above maps to
        // false. This proxy is emitted only after the save completes, and the !! throws on a null
        // Completable.
        return profileManager.saveRewardsIntroScreenDisplayed(Date())!!.toSingle { this }
    }

}
