/*
 * Binds the home hero carousel. Each bind turns the hero tile group into carousel pages, sets
 * rotation and swiping from the page count, and installs a fresh page adapter whose click, arrow
 * and focus callbacks route back into this item. Selecting a page subscribes to the presenter's
 * goToLink stream, and the progress animation shows until that stream emits, fails or completes.
 * The carousel view and parsed pages live in lateinit fields that onBindViewHolder fills, so
 * onFocusChange and the arrow handlers depend on a bind having happened first. Page-selection
 * events go to the presenter with the same theme filter used to build the pages.
 */
package com.evtetec.datg.android.disney.ott.common.adapter.item

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.common.HeroTile
import com.evtetec.datg.android.disney.common.ui.animators.ScaleViewAnimator
import com.evtetec.datg.android.disney.common.ui.hero.CarouselHeroTransformer
import com.evtetec.datg.android.disney.common.ui.hero.Direction
import com.evtetec.datg.android.disney.home.Home
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.adapter.viewholder.HeroViewHolder
import com.evtetec.datg.android.disney.ott.home.CarouselMetaDataItem
import com.evtetec.datg.android.disney.ott.home.HomeHeroCarouselMetaDataAdapter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getHeroCycleDuration
import com.evtetec.datg.android.starlord.common.extensions.getHeroTheme
import com.evtetec.datg.android.starlord.common.extensions.getHomeHeroImage
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.guardians.ui.carouselview.CarouselView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The curated AdapterItem that handles creating/updating the Hero Viewholder
 */
