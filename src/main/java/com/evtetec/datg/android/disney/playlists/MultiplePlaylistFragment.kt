/*
 * Abstract fragment that shows a paged grid of tiles driven by an injected presenter. The
 * presenter pushes tiles into addTiles, which turns them into adapter items through the factory
 * and asks for another page while the grid holds fewer than a configured minimum. Subclasses
 * supply injection, and newInstance builds the argument bundle whose theme color onCreate reads
 * back. Runtime permission results are passed one by one to the permissions presenter, and a
 * camera-and-mic rationale dialog can re-request them. Adapter-dependent methods do nothing, or
 * report zero, until createPlaylistAdapter has run.
 */
package com.evtetec.datg.android.disney.playlists

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.common.getDefaultColor
import com.evtetec.datg.android.disney.common.showGenericErrorMessage
import com.evtetec.datg.android.disney.common.showMessageDialog
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.common.adapter.AnimatedItemAdapter
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist
import com.evtetec.datg.android.disney.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.withBundle
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.android.starlord.playlists.BasePlaylistFragment
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

abstract class MultiplePlaylistFragment : BasePlaylistFragment(), BasePlaylist.View {

    @Inject
    lateinit var factory: AdapterItem.Factory
    @Inject
    lateinit var presenter: BasePlaylist.Presenter
    @Inject
    lateinit var permissionsPresenter: Permissions.Presenter

    private var themeColorArgument: Int? = null
    private var itemAdapter: AnimatedItemAdapter? = null

    abstract override fun inject(layout: Layout?, module: LayoutModule, analyticsLayoutData: AnalyticsLayoutData, layoutObservable: PublishSubject<Layout>?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getInt yields 0 when the key is absent, so after this line the field holds a
        // value rather than null; arguments!! throws if the fragment was created without a bundle.
        themeColorArgument = arguments!!.getInt(EXTRA_THEME_COLOR)
    }

    override fun createPlaylistAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The adapter is kept in a field so later addTiles, clear and notify calls reach this same
        // instance; calling this again replaces it and drops the earlier items.
        itemAdapter = AnimatedItemAdapter(viewHolderFactory = factory.getViewHolderFactory())

        itemAdapter?.animateTiles = true

        @Suppress("UNCHECKED_CAST")
        return itemAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    }

    override fun addTiles(tiles: List<Any>) {
        // Tiles the factory maps to null are skipped, so the adapter may grow by fewer items than
        // tiles.size.
        tiles.mapNotNull { factory.createAdapterItem(it) }
                .forEach { itemAdapter?.addItem(it) }

        // For example, with a minimum of 6 and 4 items after adding, another page is requested;
        // the check repeats each time the presenter delivers more tiles.
        if (getAdapterSize() < resources.getInteger(R.integer.minimum_tile_count)) {
            getNextPage()
        }
    }

    //============================================================================
    // FRAGMENT METHODS
    //============================================================================

    override fun setupVideoPlaylist() {
        super.setupVideoPlaylist()
        videoPlaylist?.addItemDecoration(DisneyTileItemSpaceDecoration(resources.getDimensionPixelSize(R.dimen.grid_spacing)))
        // Any scroll state change, including settling back to idle, stops running tile animations.
        videoPlaylist?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                itemAdapter?.stopAnimations()
            }
        })
    }

    /**
     * Reports 0 before createPlaylistAdapter has created the adapter.
     */
    override fun getAdapterSize(): Int = itemAdapter?.itemCount ?: 0

    override val spanCount: Int
        get() = resources.getInteger(R.integer.showdetail_module_video_column_count)

    /**
     * Uses the bundle color when set, otherwise the default for the presenter's profile group;
     * activity!! throws if the fragment is detached.
     */
    override fun getThemeColor(): Int =
        if (themeColorArgument != null) {
            themeColorArgument!!
        } else {
            getDefaultColor(presenter.getProfileGroup(), activity!!)
        }

    override fun initializePresenter() {
        presenter.initialize()
    }

    override fun destroyPresenter() {
        presenter.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for this fragment's request code are handled; empty arrays skip the
        // per-permission calls and the completion broadcast.
        if (requestCode == PERMISSION_REQUEST && permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            // The index pairs each permission with the grant result at the same position, which
            // relies on both arrays having equal length.
            var index = 0
            for (permission in permissions) {
                val granted = grantResults[index] == PackageManager.PERMISSION_GRANTED
                val showPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permission)

                Groot.debug(TAG, "permission $permission granted: $granted. should show rationale: $showPermissionRationale")

                permissionsPresenter.handlePermissionChange(permission, granted, showPermissionRationale)
                index++
            }

            // Sent once, after every permission change in this result has been reported.
            permissionsPresenter.broadcastPermissionRequestCompletion()
        }
    }

    override fun showPermissionRationale(permissionsType: Permissions.PermissionsType, permissionsArray: Array<String>) {
        when (permissionsType) {
            // Only CAMERA_AND_MIC shows a dialog; its positive action re-requests the same
            // permissions with PERMISSION_REQUEST, so the answer returns to
            // onRequestPermissionsResult above.
            Permissions.PermissionsType.CAMERA_AND_MIC -> showMessageDialog(
                    getString(R.string.games_permission_rationale_title),
                    getString(R.string.games_permission_rationale_text),
                    getString(R.string.games_permission_rationale_button),
                    positiveAction = { requestPermission(permissionsArray, PERMISSION_REQUEST) }
            )
            else -> {}
        }
    }

    override fun getNextPage() {
        presenter.requestNextTiles()
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun showGenericErrorDialog() {
        showGenericErrorMessage()
    }

    override fun clear() {
        itemAdapter?.clear()
    }

    override fun notifyAdapterDataSetChanged() {
        itemAdapter?.notifyDataSetChanged()
    }

    override fun requestPermission(permissionsArray: Array<String>, requestCode: Int) {
        requestPermissions(permissionsArray, requestCode)
    }

    /**
     * Returns true when a pending VOD navigation was cancelled and its clicked flag reset, letting
     * the caller consume the event; otherwise false.
     */
    override fun cancelPendingNavigation(): Boolean {
        if (presenter.getVodClicked()) {
            presenter.cancelPendingNavigation()
            presenter.toggleVodClicked(false)
            return true
        }

        return false
    }

    companion object {
        private const val TAG = "MultiplePlaylistFragment"

        /**
         * The same key is written by newInstance and read in onCreate.
         */
        private val EXTRA_THEME_COLOR = "com.evtetec.datg.android.disneynow.playlists.ThemeColor"
        private val PERMISSION_REQUEST = 1004

        fun <T : MultiplePlaylistFragment> newInstance(
                layout: Layout? = null,
                playlist: LayoutModule,
                showHeaderText: Boolean,
                analyticsLayoutData: AnalyticsLayoutData,
                @ColorInt themeColor: Int,
                multiplePlaylistFragment: Class<T>): Fragment {

            // The playlist's toString() is passed as the first getBundle argument, and the theme
            // color is added to that same bundle.
            val bundle = BasePlaylistFragment.getBundle(playlist.toString(), layout, playlist, showHeaderText, analyticsLayoutData).apply {
                putInt(EXTRA_THEME_COLOR, themeColor)
            }

            // Class.newInstance needs an accessible no-argument constructor on T and throws
            // otherwise.
            return multiplePlaylistFragment.newInstance().withBundle(bundle)
        }
    }
}
