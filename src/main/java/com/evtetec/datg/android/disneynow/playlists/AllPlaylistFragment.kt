/*
 * Shows a playlist module as a grid of animated tiles. Its presenter, permissions presenter and
 * item factory come from a module scoped to the playlist's layout. Tiles arrive through addTiles,
 * are turned into adapter items by the factory, and more pages are requested until a minimum count
 * is reached. Title cards fill a whole row in the grid. Camera and microphone permission
 * rationale, requests and results are routed through the permissions presenter.
 */
package com.evtetec.datg.android.disneynow.playlists

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.AnimatedItemAdapter
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.getDefaultColor
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist
import com.evtetec.datg.android.disneynow.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.withBundle
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.android.starlord.playlists.BasePlaylistFragment
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

/**
 * Base fragment callbacks drive setup, while the injected presenter feeds tiles back through the
 * BasePlaylist.View methods.
 */
open class AllPlaylistFragment : BasePlaylistFragment(), BasePlaylist.View {

    @Inject
    lateinit var presenter: BasePlaylist.Presenter

    @Inject
    lateinit var permissionsPresenter: Permissions.Presenter

    @Inject
    lateinit var factory: AdapterItem.Factory

    /**
     * Stays null until createPlaylistAdapter runs, so every use is null-safe and does nothing
     * before then.
     */
    private var itemAdapter: AnimatedItemAdapter? = null
    private var argumentThemeColor: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set. Bundle.getInt returns 0 for a missing
        // key, so after this line the value is never null.
        argumentThemeColor = requireArguments().getInt(EXTRA_THEME_COLOR)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the lateinit presenter, which throws if inject did not run.
        presenter.initialize()
    }

    /**
     * With a null layout nothing is injected, so the lateinit fields stay unset and later reads of
     * them throw.
     */
    override fun inject(layout: Layout?, playlist: LayoutModule, analyticsLayoutData: AnalyticsLayoutData, layoutSubject: PublishSubject<Layout>?) {
        layout?.let {
            (getApplicationComponent() as DisneyApplicationComponent).plus(AllPlaylistModule(requireContext(), it, this)).inject(this)
        }
    }

    override fun notifyAdapterDataSetChanged() {
        itemAdapter?.notifyDataSetChanged()
    }

    override val spanCount: Int get() {
        return resources.getInteger(R.integer.showdetail_module_video_column_count)
    }

    override fun setUpGridLayoutManager(layoutManager: GridLayoutManager): GridLayoutManager {
        // With a span count of 3, a title card takes 3 columns and any other tile takes 1. Title
        // cards are found by their view type, the layout resource id.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (itemAdapter?.getItemViewType(position) == R.layout.item_title_card) {
                    layoutManager.spanCount
                } else {
                    1
                }
            }
        }
        return layoutManager
    }

    override fun setupVideoPlaylist() {
        super.setupVideoPlaylist()
        videoPlaylist?.addItemDecoration(DisneyTileItemSpaceDecoration(resources.getDimensionPixelSize(R.dimen.grid_spacing)))

        // Any change of scroll state stops all tile animations in the adapter.
        videoPlaylist?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                itemAdapter?.stopAnimations()
            }
        })
    }

    override fun getNextPage() {
        presenter.requestNextTiles()
    }

    override fun createPlaylistAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        itemAdapter = AnimatedItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        itemAdapter?.animateTiles = true
        // Unchecked cast so the base class gets a general ViewHolder adapter.
        return itemAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    }

    override fun destroyPresenter() {
        presenter.onDestroy()
    }

    /**
     * Items the factory maps to null are dropped. If the adapter then holds fewer than
     * minimum_tile_count items, the next page is requested at once. With a minimum of 12 and 8
     * items, another page is fetched, and each later addTiles checks again, so requests go on
     * until the minimum is met or no more tiles come.
     */
    override fun addTiles(tiles: List<Any>) {
        tiles.forEach { item ->
            factory.createAdapterItem(item)?.let { itemAdapter?.addItem(it) }
        }
        if (getAdapterSize() < resources.getInteger(R.integer.minimum_tile_count)) getNextPage()
    }

    override fun getAdapterSize(): Int {
        return itemAdapter?.itemCount ?: 0
    }

    override val themeColor: Int get() {
        // Falls back to the profile group's default color only if this is read before onCreate has
        // set the argument.
        return argumentThemeColor ?: presenter.profileGroup.getDefaultColor(requireActivity())
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun showGenericErrorDialog() {
        super.showGenericErrorDialog()
    }

    /**
     * Only camera-and-mic requests show a rationale dialog, and any other type is ignored. Its
     * button asks again under PERMISSION_REQUEST, so the answer comes back to
     * onRequestPermissionsResult.
     */
    override fun showPermissionRationale(permissionsType: Permissions.PermissionsType, permissionsArray: Array<String>) {
        when (permissionsType) {
            Permissions.PermissionsType.CAMERA_AND_MIC -> {
                showMessageDialog(
                        title = getString(R.string.games_permission_rationale_title),
                        message = getString(R.string.games_permission_rationale_text),
                        positive = getString(R.string.games_permission_rationale_button),
                        positiveAction = { requestPermission(permissionsArray, PERMISSION_REQUEST) })
            }
            else -> {}
        }
    }

    override fun requestPermission(permissionsArray: Array<String>, requestCode: Int) {
        requestPermissions(permissionsArray, requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are left to the superclass alone.
        if (requestCode != PERMISSION_REQUEST) return
        // Empty arrays, as on a cancelled request, report nothing and skip the completion
        // broadcast.
        if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            // permissions and grantResults are parallel arrays, so index i matches a permission to
            // its result. Each one is reported, then a single completion is broadcast.
            for (i in permissions.indices) {
                val permissionRequested = permissions[i]
                val isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED
                // Passed along with the grant flag so the presenter receives both values for each
                // permission.
                val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permissionRequested)
                Groot.debug(TAG, "permission $permissionRequested granted: $isGranted. should show rationale: $shouldShowRationale")
                permissionsPresenter.handlePermissionChange(permissionRequested, isGranted, shouldShowRationale)
            }
            permissionsPresenter.broadcastPermissionRequestCompletion()
        }
    }

    companion object {
        private var TAG = "AllPlaylistFragment"
        internal const val EXTRA_THEME_COLOR = "com.evtetec.datg.android.disneynow.playlists.ThemeColor"
        private const val PERMISSION_REQUEST: Int = 1003

        /**
         * The bundle's first argument is layout.toString(), which is "null" when layout is null.
         * The theme color is stored under EXTRA_THEME_COLOR for onCreate to read back.
         */
        fun newInstance(layout: Layout?, playlist: LayoutModule, isSingleShowPlaylist: Boolean, analyticsLayoutData: AnalyticsLayoutData, themeColor: Int): Fragment {
            val bundle = BasePlaylistFragment.getBundle(layout.toString(), layout, playlist, isSingleShowPlaylist, analyticsLayoutData)
            bundle.putInt(EXTRA_THEME_COLOR, themeColor)
            return AllPlaylistFragment().withBundle(bundle)
        }
    }
}