class HeroAdapterItem(
    override val layoutResource: Int,
    private val heroTile: HeroTile,
    private val presenter: Home.Presenter,
    private val analyticsTracker: AnalyticsTracker?
    ) : AdapterItem, View.OnFocusChangeListener {

    /**
     * Set on each bind and read by onFocusChange to toggle the arrows; reading it before the first
     * bind throws UninitializedPropertyAccessException.
     */
    private lateinit var carouselView: CarouselView
    /**
     * Pages built by parseTiles on the latest bind; its size decides rotation, swiping, arrow
     * visibility and whether arrow presses rotate.
     */
    private lateinit var data: List<CarouselMetaDataItem>

    /**
     * Onclick listener and handler for each tile of the carousel
     */
    private fun navigateToLink(holder: HeroViewHolder, tile: Tile, group: TileGroup?) {
        // Shown before subscribing; each of the three callbacks below hides it again, so it is
        // cleared on next, error or completion.
        toggleLoading(holder, true)

        // Work runs on the io scheduler and results return on the main thread, which toggleLoading
        // needs because it changes views; the carousel's current page is passed along with the
        // tile and group.
        presenter.goToLink(
                tile.resource, tile.link, tile, group, holder.heroCarousel.currentPage,null, "home:hero")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        presenter.publishManager.broadcastCancelRequest()
                        Groot.info(TAG, "Navigating onNext() for tile ${tile.id}")
                        toggleLoading(holder, false)
                    },
                    {
                        // Errors are logged, the spinner is hidden, and then the error is
                        // broadcast through the publish manager.
                        Groot.error(TAG, "Error on navigating for tile ${tile.id}", it)
                        toggleLoading(holder, false)
                        presenter.publishManager.broadcastError(it)
                    },
                    {
                        Groot.info(TAG, "Navigating onComplete() for tile ${tile.id}")
                        toggleLoading(holder, false)
                    }
                )
                .disposeWith(presenter.disposables)
    }

    /**
     * Builds one page per tile whose hero theme has both a title and text. If the tile group or
     * its tiles are null, a single placeholder page with empty strings, the profile colour and no
     * tile is returned; if tiles exist but none pass the filter, the result is empty. Example:
     * three tiles, one missing theme text, give two pages.
     */
    private fun parseTiles(tile: HeroTile, context: Context) : List<CarouselMetaDataItem> {

        // Only used by the placeholder page: KID_SAFE profiles get the junior colour, every other
        // group gets the all-ages colour.
        val backgroundColor = color(context, when (presenter.getProfileGroup()) {
            User.Group.KID_SAFE -> R.color.home_hero_junior_theme
            else -> R.color.home_hero_all_ages_theme
        })

        // if no tiles to parse, just return the default list
        val defaultList = listOf(CarouselMetaDataItem("", "", "", null,null, backgroundColor, null))
        val tiles = tile.tileGroup?.tiles ?: return defaultList

        return tiles.filter {
            val theme = it.getHeroTheme()
            theme?.title != null && theme.text != null
        }.map {

            val theme = it.getHeroTheme()
            val title = theme?.title ?: ""
            val description = theme?.text ?: ""
            // A missing home hero image falls back to an empty URL; the background colour stays
            // nullable, and the tile is kept so clicks on this page can navigate.
            val imageUrl = theme?.getHomeHeroImage(context)?.assetUrl ?: ""
            val itemBackgroundColor = theme?.getBackgroundColor()

            CarouselMetaDataItem(title, description, imageUrl,null, null, itemBackgroundColor, it)
        }
    }

    /**
     * Scale Functions
     */
    private fun scaleCenter(view: View?, state: Boolean) {
        // True scales from the start factor to the end factor about the view centre; false runs
        // the same animation in reverse.
        view?.let {
            if (state) ScaleViewAnimator.scaleViewProportionally(it, R.dimen.ott_image_scale_start_factor, R.dimen.ott_image_scale_end_factor, R.dimen.view_pivot_center, R.dimen.view_pivot_center)
            else ScaleViewAnimator.scaleViewProportionally(it, R.dimen.ott_image_scale_end_factor, R.dimen.ott_image_scale_start_factor, R.dimen.view_pivot_center, R.dimen.view_pivot_center)
        }
    }
    private fun scaleStart(view: View?, state: Boolean) {
        // Same as scaleCenter, but pivots on the left and top dimensions instead of the centre.
        view?.let {
            if (state) ScaleViewAnimator.scaleViewProportionally(it, R.dimen.ott_image_scale_start_factor, R.dimen.ott_image_scale_end_factor, R.dimen.view_pivot_left, R.dimen.view_pivot_top)
            else ScaleViewAnimator.scaleViewProportionally(it, R.dimen.ott_image_scale_end_factor, R.dimen.ott_image_scale_start_factor, R.dimen.view_pivot_left, R.dimen.view_pivot_top)
        }
    }

    // Sets the information in the meta holder
    private fun setAdapter(viewHolder: HeroViewHolder) {

        // A new transformer and adapter are created on every bind; the transformer's direction is
        // set just before each manual rotation so the transition matches the arrow pressed.
        val carouselView = viewHolder.heroCarousel
        val heroTransformer = CarouselHeroTransformer()
        carouselView.setPageTransformer(heroTransformer)

        // Reads this.data, so the data must be parsed before this runs, as onBindViewHolder does.
        val adapter = HomeHeroCarouselMetaDataAdapter(this.data, this.heroTile, presenter)
        adapter.pageListener = object : HomeHeroCarouselMetaDataAdapter.PageListener {
            override fun onPageClicked(tile: Tile?) {
                onPageSelected(viewHolder, tile)
            }
        }

        adapter.overlayListener = object : HomeHeroCarouselMetaDataAdapter.OverlayListener {
            override fun onButtonClicked(tile: Tile?) {
                onPageSelected(viewHolder, tile)
            }

            override fun onLeftPressed(tile: Tile?) {
                // Arrow presses rotate only when there is more than one page, but the analytics
                // event is sent either way with the current page index.
                if (adapter.data.size > 1) {
                    heroTransformer.direction = Direction.LEFT
                    carouselView.rotatePrevious()
                }
                analyticsTracker?.trackHomeHeroRotateLeft(viewHolder.heroCarousel.currentPage)
            }

            override fun onRightPressed(tile: Tile?) {
                if (adapter.data.size > 1) {
                    heroTransformer.direction = Direction.RIGHT
                    carouselView.rotateNext()
                }
                analyticsTracker?.trackHomeHeroRotateRight(viewHolder.heroCarousel.currentPage)
            }
        }

        // shows the carousel arrows and navigates to the hero while it has focus
        adapter.focusListener = this
        carouselView.setAdapter(adapter)
    }

    /**
     * Hiding also cancels the animation and resets progress to 0, so the next show plays from the
     * start; onNext followed by onComplete just repeats the reset.
     */
    private fun toggleLoading(holder: HeroViewHolder, visible: Boolean) {
        holder.heroProgress.apply {
            setVisible(visible)

            if (visible) {
                playAnimation()
            } else {
                cancelAnimation()
                progress = 0f
            }
        }
    }

    /**
     * Main onBind function required by AdapterItem
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Any other holder type is logged and then rejected with IllegalArgumentException.
        if (viewHolder !is HeroViewHolder) {
            Groot.debug(TAG, "ViewHolder type is not HeroViewHolder")
            throw IllegalArgumentException("ViewHolder type is not HeroViewHolder")
        }
        val context = viewHolder.itemView.context

        // Data is re-parsed on every bind and a fresh adapter is set, so each bind shows the
        // current data.
        this.data = parseTiles(heroTile, context)

        carouselView = viewHolder.heroCarousel
        carouselView.apply {
            // With one page, such as the placeholder, auto-rotation and swiping are off; two or
            // more pages turn both on. The interval comes from configuration and is converted with
            // toInt().
            autoRotateEnabled = data.size > 1
            swipingEnabled = data.size > 1
            autoRotateIntervalMs = Guardians.getHeroCycleDuration().toInt()

            setAdapter(viewHolder)
        }

        // Page-selection events are bound on each bind using the same filtered tiles as the pages.
        presenter.pageCarouselSelectedObservable(carouselView.pageSelectedEvents, heroTile.tileGroup?.tiles?.filter {
            val theme = it.getHeroTheme()
            theme?.title != null && theme.text != null
        } ?: emptyList())
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // The arrows show only while the view has focus and there is more than one page; gaining
        // focus also asks the presenter to navigate to the hero.
        carouselView.arrowsVisible = this.data.size > 1 && hasFocus
        if (hasFocus) presenter.navigateToHero()
    }

    companion object {
        private const val TAG = "HeroAdapterItem"
    }

    private fun color(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    private fun onPageSelected(holder: HeroViewHolder, tile: Tile?) {
        // A null tile, as on the placeholder page, is ignored, so clicking that page starts
        // neither navigation nor the spinner.
        tile?.let { navigateToLink(holder, it, heroTile.tileGroup) }
    }
}
