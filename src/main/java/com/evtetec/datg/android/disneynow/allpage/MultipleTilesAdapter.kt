/*
 * Displays a mixed list of items in a RecyclerView: tiles of several kinds, plain strings shown as
 * titles, and, on the favorites page, ViewHolderType constants used as placeholder cards.
 * getItemViewType maps each item to a ViewHolderType by its runtime class and the page type;
 * onCreateViewHolder inflates the matching layout and builds a holder; onBindViewHolder picks a
 * bind method by holder class. A tap calls navigate, which subscribes to the presenter's link
 * observable on the given schedulers, keeps only the newest subscription and hands the observable
 * to the holder. The animateTiles flag decides on each bind whether a tile plays its entrance
 * animation or has its animation state cleared.
 */
package com.evtetec.datg.android.disneynow.allpage

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.RequestManager
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.allpage.viewholder.FavoriteViewHolder
import com.evtetec.datg.android.disneynow.allpage.viewholder.ShowGameViewHolder
import com.evtetec.datg.android.disneynow.allpage.viewholder.VideoViewHolder
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.disneynow.common.extension.animationsShouldRun
import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist
import com.evtetec.datg.android.disneynow.common.presenter.MultipleTiles
import com.evtetec.datg.android.disney.common.ui.animators.DATGAnimationUtils
import com.evtetec.datg.android.disneynow.common.ui.animators.DropPopTileAnimator
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.CollectionTile
import com.evtetec.datg.nebula.pluto.model.GameTile
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.VideoTile

import java.util.Date

import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Adapters that can display different types of tiles:
 * video tiles, show tiles, collection tiles (for now)
 */
