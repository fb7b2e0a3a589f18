/*
 * Shows the home screen and serves as the view half of Home's presenter contract. It builds its
 * dependency graph from the layout argument and sets up one RecyclerView grid whose span per item
 * depends on the item's layout. Lifecycle events go to the presenter, which pushes content back
 * through the View methods: it adds tiles, fills the hero overlay, toggles the loaders and shows
 * dialogs. Paging runs in two loops: addTiles asks for more until a minimum count is reached, and
 * the scroll listener asks again as the list nears its end. onCreate must run before
 * onViewCreated, because the presenter and factory are injected there.
 */
package com.evtetec.datg.android.disney.ott.home

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.common.getDefaultColor
import com.evtetec.datg.android.disney.common.showExternalLinkWarningMessage
import com.evtetec.datg.android.disney.common.showGenericErrorMessage
import com.evtetec.datg.android.disney.common.showMessageDialog
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.home.Home
import com.evtetec.datg.android.disney.main.DisneyMain
import com.evtetec.datg.android.disney.main.DisneyMainActivity
import com.evtetec.datg.android.disney.common.setNavigationBarColor
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.ui.FocusView
import com.evtetec.datg.android.disney.ott.common.ui.itemdecoration.TvDisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disney.ott.main.TvDisneyMain
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.ui.InfiniteScrollListener
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User

import javax.inject.Inject

/**
 * The home tab of the TV main screen: the hero carousel and the layout's rows in one grid, filled
 * module by module by HomePresenter.
 */
class HomeFragment : Fragment(), Home.View, FocusView {

    /**
     * Injected in onCreate; every lifecycle callback and View method that calls it relies on
     * onCreate having already run.
     */
    @Inject
    lateinit var presenter: Home.Presenter

    /**
     * Turns the presenter's models into adapter items and supplies the view holder factory for the
     * tile adapter.
     */
    @Inject
    lateinit var factory: AdapterItem.Factory

    @Inject
    lateinit var geoStatusRepository: GeoStatusRepository

    /**
     * Created in onViewCreated, so it is null before the view exists. Until then every use goes
     * through ?. and does nothing, and getAdapterSize reports 0.
     */
    private var tileAdapter: ItemAdapter? = null
    /**
     * Stays false until the first onResume, so the resume right after creation never reloads; only
     * later returns to this fragment can.
     */
    private var hasResumed = false

    /**
     * Set from the profile group's default colour once the view is created, and replaced whenever
     * changeTheme runs.
     */
    override var themeColor: Int = 0

