/*
 * Contracts for the two pages of profile creation. Each page has a View that its presenter drives,
 * a ViewProvider of layout and view ids so each app can supply its own layout, and a Presenter
 * built on the shared lifecycle. Start offers to build a profile step by step or to take a default
 * one. Finish shows an avatar, a background image and a message.
 */
package com.evtetec.datg.android.disney.profile.creation

import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.common.ui.ProgressLoader
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User

interface ProfileCreation {

    /**
     * ProfileCreationStartActivity implements this View and calls this Presenter from its two
     * buttons and from resume, destroy and back press.
     */
    interface Start {
        interface View : PageView, ProgressLoader.View {
            fun loadMessage(message: String)

            fun loadHeader(message: String)

            fun loadNextButton(nextButton: String)

            fun loadLaterButton(laterButton: String)

            fun loadTheme(theme: Theme)

            fun loadLogo(logo: String)

            /**
             * The start activity sets its closed flag here, so a later resume does not replay the
             * intro, and it fades out the narration.
             */
            fun onPageExit()
        }

        interface ViewProvider {
            val layoutRes: Int

            val pageProgressBackgroundImageViewRes: Int

            val pageProgressLottieAnimationViewRes: Int

            val backgroundImageViewRes: Int

            val logoImageViewRes: Int

            val messageTextViewRes: Int

            val headerTextViewRes: Int

            val startNextButtonRes: Int

            val startLaterButtonRes: Int
        }

        interface Presenter : Lifecycle.Presenter {
            /**
             * The next button calls this after handleClickTracking, while the later button calls
             * createDefaultProfile instead.
             */
            fun goToNextStep()

            fun createDefaultProfile()

            fun onBackPressed()

            /**
             * Receives the pressed button's current text, which is the label that loadNextButton
             * or loadLaterButton set.
             */
            fun handleClickTracking(sectionValue: String)
        }
    }

    interface Finish {
        interface View : PageView, ProgressLoader.View {
            /**
             * The avatar arrives either as a drawable resource id or, in loadProfileAvatar, as a
             * string.
             */
            fun loadDefaultProfileAvatar(avatarRes: Int)

            fun loadProfileAvatar(avatar: String)

            fun loadBackgroundImage(url: String)

            fun setTheme(theme: User.Group)

            fun loadProfileMessage(message: String)
        }

        interface ViewProvider {
            val layoutRes: Int

            val finishPageProgressBackgroundRes: Int

            val finishPageProgressLottieAnimationViewRes: Int

            val finishMessageTextViewRes: Int

            val finishAvatarImageViewRes: Int
        }

        interface Presenter : Lifecycle.Presenter {
            val profileCreationSuccessTimer: Long

            fun initialize()

            fun finishCreation()
        }
    }
}
