/*
 * Home screen view driven by Home.Presenter. onCreate reads the Layout argument and injects the
 * presenter, adapter-item factory, permissions presenter and geo repository through HomeModule.
 * onViewCreated wires the hero and avatar clicks, builds the tile list and then initializes the
 * presenter, which answers through the Home.View methods below (hero, avatar, theme, tiles,
 * dialogs). Tiles load page by page: reaching the end of the list asks the presenter for more, and
 * addTiles turns each model into an adapter item. Banner ad items forward their ad state into
 * adUiChangeEmitter, and permission results are routed to the permissions presenter.
 */
package com.evtetec.datg.android.disneynow.home

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.adapter.item.BannerAdAdapterItem
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.AnimatedItemAdapter
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.getDefaultColor
import com.evtetec.datg.android.disneynow.common.extension.setNavigationBarColor
import com.evtetec.datg.android.disneynow.common.extension.showExternalLinkWarningMessage
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.toggleLoading
import com.evtetec.datg.android.disneynow.common.prompt.PromptDialogFragment
import com.evtetec.datg.android.disneynow.main.DisneyMainActivity
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Home feed: a hero with its title, text and play/game/locked icon over the feed's modules
 * (continue watching, rows of tiles), the profile avatar, and the rate-this-app prompt; it hosts
 * the home's dialogs (a proxy that opens a screen of its own does so itself).
 */
class HomeFragment : Fragment(), Home.View, DisneyDialog.Host {