    override var onBackPressedEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Layout argument is forced non-null with !!, so a fragment built without
        // newInstance's bundle crashes here. The host activity is cast to DisneyDialog.Host, so
        // any other host throws.
        super.onCreate(savedInstanceState)
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(HomeModule(requireContext(), arguments?.getParcelable<Layout>(ARG_LAYOUT)!!, this, requireActivity() as DisneyDialog.Host))
            .inject(this)
        // Runs after injection, because restoring state needs the injected presenter.
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the profile group from the presenter, which injection in onCreate has already
        // supplied.
        themeColor = getDefaultColor(presenter.getProfileGroup(), requireContext())
        tileAdapter = ItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        // The same count sets the grid's columns, the full-width span in
        // getItemSpanSizeForViewType and the scroll listener's span count.
        val spanCount = resources.getInteger(R.integer.home_column_count)
        view.findViewById<RecyclerView>(R.id.homeRecyclerView).apply {
            layoutManager = HomeFragmentLayoutManager(spanCount, this@HomeFragment, context).apply {
                // If home_column_count were 6 and home_poster_tile_span 2, three poster tiles
                // would share a row, while the hero would fill a row alone.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // When there is no adapter the view type is 0, which falls to the else branch,
                    // so the item takes the full width.
                    override fun getSpanSize(position: Int): Int =
                        getItemSpanSizeForViewType(tileAdapter?.getItemViewType(position) ?: 0, resources)
                }
            }
            addItemDecoration(TvDisneyTileItemSpaceDecoration(resources.getDimensionPixelSize(R.dimen.grid_spacing)))
            // Near the end of the list, each scroll asks the presenter for the next module, which
            // arrives through addTiles.
            addOnScrollListener(InfiniteScrollListener(spanCount, onLoadMore = { presenter.requestNextTiles() }))
            adapter = tileAdapter
        }
        // Called last, once the grid and adapter exist, because the presenter calls back into
        // addTiles and the hero methods.
        presenter.initialize()
    }

    override fun onResume() {
        super.onResume()
        // Coming back to home reloads its layout when the main screen asked for it.
        if (hasResumed && arguments?.getBoolean(ARG_RELOAD_ON_BACK) == true) {
            // Reloads the layout before presenter.onResume runs.
            presenter.refreshHomePage()
        }
        // Set after the check, so the reload can only happen from the second resume onward.
        hasResumed = true
        presenter.onResume()
    }

    override fun onPause() {
        // The presenter is paused before the fragment's own pause runs.
        presenter.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes its state into the same bundle that onCreate later passes to
        // restoreInstanceState.
        presenter.saveInstanceState(outState)
    }

    override fun onDestroy() {
        // The presenter is torn down before the fragment finishes its own destroy.
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * The hero and every text row take the whole width; poster tiles and video tiles share a row
     * with their own kind.
     */
    fun getItemSpanSizeForViewType(viewType: Int, resources: Resources): Int = when (viewType) {
        // The view types are layout resource ids, so each tile kind is matched by its item layout.
        R.layout.item_show_card,
        R.layout.item_collection_card,
        R.layout.item_favorite_card,
        R.layout.item_add_favorite_card,
        R.layout.item_favorite_pick_card -> resources.getInteger(R.integer.home_poster_tile_span)
        R.layout.item_video_card,
        R.layout.item_live_video_card,
        R.layout.item_game_card,
        R.layout.item_authenticated_card,
        R.layout.item_sign_in_card -> resources.getInteger(R.integer.home_video_tile_span)
        else -> resources.getInteger(R.integer.home_column_count)
    }

    override fun requestFocus() {
        // Nothing happens if there is no view, or if position 0 is not laid out.
        view?.findViewById<RecyclerView>(R.id.homeRecyclerView)?.layoutManager?.findViewByPosition(0)?.requestFocus()
    }

    override fun addTiles(tiles: List<Any>) {
        // New items are appended after the ones already shown.
        tileAdapter?.addItems(factory.createAdapterItems(tiles))
        // The presenter adds one module at a time: more are asked for until the screen is filled,
        // then as the list scrolls to its end.
        if (getAdapterSize() < resources.getInteger(R.integer.minimum_tile_count)) {
            // This can repeat: if minimum_tile_count were 8 and each module gave 3 tiles, the
            // counts 3 and 6 would each ask again, and 9 would stop the loop.
            presenter.requestNextTiles()
        }
    }

    /**
     * Reports 0 before the adapter exists, for example when the presenter asks before
     * onViewCreated.
     */
    override fun getAdapterSize(): Int = tileAdapter?.itemCount ?: 0

    /**
     * Passes the image URL, or the name when the URL is null, to the activity. Nothing happens if
     * the activity is not a TvDisneyMain.View.
     */
    override fun showAvatar(name: String, imageUrl: String?) {
        (activity as? TvDisneyMain.View)?.showAvatar(imageUrl ?: name)
    }

    override fun showError(title: String, message: String) {
        showMessageDialog(title = title, message = message, positive = getString(android.R.string.ok))
    }

    override fun showLoadingHome() {
        // Shows the full-page loader; showCurrentHomePage and reloadHomePage hide it.
        toggleLoadingState(true)
    }

    override fun showCurrentHomePage() {
        toggleLoadingState(false)
    }

    /**
     * The layout changed under the page: it is built again from its first module.
     */
    override fun reloadHomePage() {
        // Hides the loader first. The clear comes before loadModules so the new modules are not
        // appended after the old ones.
        toggleLoadingState(false)
        tileAdapter?.clear()
        presenter.loadModules()
    }

    override fun changeTheme(color: Int) {
        // Keeps the colour for the View contract and passes it to the adapter so its tiles pick it
        // up.
        themeColor = color
        tileAdapter?.updateCurrentThemeColor(color)
    }

    override fun changeToDefaultTheme(group: User.Group) {
        // Goes through changeTheme, so the adapter is updated as well.
        changeTheme(getDefaultColor(group, requireContext()))
    }

    override fun showHeroTitle(title: String) {
        // Like the other hero methods, this does nothing once the view is gone.
        view?.findViewById<TextView>(R.id.carouselOverlayTitleTextView)?.text = title
    }

    override fun showHeroText(text: String) {
        view?.findViewById<TextView>(R.id.carouselOverlaySubtitleTextView)?.text = text
    }

    override fun showHeroImage(imageUrl: String) {
        // Glide is bound to this fragment, so the load follows the fragment's lifecycle.
        view?.findViewById<ImageView>(R.id.carouselPageImageView)?.let { Glide.with(this).load(imageUrl).into(it) }
    }

    override fun showPlayIcon() {
        view?.findViewById<LottieAnimationView>(R.id.carouselOverlayCtaButton)?.setAnimation(R.raw.icon_lottie_video_focus)
    }

    override fun showGameIcon() {
        // Games use the same call-to-action animation as videos.
        showPlayIcon()
    }

    override fun showLockedIcon() {
        view?.findViewById<LottieAnimationView>(R.id.carouselOverlayCtaButton)?.setAnimation(R.raw.icon_lottie_locked_focus)
    }

    override fun updateNavBar() {
        // The bar takes the profile group's colour (reloading the menu here would rebuild home on
        // every resume)
        (activity as? DisneyMainActivity)?.setNavigationBarColor(presenter.getProfileGroup())
    }

    override fun scrollListToTop() {
        view?.findViewById<RecyclerView>(R.id.homeRecyclerView)?.scrollToPosition(0)
    }

    override fun showExternalLinkWarning(onContinue: () -> Unit) {
        showExternalLinkWarningMessage(onContinue)
    }

    override fun toggleHeroContentLoading(isLoading: Boolean) {
        // Only the hero's own progress view is shown or hidden; the full-page loader is left
        // alone.
        view?.findViewById<View>(R.id.homeHeroProgress)?.setVisible(isLoading)
    }

    override fun showRateThisAppDialog() {
        // Accepting hands off to presenter.goToPlayStore, and declining opts out through the
        // presenter.
        showMessageDialog(
            title = getString(R.string.rate_this_app_title),
            message = getString(R.string.rate_this_app_message),
            positive = getString(R.string.rate_this_app_positive_button),
            negativeText = getString(R.string.rate_this_app_negative_button),
            positiveAction = { presenter.goToPlayStore() },
            negativeAction = { presenter.optOutOfRatingThisApp() }
        )
    }

    override fun showDialog(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String?,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit,
        tag: String?
    ) {
        showMessageDialog(title, message, positiveButtonText, negativeButtonText, positiveAction, negativeAction)
    }

    override fun toggleLoadingState(isLoading: Boolean) {
        // Used by showLoadingHome, showCurrentHomePage and reloadHomePage.
        view?.findViewById<View>(R.id.homeProgressLoadingView)?.setVisible(isLoading)
    }

    override fun close() {
        // Finishes the whole host activity, not only this fragment.
        activity?.finish()
    }

    override fun showGenericErrorDialog() {
        showGenericErrorMessage()
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    companion object {
        private const val ARG_LAYOUT = "com.evtetec.datg.android.disney.ott.home.layout"
        private const val ARG_RELOAD_ON_BACK = "com.evtetec.datg.android.disney.ott.home.reloadOnBack"

        /**
         * newInstance fills the layout argument that onCreate requires, together with the reload
         * flag that onResume reads.
         */
        fun newInstance(layout: Layout, reloadOnBack: Boolean): Fragment = HomeFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_LAYOUT, layout)
                putBoolean(ARG_RELOAD_ON_BACK, reloadOnBack)
            }
        }
    }
}
