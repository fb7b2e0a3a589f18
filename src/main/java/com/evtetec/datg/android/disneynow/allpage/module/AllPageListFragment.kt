/*
 * Shows one filter tab of a category page for an AllPageList.Presenter. onCreate injects the
 * presenter, the item factory and the permissions presenter through a subcomponent built from the
 * MenuItem argument. onViewCreated builds the grid, whose scroll listener asks for more tiles at
 * the end, and then starts the presenter. focused(Boolean), called from outside as focus changes,
 * broadcasts the theme and may count a sponsor impression that was deferred; prepareSponsorship,
 * showSponsorLogo and focused share uncountedAd to decide when that count happens. Permission
 * requests and their results pass through this fragment to the permissions presenter.
 */
package com.evtetec.datg.android.disneynow.allpage.module

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.AnimatedItemAdapter
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disneynow.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import javax.inject.Inject

/**
 * One filter tab of a category page: a grid of tiles that loads the next page near the end, with
 * an optional sponsor line and logo.
 */
class AllPageListFragment : Fragment(), AllPageList.View {

    companion object {
        private const val ARG_MENU_ITEM = "com.evtetec.datg.android.disneynow.allpage.module.menuItem"
        private const val ARG_TYPE = "com.evtetec.datg.android.disneynow.allpage.module.type"
        /**
         * Request code for every permission request this fragment makes;
         * onRequestPermissionsResult ignores results with any other code.
         */
        private const val PERMISSION_REQUEST = 1004

        fun newInstance(menuItem: MenuItem, type: String): AllPageListFragment {
            return AllPageListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_MENU_ITEM, menuItem)
                    putString(ARG_TYPE, type)
                }
            }
        }
    }

    @Inject
    lateinit var presenter: AllPageList.Presenter

    @Inject
    lateinit var factory: AdapterItem.Factory

    @Inject
    lateinit var permissionsPresenter: Permissions.Presenter

    /**
     * Null until onViewCreated, so before then addTiles drops tiles and getAdapterSize reports 0.
     */
    var tileAdapter: AnimatedItemAdapter? = null
        private set

    @JvmField
    var focused = false

    // The sponsor's ad until its impression is counted: the logo target counts it only if the page
    // is focused when the load starts, so a page built beside the focused one counts it on focus.
    private var uncountedAd: Ad? = null

    var showSponsorLogo = false
        set(value) {
            field = value
            // The pending ad is dropped when the logo is hidden, as there is nothing to count, or
            // when it is shown while focused, the case the logo target counts itself.
            if (!value || focused) uncountedAd = null
            // Without a view only the flag and the pending ad change.
            view?.findViewById<View>(R.id.sponsorLogo)?.visibility = if (value) View.VISIBLE else View.GONE
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // !! throws if the MenuItem argument is missing, so create the fragment through
        // newInstance.
        val menuItem: MenuItem = requireArguments().getParcelable(ARG_MENU_ITEM)!!
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(AllPageListModule(requireContext(), this, menuItem))
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_all_page_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = AnimatedItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        adapter.animateTiles = true
        tileAdapter = adapter
        val tileList = view.findViewById<RecyclerView>(R.id.allPageTileList)
        // The column count comes from an integer resource, so it can vary by screen configuration.
        val layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.all_page_column_count))
        tileList.layoutManager = layoutManager
        tileList.addItemDecoration(DisneyTileItemSpaceDecoration(resources.getDimensionPixelSize(R.dimen.grid_spacing)))
        tileList.adapter = adapter
        tileList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Asks for the next page when the last item is on screen: with 24 tiles, position
                // 23 visible triggers it. RecyclerView also calls onScrolled with 0,0 after a
                // layout, and an empty grid gives -1 >= -1, so an empty list asks too; the call
                // repeats on each scroll event while the end is in view.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                    presenter.requestNextTiles()
                }
            }
        })
        // Started only after the adapter and scroll listener are in place.
        presenter.initialize()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    fun focused(focused: Boolean) {
        this.focused = focused
        presenter.broadcastTheme(focused)
        // Counts the pending ad only when focus arrives with the logo showing; clearing
        // uncountedAd before tracking stops a second count. With ad A built off-screen: first
        // focus counts A, a later focus counts nothing.
        if (focused && showSponsorLogo) uncountedAd?.let { uncountedAd = null; presenter.handleAdImpressionTracking(it) }
    }

    override fun addTiles(tileList: List<Any>) {
        // Items the factory maps to null are skipped; the rest are appended one by one.
        tileList.forEach { item -> factory.createAdapterItem(item)?.let { tileAdapter?.addItem(it) } }
    }

    override fun getAdapterSize(): Int = tileAdapter?.itemCount ?: 0

    override fun prepareSponsorship(theme: Theme?, ad: Ad?, sponsorText: String?) {
        // With no view there is nothing to prepare.
        val root = view ?: return
        root.findViewById<TextView>(R.id.sponsorText).apply {
            // A null or empty sponsorText hides the line; the text is still assigned.
            visibility = if (sponsorText.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = sponsorText
            theme?.getBackgroundColor()?.let { setTextColor(it) }
        }
        val logo = root.findViewById<ImageView>(R.id.sponsorLogo)
        val url = ad?.assetUrl
        // The ad stays pending until its impression is tracked; without an ad or an asset URL the
        // logo is hidden, which also drops any pending ad.
        if (ad != null && url != null) {
            uncountedAd = ad
            Glide.with(this).load(url).into(SponsorshipLogoTarget(this, ad, logo))
        } else {
            showSponsorLogo = false
        }
    }

    override fun showErrorMessage() {
        view?.findViewById<View>(R.id.allPageErrorMessage)?.visibility = View.VISIBLE
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun requestPermission(permissionsArray: Array<String>, requestCode: Int) {
        requestPermissions(permissionsArray, requestCode)
    }

    override fun showPermissionRationale(permissionsType: Permissions.PermissionsType, permissionsArray: Array<String>) {
        when (permissionsType) {
            // Camera and microphone first get an explanatory dialog, and the request runs only
            // from its positive button; any other type is requested at once.
            Permissions.PermissionsType.CAMERA_AND_MIC -> {
                showMessageDialog(
                        title = getString(R.string.games_permission_rationale_title),
                        message = getString(R.string.games_permission_rationale_text),
                        positive = getString(R.string.games_permission_rationale_button),
                        positiveAction = { requestPermission(permissionsArray, PERMISSION_REQUEST) })
            }
            else -> requestPermission(permissionsArray, PERMISSION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are left to super.
        if (requestCode != PERMISSION_REQUEST) return
        for (i in permissions.indices) {
            // Reports each permission with whether it was granted and whether a rationale should
            // still be shown, which is typically false after a denial with "don't ask again".
            permissionsPresenter.handlePermissionChange(permissions[i],
                    grantResults[i] == PackageManager.PERMISSION_GRANTED,
                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permissions[i]))
        }
        // Sent once after the loop, even when the request was cancelled and the arrays are empty.
        permissionsPresenter.broadcastPermissionRequestCompletion()
    }
}
