/*
 * Renders a mixed list of content tiles, section title strings and ViewHolderType markers in a
 * RecyclerView. getItemViewType turns each item into a ViewHolderType code, and the rules for the
 * FAVORITE page differ from those for every other page. onCreateViewHolder uses that code to pick
 * a holder class and layout, and onBindViewHolder casts the item to match that holder. Clicking a
 * tile calls navigate, which asks the presenter for a link observable and subscribes to it on the
 * injected schedulers. Only the latest navigation subscription is kept, and animateTiles chooses
 * between an entrance animation and a plain reset each time a row is bound.
 */
package com.evtetec.datg.android.disney.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.evtetec.datg.android.disney.common.MultipleTiles
import com.evtetec.datg.android.disney.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.disney.extensions.animationsShouldRun
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disney.common.ui.animators.DATGAnimationUtils
import com.evtetec.datg.android.disney.common.ui.animators.DropPopTileAnimator
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.tabcategory.viewholder.FavoriteViewHolder
import com.evtetec.datg.android.disney.tabcategory.viewholder.ShowGameViewHolder
import com.evtetec.datg.android.disney.tabcategory.viewholder.VideoViewHolder
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.CollectionTile
import com.evtetec.datg.nebula.pluto.model.GameTile
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.VideoTile
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * tileList holds Any: Tile subclasses, String titles and, on the favorite page, ViewHolderType
 * values used as placeholder items; the adapter edits this list in place through addItem and
 * clear.
 */
