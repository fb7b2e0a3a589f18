/*
 * Supplies the hero carousel's pages and its single overlay from a list of items. Each page loads
 * its item's image, keeping a fallback view visible until the load succeeds. Binding a page to the
 * overlay sets the title, description, theme-colored gradient and call-to-action icon, which is a
 * lock, play or interactive icon depending on the tile type and whether it is unlocked. One
 * overlay binding is kept in `binding`, so `createOverlayView` must run before the overlay view
 * model is created, the overlay is bound or loading is toggled.
 */
package com.evtetec.datg.android.disneynow.home

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation.BOTTOM_TOP
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import carousel.CarouselOverlayViewModel
import com.evtetec.datg.android.disney.extensions.isUnlocked
import com.evtetec.datg.android.disney.home.Home
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.databinding.HeroCarouselOverlayBinding
import com.evtetec.datg.nebula.pluto.model.CollectionTile
import com.evtetec.datg.nebula.pluto.model.GameTile
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.Tile.InteractiveType
import com.evtetec.datg.nebula.pluto.model.Tile.InteractiveType.SWITCH_VIDEO
import com.evtetec.datg.nebula.pluto.model.Tile.InteractiveType.WATCH_AND_PLAY
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.adnroid.dnow.core.extensions.applyRadius
import com.evtetec.dtci.adnroid.dnow.core.extensions.loadImage
import com.evtetec.dtci.adnroid.dnow.core.extensions.shown
import com.evtetec.dtci.guardians.ui.carouselview.CarouselView

