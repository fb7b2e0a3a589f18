/*
 * Hosts the live station changer screen. It injects its presenter through a module that receives
 * this fragment as both view roles, forwards lifecycle and saved-state events to that presenter,
 * and renders whatever the presenter pushes back. The presenter is initialised in onViewCreated
 * and destroyed in onDestroy. Affiliates appear as up to three logos, with the selected one fully
 * opaque. The watch-now and select-station buttons both open the live player after a connectivity
 * check, and exits by back, search, navigation item or a successful player launch are reported to
 * the presenter as page exits.
 */
package com.evtetec.datg.android.starlord.live

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.starlord.R
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.isNotConnected
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.showNoInternetConnectionErrorDialog
import com.evtetec.datg.android.starlord.common.extensions.withBundle
import com.evtetec.datg.android.starlord.common.ui.GlobalSearchHandler
import com.evtetec.datg.android.starlord.common.ui.NavigationItemFragment
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliateLogo
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliates
import com.evtetec.datg.nebula.geo.model.Affiliate
import com.evtetec.datg.nebula.pluto.model.module.Schedule
import javax.inject.Inject

class LiveStationChangerFragment : NavigationItemFragment(), GlobalSearchHandler, LiveStationChanger.View, MultipleAffiliates.View {

    /**
     * The qualified super call selects the implementation inherited through
     * LiveStationChanger.View from among the supertypes that declare this method.
     */
    override fun showGenericErrorDialog() {
        super<LiveStationChanger.View>.showGenericErrorDialog()
    }

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var presenter: LiveStationChanger.Presenter