open class MultipleTilesAdapter(protected val context: Context,
                                protected val requestManager: RequestManager,
                                protected var tileList: MutableList<Any>,
                                protected val presenter: MultipleTiles.Presenter,
                                protected val pageType: PageType,
                                protected val isSingleShowPlaylist: Boolean,
                                protected val calculateRatioByWidth: Boolean = true,
                                protected val serverTime: Date? = null,
                                protected val themeColor: Int? = null,
                                private val subscribeOn: Scheduler = Schedulers.io(),
                                private val observeOn: Scheduler = AndroidSchedulers.mainThread()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Log tag used by navigate for its error and completion messages.
         */
        const val TAG = "MultipleTilesAdapter"
    }

    /**
     * Enum used to set the type of page this adapter is being used in.
     */
    enum class PageType {
        /**
         * Chooses both the item-to-type mapping in getViewHolderType and the layout used for title
         * rows.
         */
        HOME, SHOW_DETAILS, ALL_PAGE, FAVORITE
    }

    /**
     * View Holder type names and identifiers
     */
    enum class ViewHolderType(val type: Int) {
        /**
         * The type numbers are what getItemViewType returns and onCreateViewHolder receives; on
         * the favorites page these constants also sit in tileList as items.
         */
        SHOW_TILE(1), COLLECTION_TILE(2), GAME_TILE(3), VIDEO_TILE(4), FAVORITE(5), EMPTY_FAVORITE(6), ADD_FAVORITE(7), OTHER(8)
    }

    /**
     * Read on every bind, and only when animationsShouldRun is true; while false, bound views have
     * their animation state cleared, so recycled views do not keep an earlier animation.
     */
    var animateTiles = false

    /**
     * Setting a new subscription unsubscribes the previous one.
     */
    private var subscription: Subscription = Observable.empty<Any>().subscribe()
        set(value) {
            // The old subscription is cancelled before it is replaced; the initial value is a
            // subscription to an empty observable, so the first assignment also has something to
            // cancel.
            subscription.unsubscribe()
            field = value
        }

    override fun getItemCount(): Int {
        return tileList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a VideoTile on a non-favorites page maps to VIDEO_TILE, so 4 is returned and
        // later passed back to onCreateViewHolder.
        return getViewHolderType(position).type
    }

    /**
     * Creates the [RecyclerView.ViewHolder] for the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            // The video holder receives the presenter cast to BasePlaylist.Presenter, together
            // with serverTime, themeColor and the single-show flag.
            viewType == ViewHolderType.VIDEO_TILE.type -> VideoViewHolder(context, LayoutInflater.from(parent.context).inflate(getViewHolderLayout(viewType), parent, false),
                    presenter as BasePlaylist.Presenter, serverTime, isSingleShowPlaylist, themeColor, requestManager, context.resources)
            viewType == ViewHolderType.OTHER.type -> TextViewHolder(LayoutInflater.from(parent.context).inflate(getViewHolderLayout(viewType), parent, false))
            // Show, collection and game tiles share one holder class but differ in layout (show
            // card vs game card); FAVORITE, EMPTY_FAVORITE and ADD_FAVORITE fall to the else
            // branch and get the favorite card.
            viewType == ViewHolderType.GAME_TILE.type
                    || viewType == ViewHolderType.SHOW_TILE.type
                    || viewType == ViewHolderType.COLLECTION_TILE.type -> ShowGameViewHolder(LayoutInflater.from(parent.context).inflate(getViewHolderLayout(viewType), parent, false), requestManager)
            else -> FavoriteViewHolder(LayoutInflater.from(parent.context).inflate(getViewHolderLayout(viewType), parent, false), context, requestManager, themeColor)
        }
    }

    /**
     * Binds the data to its view.
     * Accessing the "tileList" variable keeps getting updated data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class, and each cast relies on the item at this position being the
        // one whose type created the holder; on the favorites page anything that is not a ShowTile
        // or a ViewHolderType becomes a TextViewHolder and is cast to String.
        when {
            holder is VideoViewHolder -> bindVideoViewHolder(holder, tileList[position] as VideoTile)
            holder is ShowGameViewHolder -> bindShowOrGameViewHolder(holder, tileList[position] as Tile)
            holder is FavoriteViewHolder -> bindFavoriteViewHolder(holder, tileList[position])
            else -> bindTextViewHolder(holder as TextViewHolder, tileList[position] as String)
        }

        // Clear animation or bind with animator depending on flag
        if (animationsShouldRun) {
            // When animationsShouldRun is false, neither branch runs and the view is left as it
            // is.
            if (animateTiles) {
                DropPopTileAnimator.entranceAnime(holder, position)
            } else {
                DATGAnimationUtils.clearView(holder.itemView)
            }
        }
    }

    /**
     * ShowTile or GameTile specific binding logic.
     */
    fun bindShowOrGameViewHolder(holder: ShowGameViewHolder, tile: Tile) {

        /**
         * Changes the cardview ratio for the collection items only if we are on the Home Page.
         * This way not all collection tiles get the change.
         */
        if (tile is CollectionTile && pageType == PageType.HOME) {
            // Only collection tiles on the home page get the game aspect ratio; other tiles and
            // pages do not call setupCardViewRatio here.
            holder.setupCardViewRatio(context.resources.getInteger(R.integer.game_tile_aspect_ratio_width),
                    context.resources.getInteger(R.integer.game_tile_aspect_ratio_height))
        }

        holder.titleTextView.text = tile.title
        holder.setupThumbnail(context, tile)
        // navigate is called only when the thumbnail is tapped, so the navigation subscription
        // starts at the click, and its observable is passed to loadingNextPage.
        holder.thumbnailImageView.setOnClickListener { holder.loadingNextPage(navigate(tile)) }
    }

    /**
     * VideoTile specific binding logic.
     */
    fun bindVideoViewHolder(holder: VideoViewHolder, videoTile: VideoTile) {
        // Uses the constructor flag, which defaults to true.
        holder.calculateAspectRatioByWidth(calculateRatioByWidth)
        holder.setupMetadata(videoTile)
        holder.setupThumbnail(videoTile)
        holder.videoCard.setOnClickListener { v -> holder.loadingNextPage(navigate(videoTile)) }
    }

    /**
     * FavoriteTile specific binding logic.
     */
    fun bindFavoriteViewHolder(holder: FavoriteViewHolder, item: Any) {
        holder.setupCard(item)

        // Only ShowTile items map to FAVORITE, so only they get a click listener; EMPTY_FAVORITE
        // and ADD_FAVORITE cards get none from this method.
        val type = getFavoriteViewHolderType(item)
        when (type) {
            // The `is Tile` check smart-casts item so it can be passed to navigate.
            ViewHolderType.FAVORITE -> if (item is Tile)
                holder.favoriteCardView.setOnClickListener { v ->
                    holder.loadingNextPage(navigate(item))
                }
            else -> {
            }
        }
    }

    fun bindTextViewHolder(holder: TextViewHolder, title: String) {
        holder.titleView.text = title
    }

    fun addItem(item: Any) {
        // Index itemCount equals the current size, so the item is appended at the end.
        tileList.add(itemCount, item)
        // After the add, itemCount has grown by one, so itemCount - 1 is the new item's index:
        // with 3 items the new one lands at 3 and position 3 is reported.
        notifyItemInserted(itemCount - 1)
    }

    fun clear() {
        // Clears the same list object passed to the constructor, so any other holder of that
        // reference also sees it emptied.
        tileList.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the corresponding View Holder type according to the page we are in.
     * There are a different amount of viewholders on each page.
     */
    fun getViewHolderType(position: Int): ViewHolderType {
        // The favorites page maps ShowTile to FAVORITE, ViewHolderType items to EMPTY_FAVORITE or
        // ADD_FAVORITE, and everything else to OTHER; other pages map by tile class.
        return if (pageType == PageType.FAVORITE) getFavoriteViewHolderType(tileList[position]) else {
            getGenericViewHolderType(tileList[position])
        }
    }

    /**
     * Navigates to different fragments depending on the link.
     */
    private fun navigate(tile: Tile): Observable<Any> {
        val resource = tile.resource
        val link = tile.link

        // The returned observable is this one, without the subscribeOn and observeOn applied
        // below.
        val navigateObservable = presenter.goToLink(resource, link, tile)
        // Assigning through the setter cancels the previous navigation subscription, so after
        // rapid taps only the latest navigation is observed.
        subscription = navigateObservable.subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        Action1<Any> {
                            // Runs for each emitted item on the observeOn scheduler, the main
                            // thread by default.
                            presenter.publishManager.broadcastCancelRequest()
                        },
                        Action1<Throwable> { throwable ->
                            Log.e(TAG, "Error on navigating", throwable)
                        },
                        Action0 {
                            // Logged once the navigation observable completes without error.
                            Groot.info(TAG, "Navigating onCompleted()")
                        }
                )

        return navigateObservable
    }

    /**
     * Layout resource used for each view type.
     */
    private fun getViewHolderLayout(viewType: Int): Int {
        // Show and collection use the show card, game the game card, video the video card, OTHER a
        // home title card on HOME and a title card elsewhere, and every remaining type the
        // favorite card.
        return if (viewType == ViewHolderType.SHOW_TILE.type ||
                viewType == ViewHolderType.COLLECTION_TILE.type) {
            R.layout.item_show_card
        } else if (viewType == ViewHolderType.GAME_TILE.type) {
            R.layout.item_game_card
        } else if (viewType == ViewHolderType.VIDEO_TILE.type) {
            R.layout.item_video_card
        } else if (viewType == ViewHolderType.OTHER.type) {
            if (pageType == PageType.HOME) R.layout.item_home_title_card else R.layout.item_title_card
        } else {
            R.layout.item_favorite_card
        }
    }

    private fun getFavoriteViewHolderType(item: Any): ViewHolderType {
        return if (item is ShowTile) {
            ViewHolderType.FAVORITE
        } else if (item is ViewHolderType) {
            // Any ViewHolderType value other than EMPTY_FAVORITE, including OTHER or a tile type,
            // is shown as ADD_FAVORITE.
            if (item == ViewHolderType.EMPTY_FAVORITE) ViewHolderType.EMPTY_FAVORITE else ViewHolderType.ADD_FAVORITE
        } else {
            ViewHolderType.OTHER
        }
    }

    private fun getGenericViewHolderType(item: Any): ViewHolderType {
        return when (item) {
            is ShowTile -> ViewHolderType.SHOW_TILE
            is CollectionTile -> ViewHolderType.COLLECTION_TILE
            is GameTile -> ViewHolderType.GAME_TILE
            is VideoTile -> ViewHolderType.VIDEO_TILE
            else -> {
                // Non-tile items such as title strings land here and are bound as text rows.
                ViewHolderType.OTHER
            }
        }
    }

    fun stopAnimations() {
        // Rebinding everything after clearing the flag lets visible holders have their animation
        // state cleared when animations run.
        animateTiles = false
        notifyDataSetChanged()
    }
}