open class MultipleTilesAdapter(
    protected val context: Context,
    protected val requestManager: RequestManager,
    protected var tileList: MutableList<Any>,
    protected val presenter: MultipleTiles.Presenter,
    protected val pageType: PageType,
    protected val isSingleShowPlaylist: Boolean,
    protected val calculateRatioByWidth: Boolean = true,
    protected val serverTime: Date? = null,
    protected val themeColor: Int? = null,
    private val videoStartSource: String?,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read at every bind, so changing it affects only rows bound afterwards; stopAnimations also
     * forces a rebind.
     */
    var animateTiles: Boolean = false

    /**
     * Starts as a subscription that has already finished, so the first setDisposable call can
     * dispose it with no null check.
     */
    private var disposable: Disposable = Observable.empty<Any>().subscribe()

    enum class PageType {
        HOME, SHOW_DETAILS, ALL_PAGE, FAVORITE
    }

    /**
     * The type ints are the view type codes RecyclerView passes back to onCreateViewHolder, so
     * they must stay distinct.
     */
    enum class ViewHolderType(val type: Int) {
        SHOW_TILE(1),
        COLLECTION_TILE(2),
        GAME_TILE(3),
        VIDEO_TILE(4),
        FAVORITE(5),
        EMPTY_FAVORITE(6),
        ADD_FAVORITE(7),
        OTHER(8)
    }

    /**
     * ShowTile maps to FAVORITE, the EMPTY_FAVORITE marker keeps its own type, and every other
     * ViewHolderType marker becomes ADD_FAVORITE; for example a SHOW_TILE marker yields
     * ADD_FAVORITE. Anything else, such as a String title, is OTHER.
     */
    private fun getFavoriteViewHolderType(value: Any): ViewHolderType =
        if (value is ShowTile) ViewHolderType.FAVORITE
        else if (value is ViewHolderType)
            if (value == ViewHolderType.EMPTY_FAVORITE) ViewHolderType.EMPTY_FAVORITE
            else ViewHolderType.ADD_FAVORITE
        else ViewHolderType.OTHER

    /**
     * Anything that is not one of these four tile classes, for example a section title String,
     * becomes OTHER and is later shown by a TextViewHolder.
     */
    private fun getGenericViewHolderType(value: Any): ViewHolderType =
        when {
            value is ShowTile -> ViewHolderType.SHOW_TILE
            value is CollectionTile -> ViewHolderType.COLLECTION_TILE
            value is GameTile -> ViewHolderType.GAME_TILE
            value is VideoTile -> ViewHolderType.VIDEO_TILE
            else -> ViewHolderType.OTHER
        }

    /**
     * FAVORITE, EMPTY_FAVORITE and ADD_FAVORITE have no branch of their own, so all three fall
     * through to the favorite card layout.
     */
    private fun getViewHolderLayout(viewType: Int) =
        when {
            viewType == MultipleTilesAdapter.ViewHolderType.SHOW_TILE.type
                    || viewType == MultipleTilesAdapter.ViewHolderType.COLLECTION_TILE.type -> R.layout.item_show_card

            viewType == MultipleTilesAdapter.ViewHolderType.GAME_TILE.type
            -> R.layout.item_game_card

            viewType == MultipleTilesAdapter.ViewHolderType.VIDEO_TILE.type
            -> R.layout.item_video_card

            viewType == MultipleTilesAdapter.ViewHolderType.OTHER.type -> {
                if (pageType == PageType.HOME) {
                    R.layout.item_home_title_card
                } else R.layout.item_title_card
            }
            else -> R.layout.item_favorite_card
        }


    /**
     * The subscription made here runs the presenter's link action. Each emitted item broadcasts a
     * cancel request, and errors are dropped by the empty handler. The same observable is handed
     * back to the caller for the holder's loading state.
     */
    private fun navigate(tile: Tile): Observable<Any> {
        // Title strings and ViewHolderType markers never match; index is -1 when no tile has a
        // matching id.
        val index = tileList.indexOfFirst { it is Tile && it.id == tile.id }
        val resource = tile.resource
        val link = tile.link

        val observable = presenter.goToLink(
            feature = resource,
            link = link,
            tile = tile,
            index = index,
            action = videoStartSource
        )
        // Disposes the previous navigation before storing this one, so after several quick taps
        // only the last navigation stays subscribed.
        setDisposable(
            observable.subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                    { presenter.publishManager.broadcastCancelRequest() },
                    {},
                    { Groot.info(TAG, "Navigating onComplete()") }
                )
        )
        return observable
    }

    private fun setDisposable(disposable: Disposable) {
        this.disposable.dispose()
        this.disposable = disposable
    }

    /**
     * itemCount equals tileList.size before the add, so the item is appended at the end.
     * Afterwards itemCount - 1 is its index: with a size of 3, the item goes in at 3, the size
     * becomes 4, and position 3 is notified.
     */
    fun addItem(item: Any) {
        tileList.add(itemCount, item)
        notifyItemInserted(itemCount - 1)
    }

    /**
     * setupCard gets every item, including placeholder markers. A click listener is set only for
     * items classed as FAVORITE, and the Tile check smart-casts the item for navigate.
     */
    fun bindFavoriteViewHolder(holder: FavoriteViewHolder, item: Any) {
        holder.setupCard(item)

        when (getFavoriteViewHolderType(item)) {
            ViewHolderType.FAVORITE -> {
                if (item is Tile) {
                    holder.favoriteCardView.setOnClickListener {
                        holder.loadingNextPage(navigate(item))
                    }
                }
            }
            else -> {}
        }
    }

    fun bindShowOrGameViewHolder(
        holder: ShowGameViewHolder, tile: Tile
    ) {
        // Collection tiles on the Home page use the game tile aspect ratio
        if (tile is CollectionTile && pageType == PageType.HOME) {
            val gameTileAspectWidth =
                context.resources.getInteger(R.integer.game_tile_aspect_ratio_width)
            val gameTileAspectHeight =
                context.resources.getInteger(R.integer.game_tile_aspect_ratio_height)
            holder.setupCardViewRatio(gameTileAspectWidth, gameTileAspectHeight)
        }

        // The click target here is the thumbnail, not the whole card as for video tiles.
        holder.titleTextView.text = tile.title
        holder.setupThumbnail(context, tile)
        holder.thumbnailImageView.setOnClickListener { holder.loadingNextPage(navigate(tile)) }
    }

    /**
     * The ratio mode is applied again on each bind, because a recycled holder may have been set up
     * for another row.
     */
    fun bindVideoViewHolder(holder: VideoViewHolder, videoTile: VideoTile) {
        holder.calculateAspectRatioByWidth(calculateRatioByWidth)
        holder.setupMetadata(videoTile)
        holder.setupThumbnail(videoTile)
        holder.videoCard.setOnClickListener { holder.loadingNextPage(navigate(videoTile)) }
    }

    fun bindTextViewHolder(holder: TextViewHolder, title: String) {
        holder.titleView.text = title
    }

    fun clear() {
        tileList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tileList.size

    /**
     * Public so callers can get the enum itself, not just the int code that getItemViewType
     * returns.
     */
    fun getViewHolderType(i: Int) =
        if (pageType == PageType.FAVORITE) {
            getFavoriteViewHolderType(tileList[i])
        } else {
            getGenericViewHolderType(tileList[i])
        }

    override fun getItemViewType(position: Int) = getViewHolderType(position).type

    /**
     * The casts depend on getItemViewType having sent each item to its matching holder: a
     * VideoTile to VideoViewHolder, other tiles to ShowGameViewHolder and OTHER items to
     * TextViewHolder. An OTHER item that is not a String would throw here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoViewHolder -> bindVideoViewHolder(holder, tileList[position] as VideoTile)
            is ShowGameViewHolder -> bindShowOrGameViewHolder(holder, tileList[position] as Tile)
            is FavoriteViewHolder -> bindFavoriteViewHolder(holder, tileList[position])
            else -> bindTextViewHolder(holder as TextViewHolder, tileList[position] as String)
        }

        // When animationsShouldRun is false, neither animation nor reset is applied to the view.
        if (!animationsShouldRun) return

        if (animateTiles) {
            DropPopTileAnimator.entranceAnimation(holder, position)
        } else {
            // Used when animateTiles is off, so a recycled view is reset rather than animated.
            DATGAnimationUtils.clearView(holder.itemView);
        }
    }

    /**
     * Each view is inflated with attachToRoot false, so it takes its layout params from the parent
     * and RecyclerView does the attaching. The cast in the video branch requires the presenter to
     * also implement BasePlaylist.Presenter whenever the list contains VideoTile items.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == MultipleTilesAdapter.ViewHolderType.VIDEO_TILE.type -> {
                VideoViewHolder(
                    context = context,
                    itemView = LayoutInflater.from(parent.context)
                        .inflate(getViewHolderLayout(viewType), parent, false),
                    presenter = presenter as BasePlaylist.Presenter,
                    serverTime = serverTime,
                    isSingleShowPlaylist = isSingleShowPlaylist,
                    themeColor = themeColor,
                    requestManager = requestManager,
                    resources = context.resources
                )
            }

            viewType == MultipleTilesAdapter.ViewHolderType.OTHER.type -> {
                TextViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(getViewHolderLayout(viewType), parent, false)
                )
            }

            viewType == MultipleTilesAdapter.ViewHolderType.GAME_TILE.type
                    || viewType == MultipleTilesAdapter.ViewHolderType.SHOW_TILE.type
                    || viewType == MultipleTilesAdapter.ViewHolderType.COLLECTION_TILE.type -> {
                ShowGameViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(getViewHolderLayout(viewType), parent, false),
                    requestManager
                )
            }
            else -> {
                FavoriteViewHolder(
                    itemView = LayoutInflater.from(parent.context)
                        .inflate(getViewHolderLayout(viewType), parent, false),
                    context = context, requestManager = requestManager, themeColor = themeColor
                )
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so each one takes the non-animated branch in
     * onBindViewHolder.
     */
    fun stopAnimations(){
        animateTiles = false;
        notifyDataSetChanged();
    }

    companion object {
        /**
         * Log tag passed to Groot when a navigation completes.
         */
        const val TAG = "MultipleTilesAdapter"
    }
}