    private var showingError = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Injection must come before the presenter is touched, because presenter is lateinit and
        // reading it earlier throws UninitializedPropertyAccessException.
        inject()
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    /**
     * The module gets this fragment for both the station changer view and the multiple affiliates
     * view, and the component then fills the navigator and presenter fields.
     */
    private fun inject() {
        getApplicationComponent()
                .plus(LiveStationChangerModule(this, this))
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_live_station_changer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is optional in the inflated layout, so it is set up only when the lookup
        // finds it.
        if (view.findViewById<Toolbar>(R.id.livePlayerToolbar) != null) {
            (view.findViewById<Toolbar>(R.id.livePlayerToolbar)).apply {
                setupToolbar(this)
            }
        }

        // Initialisation waits until the layout exists, because presenter callbacks such as
        // updateAffiliates and onError dereference view with !!, which is non-null only from this
        // point on.
        presenter.init()
        // Both buttons run the same startLivePlayer path and differ only in the label they report
        // to tracking.
        view.findViewById<Button>(R.id.liveStationChangerWatchNowButton).setOnClickListener {
            presenter.trackClick("watch now")
            startLivePlayer()
        }
        view.findViewById<Button>(R.id.liveStationChangerSelectStationButton).setOnClickListener {
            presenter.trackClick("select a station")
            startLivePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.trackPageView()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    /**
     * A fresh adapter and layout manager are attached on each call, replacing any earlier
     * schedule, and the visibility helper hides the fallback and the progress bar.
     */
    override fun showSchedule(schedule: Schedule, isNational: Boolean) {
        setScheduleVisibilities(true)

        view?.findViewById<RecyclerView>(R.id.scheduleList)?.apply {
            adapter = LiveScheduleAdapter(schedule, isNational)
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun showScheduleFallback() {
        setScheduleVisibilities(false)
    }

    /**
     * Exactly one of the list and the fallback text is shown, and the progress bar is hidden
     * either way. For example, true shows the list and hides the fallback, while false does the
     * reverse.
     */
    private fun setScheduleVisibilities(isScheduleAvailable: Boolean) {
        view?.findViewById<RecyclerView>(R.id.scheduleList)?.setVisible(isScheduleAvailable)
        view?.findViewById<TextView>(R.id.scheduleFallback)?.setVisible(!isScheduleAvailable)
        view?.findViewById<ProgressBar>(R.id.stationChangerProgressBar)?.setVisible(false)
    }

    override fun showUnsupportedAffiliateAreaError() {
        onError(requireContext().getString(R.string.live_player_not_supported_affiliate_area))
    }

    /**
     * The provider name is formatted into the localized message, and the result goes through
     * onError so it appears in the error overlay.
     */
    override fun showUnsupportedAffiliateProviderError(providerName: String) {
        onError(requireContext().getString(R.string.live_player_not_supported_distributor, providerName))
    }

    /**
     * This must run while the view exists, since the lookups dereference view with !!.
     */
    override fun onError(message: String) {
        showingError = true
        view!!.findViewById<RelativeLayout>(R.id.liveErrorOverlay).setVisible(true)
        view!!.findViewById<TextView>(R.id.liveErrorText).text = message
    }

    /**
     * One affiliate reveals the watch-now button and more than one reveals the select-station
     * button; an empty list reveals neither button and no logo. These buttons are only ever made
     * visible here, never hidden again.
     */
    override fun updateAffiliates(affiliates: List<Affiliate>, selectedAffiliate: Affiliate?) {
        if (affiliates.count() == 1) {
            view!!.findViewById<Button>(R.id.liveStationChangerWatchNowButton).setVisible(true)
        }

        if (affiliates.count() > 1) {
            view!!.findViewById<Button>(R.id.liveStationChangerSelectStationButton).setVisible(true)
        }

        // There are three fixed logo slots, so with 5 affiliates only the first 3 are loaded and
        // the other 2 get no logo. A slot missing from the layout would be null and throw at the
        // !! below.
        val affiliateLogos = listOf(view?.findViewById<AffiliateLogo>(R.id.affiliateLogo1),
                view?.findViewById<AffiliateLogo>(R.id.affiliateLogo2),
                view?.findViewById<AffiliateLogo>(R.id.affiliateLogo3))

        affiliates.take(affiliateLogos.size).forEachIndexed { idx, affiliate ->
            affiliateLogos.get(idx)!!.setVisible(true)
            affiliateLogos.get(idx)!!.loadAffiliateLogoWithFallback(Glide.with(requireActivity()), affiliate.logoUrl, affiliate.name)
            // Matching is by id. When selectedAffiliate is null, every logo gets the 0.3 alpha.
            if (selectedAffiliate?.id != affiliate.id) {
                affiliateLogos.get(idx)!!.alpha = NON_SELECTED_AFFILIATE_APLHA
            } else {
                affiliateLogos.get(idx)!!.alpha = SELECTED_AFFILIATE_APLHA
            }

            // A tap hands the affiliate back to the presenter, which decides what follows.
            affiliateLogos.get(idx)!!.setOnClickListener {
                presenter.selectAffiliate(affiliate)
            }
        }
    }

    /**
     * The OK tap is tracked with the localized OK label text, and the dialog is then dismissed.
     */
    override fun showNotSupportedAffiliateDialog(providerName: String) {
        AlertDialog.Builder(requireContext(), R.style.AlertDialog)
                .setMessage(getString(R.string.live_player_not_supported_affiliate, providerName))
                .setPositiveButton(android.R.string.ok, { iface, _ ->
                    presenter.trackClick(getString(android.R.string.ok))
                    iface.dismiss()
                })
                .create().show()
    }

    /**
     * Offline, only the no-connection dialog appears and no navigation happens. Otherwise the
     * progress bar stays visible until goToLivePlayer reports success or error. Only success
     * counts as a page exit, and the ?. lookups allow for the callback arriving after the view is
     * gone.
     */
    override fun startLivePlayer() {
        if (requireContext().isNotConnected()) {
            showNoInternetConnectionError()
        } else {
            view?.findViewById<ProgressBar>(R.id.stationChangerProgressBar)?.setVisible(true)
            navigator.goToLivePlayer().subscribe({
                view?.findViewById<ProgressBar>(R.id.stationChangerProgressBar)?.setVisible(false)
                presenter.trackPageExit()
            },
            {
                view?.findViewById<ProgressBar>(R.id.stationChangerProgressBar)?.setVisible(false)
            })
        }
    }

    /**
     * The content is replaced with LiveFragment under this fragment's tag. commitAllowingStateLoss
     * lets the transaction run even after state has been saved, although it may then be lost on
     * restore.
     */
    override fun showLandingPage() {
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.mainContent, LiveFragment.newInstance(), tag)?.commitAllowingStateLoss()
    }

    override fun showNoInternetConnectionError() {
        requireContext().showNoInternetConnectionErrorDialog { presenter.trackClick(it) }
    }

    /**
     * Search is tracked as both a click and a page exit, and the super result is still returned so
     * the item is handled normally.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.go_to_search_menu_item) {
            presenter.trackClick("search")
            presenter.trackPageExit()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The exit is tracked before the back navigation runs.
     */
    override fun onBackPressed() {
        presenter.trackPageExit()
        super.onBackPressed()
    }

    /**
     * Here the exit is tracked after the base class has handled the selection.
     */
    override fun onNavigationItemSelected() {
        super.onNavigationItemSelected()
        presenter.trackPageExit()
    }

    companion object {
        /**
         * The fragment is created with an empty argument bundle.
         */
        fun newInstance(): Fragment {
            val args = Bundle()
            return LiveStationChangerFragment().withBundle(args)
        }

        /**
         * Logos of affiliates that are not selected are dimmed to 30% opacity, and the selected
         * one is drawn fully opaque.
         */
        private const val NON_SELECTED_AFFILIATE_APLHA = 0.3f
        private const val SELECTED_AFFILIATE_APLHA = 1.0f
        private const val TAG = "LiveStationChangerFragment"
    }

}
