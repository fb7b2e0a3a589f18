/*
 * Shows a playlist module's tiles in a grid backed by an animated adapter; concrete subclasses
 * supply the injection. newInstance packs the layout, the playlist, a theme color and a video
 * start source into the arguments, and onCreate reads the last two back. The presenter drives
 * paging: addTiles turns each tile into an adapter item through the injected factory and asks for
 * another page while the adapter holds fewer items than a resource minimum. The adapter exists
 * only after createPlaylistAdapter, and until then tile and clear calls do nothing. The fragment
 * also runs the runtime permission flow: a rationale dialog for camera and microphone, then
 * per-permission results forwarded to the permissions presenter.
 */
package com.evtetec.datg.android.disney.playlists

import android.content.pm.PackageManager
import android.os.Bundle

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.common.getDefaultColor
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

/**
 * Shows the tiles of a playlist module in a grid.
 */
abstract class AllPlaylistFragment : BasePlaylistFragment(), BasePlaylist.View {

    /**
     * Null until createPlaylistAdapter runs; every use goes through a safe call, so tiles added
     * earlier are dropped.
     */
    private var itemAdapter: AnimatedItemAdapter? = null

    /**
     * Filled from the arguments in onCreate; while it is null, getThemeColor falls back to the
     * profile group's default color.
     */
    private var themeColor: Int? = null

    /**
     * Used as the prefix of the navigation category handed to each created adapter item.
     */
    private var videoStartSource: String? = null

    @Inject
    lateinit var presenter: BasePlaylist.Presenter
    @Inject
    lateinit var permissionsPresenter: Permissions.Presenter

    @Inject lateinit var factory: AdapterItem.Factory

    companion object {

        private const val TAG = "AllPlaylistFragment"

        /**
         * Argument key for the theme color of the tiles
         */
        private const val EXTRA_THEME_COLOR = "com.evtetec.datg.android.disneynow.playlists.ThemeColor"

        /**
         * Argument key for the video start source
         */
        private const val EXTRA_VIDEO_START_SOURCE = "com.evtetec.datg.android.disneynow.playlists.VideoStartSource"

        /**
         * The permission request code
         */
        private const val PERMISSION_REQUEST = 1003

        /**
         * The target class is created reflectively with Class.newInstance, so it needs a public
         * no-argument constructor. A null videoStartSource is stored as a null string in the
         * bundle.
         */
        fun <T : AllPlaylistFragment> newInstance(layout: Layout, playlist: LayoutModule,
                                                  flag: Boolean,
                                                  analyticsLayoutData: AnalyticsLayoutData,
                                                  themeColor: Int,
                                                  videoStartSource: String? = null,
                                                  allPlaylistFragment: Class<T>): Fragment {
            // The layout's string form is passed as the first argument of the shared base bundle
            // builder.
            val bundle = BasePlaylistFragment.getBundle(layout.toString(),
                    layout, playlist, flag, analyticsLayoutData)
            bundle.putInt(EXTRA_THEME_COLOR, themeColor)
            bundle.putString(EXTRA_VIDEO_START_SOURCE, videoStartSource)
            return allPlaylistFragment.newInstance().withBundle(bundle)
        }
    }

    override fun destroyPresenter() {
        presenter.onDestroy()
    }

    override fun initializePresenter() {
        presenter.initialize()
    }

    abstract override fun inject(layout: Layout?, playlist: LayoutModule,
                                 analyticsLayoutData: AnalyticsLayoutData, layoutSubject: PublishSubject<Layout>?)

