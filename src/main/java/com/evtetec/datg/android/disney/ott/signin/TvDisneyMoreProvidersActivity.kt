/*
 * The TV screen for choosing a TV provider, built on the shared provider activity and acting as
 * the view for its presenter. Injection builds a dependency subgraph that supplies the presenter.
 * Once the base onCreate has run, the search box is restyled. The presenter then drives the screen
 * by calling toggleLoadingState, showProgressIndicator and hideProgressIndicator, which switch
 * between a Lottie loading animation and the title, search box, list and overlay. Which of the
 * title or the "no results" label shows depends on whether presenter.providers is empty when the
 * spinner is hidden.
 */
package com.evtetec.datg.android.disney.ott.signin

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.disney.auth.client.DisneyMoreProvidersActivity
import com.evtetec.datg.android.disney.common.getColorForId
import com.evtetec.datg.android.disney.common.getDrawableForId
import com.evtetec.datg.android.disney.common.showKeyboard
import com.evtetec.datg.android.disney.common.showMessageDialog
import com.evtetec.datg.android.disney.common.ui.animators.ScaleViewAnimator
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.extension.setAppTheme
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.profile.model.User

class TvDisneyMoreProvidersActivity : DisneyMoreProvidersActivity(),
        TvDisneyMoreProviders.View {

    private lateinit var searchViewTextView: SearchView.SearchAutoComplete

    /**
     * Adds a module built from this activity, the player data and the live flag to the application
     * component, then injects this activity. The authentication key and the plus-upgrade flag are
     * ignored here.
     */
    override fun inject(data: PlayerData?, live: Boolean, authenticationKey: String?, allowsPlusUpgradeFlow: Boolean) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(DisneyMoreProvidersModule(this, data, live)).inject(this)
    }

    /**
     * The app theme for the profile group is applied first, then the base class's own theme
     * handling runs.
     */
    override fun setTheme(profileType: User.Group) {
        setAppTheme(profileType)
        super.setTheme(profileType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // configureSearchView looks views up by id, so it relies on the layout already being in
        // place when super.onCreate returns.
        configureSearchView()
    }

    /**
     * Gives the presenter one entry point that forwards to the two methods below.
     */
    override fun toggleLoadingState(showLoading: Boolean) {
        if (showLoading) {
            showProgressIndicator()
        } else {
            hideProgressIndicator()
        }
    }

    /**
     * Hides every content view so that only the loading animation is visible, then starts playing
     * it.
     */
    override fun showProgressIndicator() {
        findViewById<TextView>(R.id.moreProvidersTitle).setVisible(false)
        findViewById<SearchView>(R.id.searchView).setVisible(false)
        findViewById<TextView>(R.id.noResults).setVisible(false)
        findViewById<RecyclerView>(R.id.providerList).setVisible(false)
        findViewById<ImageView>(R.id.gradientOverlay).setVisible(false)
        findViewById<LottieAnimationView>(R.id.progressLoadingView).setVisible(true)
        findViewById<LottieAnimationView>(R.id.progressLoadingView).playAnimation()
    }

    /**
     * The animation is stopped and rewound to 0, so the next showProgressIndicator plays it from
     * the start. Exactly one of the title and the "no results" label becomes visible: an empty
     * presenter.providers shows "no results" and hides the title. The search box, list and overlay
     * are shown in both cases.
     */
    override fun hideProgressIndicator() {
        findViewById<LottieAnimationView>(R.id.progressLoadingView).setVisible(false)
        findViewById<LottieAnimationView>(R.id.progressLoadingView).cancelAnimation()
        findViewById<LottieAnimationView>(R.id.progressLoadingView).progress = 0f
        findViewById<TextView>(R.id.moreProvidersTitle).setVisible(presenter.providers.isNotEmpty())
        findViewById<SearchView>(R.id.searchView).setVisible(true)
        findViewById<TextView>(R.id.noResults).setVisible(presenter.providers.isEmpty())
        findViewById<RecyclerView>(R.id.providerList).setVisible(true)
        findViewById<ImageView>(R.id.gradientOverlay).setVisible(true)
    }

    private fun configureSearchView() {
        // search_src_text is the SearchView's inner text field. Tapping it opens the soft keyboard
        // explicitly.
        searchViewTextView = findViewById(R.id.search_src_text)
        searchViewTextView.setOnClickListener { view -> showKeyboard(view) }

        // The plate, submit area and magnifier icon may be missing, so their uses below go through
        // ?.let. The close button is typed non-null.
        val searchPlate: View? = findViewById<SearchView>(R.id.searchView).findViewById(R.id.search_plate)
        val buttonContainer: View? = findViewById<SearchView>(R.id.searchView).findViewById(R.id.submit_area)
        val searchMagIcon: ImageView? = findViewById<SearchView>(R.id.searchView).findViewById(R.id.search_mag_icon)
        val searchCloseBtn: ImageView = findViewById<SearchView>(R.id.searchView).findViewById(R.id.search_close_btn)

        searchPlate?.let { view ->
            view.setBackgroundResource(R.drawable.mvpd_item_unselected)
        }

        buttonContainer?.let { view ->
            view.setBackgroundColor(getColorForId(R.color.roundedButtonColorAlpha))
        }
        // Clearing the drawable leaves the close button in the layout but with no visible icon.
        searchCloseBtn.setImageDrawable(null)

        // One selector serves as both the text and the hint color, so both follow the same view
        // states.
        val searchText: ColorStateList? = ContextCompat.getColorStateList(this, R.color.search_text_selector)
        searchViewTextView.setTextColor(searchText)
        searchViewTextView.setHintTextColor(searchText)

        // These assignments replace the backgrounds set a few lines above, so these drawables are
        // the ones that stay in effect.
        buttonContainer?.let { view ->
            view.background = getDrawableForId(R.drawable.search_background_color)
        }
        searchPlate?.let { view ->
            view.background = getDrawableForId(R.drawable.search_background_drawable)
        }

        // On focus, the plate is raised to the end elevation and the magnifier switches to its
        // focus icon. Losing focus lowers the plate to the start elevation and restores the
        // default icon.
        findViewById<SearchView>(R.id.searchView).setOnQueryTextFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                ScaleViewAnimator.elevateView(searchPlate!!, R.dimen.search_end_elevation)
                searchMagIcon?.let { searchMagIcon ->
                    searchMagIcon.setImageResource(R.drawable.icon_search_focus_mvpd)
                }
            } else {
                ScaleViewAnimator.elevateView(searchPlate!!, R.dimen.search_start_elevation)
                searchMagIcon?.let { searchMagIcon ->
                    searchMagIcon.setImageResource(R.drawable.icon_search_default)
                }
            }
        }
    }

    /**
     * Shows a plain message dialog using the header, message and button text the presenter
     * supplies.
     */
    override fun showNoSsoSdkError(header: String, message: String, button: String) {
        showMessageDialog(header, message, button)
    }
}
