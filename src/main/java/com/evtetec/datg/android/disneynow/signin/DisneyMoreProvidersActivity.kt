/*
 * Specializes the shared more-providers screen: it builds its dependencies, restyles the search
 * icons and gradient overlay for the current profile group, and shows error dialogs. inject hands
 * this activity, the player data and the live flag to a module whose presenter calls setTheme from
 * its initializer, so theming happens while injection builds the presenter. The callbacks of both
 * error dialogs call presenter.endSignInFlow().
 */
package com.evtetec.datg.android.disneynow.signin

import android.os.Bundle
import android.widget.ImageView
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.extensions.getDrawableCompat
import com.evtetec.datg.android.starlord.common.extensions.getGradientColorToTransparent
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.signin.MoreProvidersActivity
import com.evtetec.datg.nebula.profile.model.User

class DisneyMoreProvidersActivity : MoreProvidersActivity(), DisneyMoreProviders.View {

    /**
     * Applies the group's theme first, so the attributes read next resolve against it. Because the
     * presenter calls this during injection, the four views looked up here must already be in the
     * content view; for a missing one findViewById returns null and the call on it throws.
     */
    override fun setTheme(profileType: User.Group) {
        setAppTheme(profileType)
        val attributes = intArrayOf(R.attr.mvpdSearchIcon, R.attr.mvpdCloseIcon, R.attr.mvpdVoiceIcon, R.attr.colorPrimary)
        val typedArray = obtainStyledAttributes(attributes)
        // Indexes 0 to 3 follow the order of the attributes array, so reordering one without the
        // other swaps the icons.
        val drawableSearchIcon = typedArray.getDrawableCompat(this, 0)
        val drawableCloseIcon = typedArray.getDrawableCompat(this, 1)
        val drawableVoiceIcon = typedArray.getDrawableCompat(this, 2)
        // Falls back to the colorPrimary color resource when the theme leaves the attribute unset.
        val color = typedArray.getColor(3, getColorCompat(R.color.colorPrimary))
        findViewById<ImageView>(R.id.search_mag_icon).setImageDrawable(drawableSearchIcon)
        findViewById<ImageView>(R.id.search_close_btn).setImageDrawable(drawableCloseIcon)
        findViewById<ImageView>(R.id.search_voice_btn).setImageDrawable(drawableVoiceIcon)
        findViewById<ImageView>(R.id.gradientOverlay).background = getGradientColorToTransparent(color)
        typedArray.recycle()
    }

    /**
     * Only the player data and live flag reach the module, so its resource and deep-link values
     * keep their defaults of null and false.
     */
    override fun inject(playerData: PlayerData?, isLive: Boolean, resource: String?, fromDeepLink: Boolean) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(DisneyMoreProvidersModule(this, playerData, isLive))
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
    }

    override fun getTabletColumnCount() = PROVIDERS_COLUMNS_NUMBER_FOR_TABLET_ON_LANDSCAPE

    /**
     * Uses the generic header, message and button strings; the callback given to the dialog ends
     * the sign-in flow.
     */
    override fun showGenericErrorDialog() {
        val title = getString(R.string.auth_generic_error_header)
        val message = getString(R.string.auth_generic_error_message)
        val positiveButtonText = getString(R.string.auth_generic_error_button)
        showMessageDialog(title, message, positiveButtonText, null, {
            presenter.endSignInFlow()
        })
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage {
            presenter.endSignInFlow()
        }
    }

    companion object {
        const val PROVIDERS_COLUMNS_NUMBER_FOR_TABLET_ON_LANDSCAPE = 1
    }
}