    override fun createPlaylistAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // Each call replaces any earlier adapter, so items held by a previous one are not carried
        // over.
        itemAdapter = AnimatedItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        itemAdapter!!.animateTiles = true
        // The unchecked cast to the generic adapter type is needed for the base class's return
        // type.
        return itemAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    }

    override fun clear() {
        itemAdapter?.clear()
    }

    override fun addTiles(tiles: List<Any>) {
        // A start source of "home" gives "home:details"; a null source gives a null category.
        val navCategory = videoStartSource?.run { "$videoStartSource:details" }
        tiles.forEach { tile ->
            factory.createAdapterItem(tile, navCategory)?.let {
                itemAdapter?.addItem(it)
            }
        }
        // Checked after every batch. For example, with a minimum of 6 and 4 items in the adapter,
        // another page is requested at once, and this repeats on each later batch until the count
        // reaches the minimum.
        if (getAdapterSize() < resources.getInteger(R.integer.minimum_tile_count)) {
            getNextPage()
        }
    }

    override fun notifyAdapterDataSetChanged() {
        itemAdapter?.notifyDataSetChanged()
    }

    /**
     * The fallback needs an attached activity; the !! throws if it is called while detached.
     */
    override fun getThemeColor() = themeColor ?: getDefaultColor(presenter.getProfileGroup(), activity!!)

    override fun getAdapterSize(): Int = itemAdapter?.itemCount ?: 0

    override fun getNextPage() {
        presenter.requestNextTiles()
    }

    override fun setUpGridLayoutManager(layoutManager: GridLayoutManager): GridLayoutManager {
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Title cards span the full row and every other item takes one column, so with a
                // span count of 3 a title card fills a row by itself.
                return when (itemAdapter?.getItemViewType(position)) {
                    R.layout.item_title_card -> layoutManager.spanCount
                    else -> 1
                }
            }
        }
        return layoutManager
    }

    override val spanCount: Int
        get() = resources.getInteger(R.integer.showdetail_module_video_column_count)

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun showGenericErrorDialog() {
        // The explicit super<BasePlaylist.View> picks the View interface's implementation over the
        // one inherited from the base fragment.
        super<BasePlaylist.View>.showGenericErrorDialog()
    }

    /**
     * If a video click is still pending, cancel its navigation and reset the clicked flag
     */
    override fun cancelPendingNavigation(): Boolean {
        // Returns true when a pending click was cancelled, and false when nothing was pending.
        if (presenter.getVodClicked()) {
            presenter.cancelPendingNavigation()
            presenter.toggleVodClicked(false)
            return true
        }
        return false
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The !! throws if the fragment was created without arguments, as happens when newInstance
        // is bypassed.
        themeColor = arguments!!.getInt(EXTRA_THEME_COLOR)
        videoStartSource = arguments!!.getString(EXTRA_VIDEO_START_SOURCE)
    }

    /**
     * Called when the activity has detected the user's response to a permission prompt
     * @param requestCode: got from the permission request code
     * @param permissions: the information that is expressive of the permission that was asked
     * @param grantResults: the results from the grant from the user
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for other request codes are ignored here. Empty arrays, which Android delivers
        // when the request is interrupted, skip the whole block, including the completion
        // broadcast.
        if (requestCode == PERMISSION_REQUEST) {
            if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {

                for ((index, permissionString) in permissions.withIndex()) {
                    // grantResults is read at the same index as permissions, so the two arrays are
                    // assumed to be the same length.
                    val isGranted = grantResults[index] == PackageManager.PERMISSION_GRANTED
                    // The rationale check runs after the user answers, so it reflects the state
                    // after this prompt.
                    val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permissionString)
                    Groot.debug(TAG, "permission $permissionString granted: $isGranted. should show rationale: $showRationale")

                    permissionsPresenter.handlePermissionChange(permissionString, isGranted, showRationale)
                }

                // Broadcast once, after every permission in the batch has been handed to the
                // presenter.
                permissionsPresenter.broadcastPermissionRequestCompletion()

            }
        }
    }

    override fun showPermissionRationale(permissionsType: Permissions.PermissionsType, permissionsArray: Array<String>) {
        /**
         * Show rationale dialogs based on what the type of the permission is
         * @param permissionsType: this is the type of the permission
         * @param permissionsArray: the array of the permissions
         */
        when(permissionsType) {

            // Only the camera-and-microphone type shows a dialog; any other type produces no
            // prompt.
            Permissions.PermissionsType.CAMERA_AND_MIC -> {

                val title = getString(R.string.games_permission_rationale_title)
                val message = getString(R.string.games_permission_rationale_text)
                val buttonMessage = getString(R.string.games_permission_rationale_button)

                // Confirming re-requests with PERMISSION_REQUEST, so the answer comes back through
                // onRequestPermissionsResult above.
                showMessageDialog(title, message, buttonMessage, positiveAction = {
                    requestPermission(permissionsArray, PERMISSION_REQUEST)
                })
            }

            else -> {}
        }
    }

    override fun requestPermission(permissionsArray: Array<String>, requestCode: Int) {
        // Uses the fragment's own requestPermissions, so the result is delivered to this fragment
        // rather than only to its activity.
        requestPermissions(permissionsArray, requestCode)
    }

    override fun setupVideoPlaylist() {
        super.setupVideoPlaylist()
        // The spacing decoration is added on every call, so calling this twice would stack the
        // spacing.
        videoPlaylist?.addItemDecoration(DisneyTileItemSpaceDecoration(
                resources.getDimensionPixelSize(R.dimen.grid_spacing)))
        videoPlaylist?.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll state change, including the return to idle, stops the running tile
                // animations.
                itemAdapter?.stopAnimations()
            }
        })
    }

}
