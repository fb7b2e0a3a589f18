package com.evtetec.datg.android.disney.client

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.disney.extensions.showMessageDialog
import com.evtetec.datg.android.disney.extensions.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.extension.setDefaultOrientation
import com.evtetec.datg.android.starlord.signin.MoreProvidersActivity
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.extensions.getDrawableCompat
import com.evtetec.datg.android.starlord.common.extensions.getGradientColorToTransparent
import com.evtetec.dtci.adnroid.dnow.core.extensions.setShown

abstract class DisneyMoreProvidersActivity : MoreProvidersActivity(), DisneyMoreProviders.View {

    override fun getTabletColumnCount(): Int =
        PROVIDERS_COLUMNS_NUMBER_FOR_TABLET_ON_LANDSCAPE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
    }

    override fun setTheme(profileType: User.Group) {
        // The attribute order fixes the indexes read below: 0 search, 1 close, 2 voice, 3 primary
        // color.
        val attributes = obtainStyledAttributes(intArrayOf(R.attr.mvpdSearchIcon,
                R.attr.mvpdCloseIcon,
                R.attr.mvpdVoiceIcon,
                com.airbnb.lottie.R.attr.colorPrimary))

        // These indexes must stay in step with the order of the array passed to
        // obtainStyledAttributes.
        val searchIcon = attributes.getDrawableCompat(this, 0)
        val closeIcon = attributes.getDrawableCompat(this, 1)
        val voiceIcon = attributes.getDrawableCompat(this, 2)
        // Falls back to the app's colorPrimary when the theme does not define the attribute.
        val colorPrimary = attributes.getColor(3, getColorCompat(R.color.colorPrimary))

        findViewById<ImageView>(R.id.search_mag_icon).setImageDrawable(searchIcon)
        findViewById<ImageView>(R.id.search_close_btn).setImageDrawable(closeIcon)
        findViewById<ImageView>(R.id.search_voice_btn).setImageDrawable(voiceIcon)

        findViewById<ImageView>(R.id.gradientOverlay).background = getGradientColorToTransparent(colorPrimary)

        // Recycled only after every value has been read; the typed array must not be touched after
        // this.
        attributes.recycle()
        setupFabTheme()
    }

    override fun showGenericErrorDialog() {
        val title = getString(R.string.auth_generic_error_header)
        val message = getString(R.string.auth_generic_error_message)
        val btnOk = getString(R.string.auth_generic_error_button)

        // Dismissing the dialog ends the whole sign-in flow rather than returning to the list.
        showMessageDialog(title, message, btnOk, positiveAction = {
            presenter.endSignInFlow()
        })
    }

    /**
     * Loader and content are shown as opposites, so exactly one of them is visible at a time.
     */
    override fun toggleLoadingState(isLoading: Boolean) {
        findViewById<LottieAnimationView>(R.id.providerSelectionRefreshProgressLoadingView).setShown(isLoading)
        findViewById<Group>(R.id.contentGroup).setShown(!isLoading)

        // The no-results text is hidden whenever loading ends; it is never shown here.
        if (!isLoading) {
            findViewById<TextView>(R.id.noResults).setShown(false)
        }
    }

    override fun showNoInternetConnectionError() =
        showNoInternetConnectionErrorMessage({ presenter.endSignInFlow() })

    companion object {
        // One column on a tablet in landscape, reported through tabletColumnCount.
        const val PROVIDERS_COLUMNS_NUMBER_FOR_TABLET_ON_LANDSCAPE = 1
    }
}
