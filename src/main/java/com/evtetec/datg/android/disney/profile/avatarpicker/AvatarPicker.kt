/*
 * Declares the contract for an avatar picker screen as three nested interfaces: a provider of
 * integer resource values, a view that renders backgrounds, headers, errors, token counts and
 * emoji prompts, and a presenter that drives avatar selection and back navigation. The view also
 * inherits the MultipleTiles and ProfileResiliency view contracts, and the presenter inherits the
 * MultipleTiles presenter contract.
 */
package com.evtetec.datg.android.disney.profile.avatarpicker

import com.evtetec.datg.android.disney.common.MultipleTiles
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.ImageBundle

interface AvatarPicker {

    interface ViewProvider {
        val layoutRes: Int
        val progressBackgroundRes: Int
        val recyclerViewRes: Int
        val backgroundRes: Int
        val tokenContainerRes: Int
        val errorTextRes: Int
    }

    interface View : MultipleTiles.View, ProfileResiliency.View {

        fun loadBackground(backgroundUrl: String)

        /**
         * Only an alpha is passed, so the implementation decides which colour it applies.
         */
        fun setBackgroundColor(alpha: Int)

        fun loadHeader(header: String)

        fun loadError(error: String)

        fun addTitles(titles: List<Any>)

        fun showTokensAmount(tokens: Long)

        fun showTokensUpdatingAnimation()

        fun showTokensError()

        fun showLockedEmojiCoachMark(bundle: ImageBundle, text: String, duration: Int)

        /**
         * The learn-more listener defaults to null, so callers may leave out that action; the
         * result is reported as a Boolean.
         */
        fun showEmojiDetailModal(bundle: ImageBundle, onCloseListener: () -> Unit, onLearnMoreListener: (() -> Unit)? = null): Boolean

        fun toggleUserTokenAmountContainer(isTokenInfoAvailable: Boolean)

        fun toggleSound(isMute: Boolean)
    }

    interface Presenter: MultipleTiles.Presenter {

        val header: String?

        val collapsedToolbarHeader: String?

        var isHandlingEmojiClick: Boolean

        fun initialize()

        fun pickAvatar(bundle: ImageBundle, tokensAmount: Int)

        fun pickDefaultAvatar()

        fun handleBackClick()
    }
}
