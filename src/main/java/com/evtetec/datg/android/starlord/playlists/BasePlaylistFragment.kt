/*
 * Turns a bundle into a grid of tiles. getBundle packs the layout, the playlist module, the header
 * flag and the analytics data, and onViewCreated unpacks them, sets the header text and passes
 * them to the subclass's inject. After that it builds the grid and starts the presenter, so
 * anything createPlaylistAdapter and initializePresenter read from injection is already in place.
 * onDestroyView reverses this by destroying the presenter and dropping the RecyclerView reference.
 */
package com.evtetec.datg.android.starlord.playlists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.starlord.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.show.ShowDetails
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * A grid of a playlist module's tiles. Subclasses inject their presenter, make the adapter and
 * load pages; this class reads the arguments, sets up the grid and runs the presenter's life.
 * Layout changes of a show details host reach the presenter through its layout subject.
 */
abstract class BasePlaylistFragment : Fragment() {

    /**
     * Field-injected, but this class itself never reads navigator or geoStatusRepository.
     */
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var geoStatusRepository: GeoStatusRepository

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null before the view exists and
     * after the view is destroyed.
     */
    protected var videoPlaylist: RecyclerView? = null

    /**
     * Number of grid columns, read once when setupVideoPlaylist makes the layout manager.
     */
    abstract val spanCount: Int

    /**
     * Called from onViewCreated before the grid is built, with the unpacked arguments and a layout
     * subject that is never null at this call.
     */
    abstract fun inject(layout: Layout?, playlist: LayoutModule, analyticsLayoutData: AnalyticsLayoutData,
                        layoutSubject: PublishSubject<Layout>?)

    abstract fun createPlaylistAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>

    /**
     * Runs last in onViewCreated, after the adapter is attached; the default does nothing.
     */
    open fun initializePresenter() {}

    /**
     * Called first in onDestroyView, while videoPlaylist still refers to the view.
     */
    abstract fun destroyPresenter()

    abstract fun getNextPage()

    abstract fun notifyAdapterDataSetChanged()

    /**
     * Lets a subclass adjust the layout manager before it is attached; the default returns it
     * unchanged.
     */
    open fun setUpGridLayoutManager(layoutManager: GridLayoutManager): GridLayoutManager = layoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_base_playlist, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no arguments were set, so the fragment needs the bundle
        // from getBundle.
        val args = requireArguments()
        // The layout may be null because getBundle accepts null, while the playlist and the
        // analytics data are required and the !! throws when either is missing.
        val layout = args.getParcelable<Layout>(ARG_LAYOUT)
        val playlist = args.getParcelable<LayoutModule>(ARG_PLAYLIST)!!
        val analyticsLayoutData = args.getParcelable<AnalyticsLayoutData>(ARG_ANALYTICS_LAYOUT_DATA)!!
        view.findViewById<TextView>(R.id.playlistHeaderText).apply {
            text = playlist.title
            // The header shows only when the flag is set and the title has text, so a true flag
            // with a null title still hides it.
            setVisible(args.getBoolean(ARG_SHOW_HEADER_TEXT) && !playlist.title.isNullOrEmpty())
        }
        videoPlaylist = view.findViewById(R.id.videoPlaylist)
        // A host that is not a ShowDetails.View, or whose subject is null, gets a new
        // PublishSubject, so inject always receives a subject.
        inject(layout, playlist, analyticsLayoutData,
            (activity as? ShowDetails.View)?.layoutSubject ?: PublishSubject.create())
        // Runs after inject so the adapter and presenter can use what the subclass injected.
        setupVideoPlaylist()
        initializePresenter()
    }

    open fun setupVideoPlaylist() {
        // The layout manager is attached before the adapter, with spanCount columns.
        videoPlaylist?.layoutManager = setUpGridLayoutManager(GridLayoutManager(requireContext(), spanCount))
        videoPlaylist?.adapter = createPlaylistAdapter()
    }

    override fun onDestroyView() {
        // The presenter is destroyed before the view reference is dropped and before super runs.
        destroyPresenter()
        videoPlaylist = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TAG = "com.evtetec.datg.android.starlord.playlists.tag"
        private const val ARG_LAYOUT = "com.evtetec.datg.android.starlord.playlists.layout"
        private const val ARG_PLAYLIST = "com.evtetec.datg.android.starlord.playlists.playlist"
        private const val ARG_SHOW_HEADER_TEXT = "com.evtetec.datg.android.starlord.playlists.showHeaderText"
        private const val ARG_ANALYTICS_LAYOUT_DATA = "com.evtetec.datg.android.starlord.playlists.analyticsLayoutData"

        /**
         * The arguments of a playlist screen: the layout, the playlist module of it, whether the
         * module's title shows above the grid, and the analytics data of the module.
         */
        fun getBundle(tag: String, layout: Layout?, playlist: LayoutModule, showHeaderText: Boolean,
                      analyticsLayoutData: AnalyticsLayoutData): Bundle = Bundle().apply {
            // The tag is stored here, but onViewCreated never reads it back.
            putString(ARG_TAG, tag)
            putParcelable(ARG_LAYOUT, layout)
            putParcelable(ARG_PLAYLIST, playlist)
            putBoolean(ARG_SHOW_HEADER_TEXT, showHeaderText)
            putParcelable(ARG_ANALYTICS_LAYOUT_DATA, analyticsLayoutData)
        }
    }
}
