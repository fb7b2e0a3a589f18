/*
 * A fragment that shows up to three affiliate logos, lets the user pick one, and then opens the
 * live player. The presenter is injected in onCreate and restores its state there. The presenter
 * is initialised on every resume and calls back into updateAffiliates with the list and the
 * current selection. Tapping a logo stores the selection through the presenter, then swaps in the
 * station changer and navigates to the player. Every exit path reports the page exit to the
 * presenter.
 */
package com.evtetec.datg.android.starlord.live.multipleaffiliates

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.appcompat.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.evtetec.datg.android.starlord.R
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.withBundle
import com.evtetec.datg.android.starlord.common.ui.NavigationItemFragment
import com.evtetec.datg.android.starlord.live.LiveStationChangerFragment
import com.evtetec.datg.nebula.geo.model.Affiliate
import javax.inject.Inject

class MultipleAffiliatePickerFragment : NavigationItemFragment(), MultipleAffiliates.View {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var presenter: MultipleAffiliates.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the presenter is used, because both fields are lateinit and
        // would throw if accessed first.
        inject()
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    companion object {
        fun newInstance(): Fragment {
            val args = Bundle()
            return MultipleAffiliatePickerFragment().withBundle(args)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_multiple_affiliates_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view.findViewById(R.id.multipleAffiliatesPickerToolbar) as Toolbar)

    }

    fun inject() {
        getApplicationComponent()
            .plus(MultipleAffiliatesModule(this))
            .inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Because init runs on every resume, the presenter reloads the affiliates each time the
        // fragment returns to the foreground.
        presenter.init()
    }

    override fun updateAffiliates(affiliates: List<Affiliate>, selectedAffiliate: Affiliate?) {
        // This expects the fragment's view to exist, so the presenter must call it only between
        // onCreateView and the view's destruction.
        val affiliateLogos = listOf(view!!.findViewById(R.id.affiliateLogo1) as AffiliateLogo,
                view!!.findViewById(R.id.affiliateLogo2) as AffiliateLogo,
                view!!.findViewById(R.id.affiliateLogo3) as AffiliateLogo)

        // Only three logo slots exist; affiliates beyond the third are ignored, and unused slots
        // are hidden.
        affiliateLogos.drop(affiliates.size).forEach { it.setVisible(false) }
        // For example, with two affiliates the third slot is hidden and the first two each get a
        // logo, a name fallback and a click handler.
        affiliates.take(affiliateLogos.size).forEachIndexed { i, affiliate ->
            affiliateLogos[i].setVisible(true)
            affiliateLogos[i].loadAffiliateLogoWithFallback(Glide.with(requireActivity()), affiliate.logoUrl, affiliate.name)
            affiliateLogos[i].setOnClickListener {
                // The selection is stored before startPlayer runs, so the player that opens
                // afterwards reads the new affiliate.
                presenter.selectAffiliate(affiliate)
                startPlayer()
            }
        }
    }

    fun startPlayer() {
        val liveStationChangerFragment = LiveStationChangerFragment.newInstance()
        activity?.supportFragmentManager?.beginTransaction()?.let {
            // The station changer replaces the main content. commitAllowingStateLoss lets the
            // commit go through even after the activity has saved its state, but that change can
            // be lost if the activity is restored.
            it.replace(R.id.mainContent, liveStationChangerFragment, tag)?.commitAllowingStateLoss()
        }
        // The exit is tracked before navigation, as on the back and navigation-item paths below.
        presenter.trackPageExit()
        navigator.goToLivePlayer()
    }

    override fun onBackPressed() {
        // Handle back button events
        presenter.trackPageExit()
        // The exit is tracked before the base class handles the back press.
        super.onBackPressed()
    }

    override fun onNavigationItemSelected() {
        super.onNavigationItemSelected()
        // Selecting a navigation item also leaves this page, so it reports the exit as well.
        presenter.trackPageExit()
    }
}
