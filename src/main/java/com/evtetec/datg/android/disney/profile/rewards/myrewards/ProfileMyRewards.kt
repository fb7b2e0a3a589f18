/*
 * Declares the contract for a rewards screen: a View that shows a background, header, token
 * amount, errors and emoji prompts, a Presenter that drives it, and a ViewProvider that supplies
 * the layout and view ids. Only signatures are defined here, so implementations decide the
 * behavior.
 */
package com.evtetec.datg.android.disney.profile.rewards.myrewards

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.evtetec.datg.android.disney.common.MultipleTiles
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Image
import com.evtetec.datg.nebula.pluto.model.ImageBundle

interface ProfileMyRewards {
    interface View : MultipleTiles.View, ProfileResiliency.View {
        fun loadBackground(url: String)
        fun loadError(message: String)
        fun loadHeader(title: String)
        fun showTokensAmount(amount: Long)
        fun showTokensUpdatingAnimation()
        fun showTokensError()
        fun toggleUserTokenAmountContainer(visible: Boolean)
        /**
         * The secondary action defaults to null, so callers may pass only a primary action; the
         * meaning of the Boolean result is up to the implementation.
         */
        fun showEmojiDetailModal(bundle: ImageBundle, onPrimary: () -> Unit, onSecondary: (() -> Unit)? = null): Boolean
        fun showChangeEmojiPrompt(title: String, image: Image, message: String, buttonText: String, onPrimary: () -> Unit, onSecondary: () -> Unit)
        fun setBackgroundColor(color: Int)
        fun showLockedEmojiCoachMark(bundle: ImageBundle, text: String, position: Int)
    }

    interface Presenter : MultipleTiles.Presenter {
        fun pickAvatar(imageBundle: ImageBundle, position: Int)
        fun initialize()
        /**
         * Declared as a mutable property, so any holder of the presenter can read or change this
         * flag.
         */
        var isHandlingEmojiClick: Boolean
        /**
         * Handle back button click.
         */
        fun handleBackClick()
    }

    /**
     * Each getter must return a layout or view id resource, as its annotation requires.
     */
    interface ViewProvider {
        @get:LayoutRes
        val layoutRes: Int
        @get:IdRes
        val backgroundRes: Int
        @get:IdRes
        val errorTextRes: Int
        @get:IdRes
        val recyclerViewRes: Int
        @get:IdRes
        val progressBackgroundRes: Int
        @get:IdRes
        val tokenContainerRes: Int
    }
}