    companion object {
        private const val TAG = "HomeFragment"
        private const val ARG_LAYOUT = "com.evtetec.datg.android.disneynow.home.layout"
        private const val ARG_APP_LAUNCH = "com.evtetec.datg.android.disneynow.home.appLaunch"
        private const val TAG_RATE_THIS_APP = "RATE_THIS_APP_DIALOG"
        /**
         * This request code is used for both rationale re-requests, and results with any other
         * code are ignored in onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST = 1001

        fun newInstance(layout: Layout, appLaunch: Boolean): Fragment {
            return HomeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_LAYOUT, layout)
                    putBoolean(ARG_APP_LAUNCH, appLaunch)
                }
            }
        }
    }

    @Inject
    lateinit var presenter: Home.Presenter

    @Inject
    lateinit var factory: AdapterItem.Factory

    @Inject
    lateinit var permissionsPresenter: Permissions.Presenter

    @Inject
    lateinit var geoStatusRepository: GeoStatusRepository

    override var onBackPressedEnabled = true

    /**
     * This stays null until setupTileList runs; earlier addTiles calls are dropped and
     * getAdapterSize reports 0.
     */
    private var tileAdapter: AnimatedItemAdapter? = null

    /**
     * The full-screen ad state for the main screen: a banner item's ad behaviour, false while its
     * ad is expanded over the screen, true once it is set up (again) in its row.
     */
    val adUiChangeEmitter: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * This stays null until changeTheme sets a color, and getThemeColor falls back to the profile
     * group's default until then.
     */
    private var themeColor: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if the fragment was made without newInstance, because the layout is
        // required.
        val layout: Layout = requireArguments().getParcelable(ARG_LAYOUT)!!
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(HomeModule(requireContext(), layout, this, this))
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_disney_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The clicks only forward to the presenter, which picks the destination.
        view.findViewById<View>(R.id.homeHeroContainer).setOnClickListener { presenter.navigateToHeroContent() }
        view.findViewById<View>(R.id.homeAvatar).setOnClickListener { presenter.navigateToProfilePicker() }
        // The adapter must exist before initialize, or tiles the presenter adds right away would
        // be dropped by addTiles.
        setupTileList(view)
        presenter.initialize()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        // The presenter pauses before the fragment does, the reverse of the onResume order.
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    private fun setupTileList(root: View) {
        val adapter = AnimatedItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        adapter.animateTiles = true
        tileAdapter = adapter
        val tileList = root.findViewById<RecyclerView>(R.id.homeTileList)
        val layoutManager = LinearLayoutManager(context)
        tileList.layoutManager = layoutManager
        tileList.adapter = adapter
        tileList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: with 20 items, seeing position 19 gives 19 >= 19 and requests more.
                // With no items the last visible position is -1 and the bound is also -1, so an
                // empty list requests too. Each scroll event at the end repeats the request.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                    // Tiles are added after the layout pass that reports the scroll
                    recyclerView.post { presenter.requestNextTiles() }
                }
            }
        })
    }

    override fun addTiles(tileList: List<Any>) {
        tileList.forEach { item ->
            factory.createAdapterItem(item)?.let {
                (it as? BannerAdAdapterItem)?.adBehaviorEmitter?.subscribe(adUiChangeEmitter)
                tileAdapter?.addItem(it)
            }
        }
    }

    override fun getAdapterSize(): Int = tileAdapter?.itemCount ?: 0

    override fun changeToDefaultTheme(group: User.Group) {
        changeTheme(group.getDefaultColor(requireContext()))
    }

    override fun changeTheme(theme: Int) {
        themeColor = theme
        // Before the view exists, only the color is stored.
        view?.setBackgroundColor(theme)
    }

    override fun getThemeColor(): Int = themeColor ?: presenter.profileGroup.getDefaultColor(requireContext())

    override fun showHeroTitle(title: String) {
        requireView().findViewById<TextView>(R.id.homeHeroTitle).text = title
    }

    override fun showHeroText(text: String) {
        requireView().findViewById<TextView>(R.id.homeHeroText).text = text
    }

    override fun showHeroImage(url: String) {
        // Glide ties the load to this fragment, so the request is paused and cleared with the
        // fragment's lifecycle.
        Glide.with(this).load(url).into(requireView().findViewById<ImageView>(R.id.homeHeroImage))
    }

    override fun toggleHeroContentLoading(isLoading: Boolean) {
        requireView().findViewById<View>(R.id.homeHeroLoading).visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun showGameIcon() {
        requireView().findViewById<ImageView>(R.id.homeHeroIcon).setImageResource(R.drawable.icon_hero_game)
    }

    override fun showPlayIcon() {
        requireView().findViewById<ImageView>(R.id.homeHeroIcon).setImageResource(R.drawable.icon_hero_play)
    }

    override fun showLockedIcon() {
        requireView().findViewById<ImageView>(R.id.homeHeroIcon).setImageResource(R.drawable.icon_hero_locked)
    }

    override fun showAvatar(avatarUrl: String) {
        Glide.with(this).load(avatarUrl).into(requireView().findViewById<ImageView>(R.id.homeAvatar))
    }

    override fun showAvatar(avatarRes: Int) {
        requireView().findViewById<ImageView>(R.id.homeAvatar).setImageResource(avatarRes)
    }

    override fun showExternalLinkWarning(onContinue: () -> Unit) {
        showExternalLinkWarningMessage(onContinue)
    }

    override fun showCurrentHomePage() {
        toggleLoadingState(false)
    }

    override fun showLoadingHome() {
        toggleLoadingState(true)
    }

    override fun reloadHomePage() {
        // Old tiles are cleared first, so the pages that initialize loads again are not appended
        // after them.
        tileAdapter?.clear()
        toggleLoadingState(false)
        presenter.initialize()
    }

    override fun updateNavBar() {
        (activity as? DisneyMainActivity)?.setNavigationBarColor(presenter.profileGroup)
    }

    override fun showError(title: String, message: String) {
        showMessageDialog(title, message, getString(R.string.ok))
    }

    override fun showRateThisAppDialog() {
        val dialog = PromptDialogFragment.newInstance(getString(R.string.rate_this_app_title),
                getString(R.string.rate_this_app_message), getString(R.string.rate_this_app_positive),
                getString(R.string.rate_this_app_negative), null, null)
        dialog.show(childFragmentManager, TAG_RATE_THIS_APP)
        // Both subscriptions are made after show. Each button closes the dialog before handing off
        // to the presenter, and the second argument of each subscribe handles stream errors.
        dialog.positiveButtonSubject().subscribe({
            dialog.dismiss()
            presenter.goToPlayStore()
        }, RateThisAppPositiveAction.INSTANCE)
        dialog.negativeButtonSubject().subscribe({
            dialog.dismiss()
            presenter.optOutOfRatingThisApp()
        }, RateThisAppNegativeAction.INSTANCE)
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun requestPermission(permissionsArray: Array<String>, requestCode: Int) {
        requestPermissions(permissionsArray, requestCode)
    }

    override fun showPermissionRationale(permissionsType: Permissions.PermissionsType, permissionsArray: Array<String>) {
        when (permissionsType) {
            // Either rationale's button asks again with PERMISSION_REQUEST, so the answer comes
            // back through onRequestPermissionsResult below.
            Permissions.PermissionsType.EXTERNAL_STORAGE -> showMessageDialog(
                    getString(R.string.storage_permission_rationale_title),
                    getString(R.string.storage_permission_rationale_text),
                    getString(R.string.storage_permission_rationale_button),
                    positiveAction = { requestPermission(permissionsArray, PERMISSION_REQUEST) })
            Permissions.PermissionsType.CAMERA_AND_MIC -> showMessageDialog(
                    getString(R.string.games_permission_rationale_title),
                    getString(R.string.games_permission_rationale_text),
                    getString(R.string.games_permission_rationale_button),
                    positiveAction = { requestPermission(permissionsArray, PERMISSION_REQUEST) })
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes go only to super.
        if (requestCode != PERMISSION_REQUEST) return
        // The arrays are matched by index. A cancelled request can arrive with empty arrays; then
        // no permission is reported and only the completion broadcast is sent.
        for (i in permissions.indices) {
            // The rationale flag is read after the answer; false together with a denial usually
            // means the user chose not to be asked again.
            permissionsPresenter.handlePermissionChange(permissions[i],
                    grantResults[i] == PackageManager.PERMISSION_GRANTED,
                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permissions[i]))
        }
        // This is sent once, after every permission in the batch has been reported.
        permissionsPresenter.broadcastPermissionRequestCompletion()
    }

    override fun showDialog(title: String, message: String, positiveButtonText: String, negativeButtonText: String?,
                            positiveAction: () -> Unit, negativeAction: () -> Unit, tag: String?) {
        showMessageDialog(title, message, positiveButtonText, negativeButtonText, positiveAction, negativeAction)
    }

    /** A proxy is shown as a message dialog; one made for a custom layout with no button (a coach mark) is closed by OK. */
    override fun showDialog(dialogProxy: DisneyDialog.Proxy) = with(dialogProxy) {
        showDialog(title, message, positiveButton.ifEmpty { getString(R.string.ok) }, negativeButton, positiveAction, negativeAction, instrumentationCode)
    }

    override fun toggleLoadingState(isLoading: Boolean) {
        // Loading is shown on the host activity, not inside this fragment.
        requireActivity().toggleLoading(isLoading)
    }

    override fun close() {
        // This closes the whole host activity, not only this fragment.
        requireActivity().finish()
    }
}