class HomeHeroCarouselMetaDataAdapter(
    val data: List<CarouselMetaDataItem>,
    val presenter: Home.Presenter
) : CarouselView.OverlayAdapter<CarouselOverlayViewModel>() {

    private var fallbackTheme: Int = -1
    private var currentTile: Tile? = null
    /**
     * Only the most recently created overlay binding is kept, and every overlay method writes
     * through it.
     */
    private lateinit var binding: HeroCarouselOverlayBinding
    var pageListener: PageListener? = null

    override val count: Int get() = data.size

    override fun createOverlayView(parent: ViewGroup): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.hero_carousel_overlay,
            parent, false
        )
        return binding.root
    }

    override fun bindOverlayView(overlayView: View, model: CarouselOverlayViewModel, index: Int) {
        val item = data[index]
        currentTile = item.tile
        val context = overlayView.context
        // This is recomputed on each bind, so a change in the presenter's profile group shows up
        // on the next page change.
        fallbackTheme = fallbackThemeColor(context)
        model.setPosition(index)
        model.setTitle(data[index].title)
        model.setDescription(data[index].description)
        // Reads the description back after setting it, so a description made only of whitespace
        // hides the description view.
        model.isDescriptionVisible = model.getDescription().isNotBlank()
        // A missing item color uses the profile-based fallback, and both the gradient and the
        // loading background share the chosen color.
        val color = item.themeColor ?: fallbackTheme
        binding.carouselPageGradient.background = getHeroGradient(color, overlayView.context.resources)
        binding.loadingBackground.setBackgroundColor(color)
        currentTile?.run { setupImageButton(overlayView, this) }
    }

    private fun setupImageButton(view: View, tile: Tile) {
        if (isTileUnlocked(tile)) {
            showPlayOrInteractiveIcon(getPlayOrInteractiveIcon(tile), view)
        } else {
            showLockIcon(view)
        }
    }

    private fun showLockIcon(view: View) {
        view.findViewById<ImageView>(R.id.carouselOverlayCtaButton)
            .setImageResource(R.drawable.icon_lock)
    }

    private fun fallbackThemeColor(context: Context) = ContextCompat
        .getColor(context, when (presenter.getProfileGroup()) {
            User.Group.KID_SAFE -> R.color.home_hero_junior_theme
            else -> R.color.home_hero_all_ages_theme
        })

    override fun createOverlayViewModel(view: View): CarouselOverlayViewModel {
        return CarouselOverlayViewModel().also {
            binding.setViewModel(it)
            it.setCount(count)
            // The paging indicator is hidden when there is only one item, or when there are none.
            it.isPagingVisible = count > 1
        }
    }

    override fun createPageView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.hero_carousel_page, parent, false)
    }

    override fun bindPageView(view: View, index: Int) {
        val item = data[index]
        val heroImage = view.findViewById<ImageView>(R.id.carouselPageImageView)
        val fallback = view.findViewById<ImageView>(R.id.carouselPageFallback)
        // The image loader still handles the result; on error the hero image is hidden and the
        // fallback shows, and on success the fallback is hidden.
        heroImage.shown = true
        fallback.shown = true
        heroImage.loadImage(item.imageUrl, onError = { _, _ ->
            heroImage.shown = false
        }, onSuccess = {
            fallback.shown = false
        })
        view.setOnClickListener {
            // Passes `loading` as a callback so the click handler can show or hide the overlay's
            // loading background and spinner.
            pageListener?.onPageClicked(this::loading, index)
        }
    }

    /**
     * Creates a gradient that starts from the provided ARGB integer color and
     * gets translucent as it ends at the top of the gradient.
     */
    private fun getHeroGradient(argb: Int, res: Resources): GradientDrawable {
        // The colors run from bottom to top as the full color, then the same color with the
        // configured alpha, then 0, which is fully transparent. For example, 0xFF112233 with an
        // alpha of 128 becomes 0x80112233 in the middle.
        return GradientDrawable(BOTTOM_TOP, intArrayOf(
            argb,
            ColorUtils.setAlphaComponent(argb, res.getInteger(R.integer.hero_center_alpha)),
            0
        )).applyRadius(0).apply {
            val x = TypedValue()
            val y = TypedValue()
            // The `true` argument resolves resource references, and the dimension values are read
            // with `float` as the gradient's relative center.
            res.getValue(R.dimen.hero_gradient_center_x, x, true)
            res.getValue(R.dimen.hero_gradient_center_y, y, true)
            setGradientCenter(x.float, y.float)
        }
    }

    private fun loading(isLoading: Boolean) {
        binding.loadingBackground.shown = isLoading
        binding.progress.shown = isLoading
    }

    private fun showPlayOrInteractiveIcon(@AttrRes attr: Int?, view: View) {
        // A null attribute does nothing, so the button keeps whatever image it already had.
        attr?.run {
            val typedValue = TypedValue()
            val theme = view.context.theme
            // Resolves the theme attribute to the drawable it points to in the current theme, so
            // the icon follows the active theme.
            theme.resolveAttribute(this, typedValue, true)
            view.findViewById<ImageView>(R.id.carouselOverlayCtaButton)
                .setImageResource(typedValue.resourceId)
        }
    }

    @AttrRes
    private fun getPlayOrInteractiveIcon(tile: Tile): Int? {
        return when {
            // An interactive type takes precedence over the tile's class. A tile with an
            // interactive type other than SWITCH_VIDEO or WATCH_AND_PLAY gets null, even when it
            // is a game or video tile.
            tile.interactiveTileType != null -> getInteractiveIconAttrBy(tile.interactiveTileType)
            tile is GameTile -> R.attr.gameTileControllerIcon
            tile is VideoTile || tile is ShowTile || tile is CollectionTile -> R.attr.videoTilePlayIcon
            else -> null
        }
    }

    @AttrRes
    private fun getInteractiveIconAttrBy(type: InteractiveType?): Int? {
        return when (type) {
            SWITCH_VIDEO -> R.attr.switchVideoPlayIcon
            WATCH_AND_PLAY -> R.attr.watchAndPlayIcon
            else -> null
        }
    }

    private fun isTileUnlocked(tile: Tile): Boolean {
        // Game and video tiles depend on the user's authentication state, while show and
        // collection tiles are always unlocked. Any other tile type counts as locked and gets the
        // lock icon.
        return when (tile) {
            is GameTile -> tile.game.isUnlocked(presenter.isUserAuthenticated())
            is VideoTile -> tile.video.isUnlocked(presenter.isUserAuthenticated())
            is ShowTile -> true
            is CollectionTile -> true
            else -> false
        }
    }
}
