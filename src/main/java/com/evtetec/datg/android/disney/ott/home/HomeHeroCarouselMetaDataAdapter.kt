/*
 * Drives the TV home hero carousel. For each CarouselMetaDataItem it fills a page view with the
 * title, description, image, a theme-colored gradient and a Lottie call-to-action button, and it
 * keeps one overlay whose view model shows the item last bound. The overlay catches D-pad keys and
 * focus changes, passes them with the current tile to the listeners set on the public properties,
 * and plays every page's button animation forward or in reverse. createOverlayView must run before
 * createOverlayViewModel, because it stores the data binding that the view model is attached to.
 */
package com.evtetec.datg.android.disney.ott.home

import android.content.Context
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.HeroTile
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.databinding.HeroCarouselOverlayBinding
import com.evtetec.datg.android.starlord.common.extensions.getGradientColorToTransparent
import com.evtetec.datg.android.starlord.common.extensions.listOfChildren
import com.evtetec.datg.android.starlord.common.extensions.isUnlocked
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.guardians.ui.carouselview.CarouselView
import carousel.OverlayViewModel

class HomeHeroCarouselMetaDataAdapter(
    val data: List<CarouselMetaDataItem>,
    private val heroTile: HeroTile?,
    val presenter: BasePlaylist.Presenter,
    @LayoutRes val pageLayout: Int = R.layout.hero_carousel_page,
    @LayoutRes val overlayLayout: Int = R.layout.hero_carousel_overlay
) : CarouselView.OverlayAdapter<OverlayViewModel>() {

    private var currentPosition: Int = FIRST_POSITION
    /**
     * Tile of the item last passed to bindOverlayView; it stays null until the first overlay bind,
     * and key presses and page clicks all report it.
     */
    private var currentTile: Tile? = null
    /**
     * Assigned in createOverlayView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: HeroCarouselOverlayBinding
    var overlayListener: OverlayListener? = null
    var pageListener: PageListener? = null
    var focusListener: View.OnFocusChangeListener? = null

    /**
     * Picks the Lottie resource from playability and profile group. For example, a locked tile on
     * a KID_SAFE profile gets the junior locked animation. An UNKNOWN group matches no branch, so
     * the view keeps whatever animation it already had.
     */
    private fun createLottieButton(lottieAnimationView: LottieAnimationView, isVideo: Boolean) {
        val typedValue = TypedValue()
        val profileGroup = presenter.getProfileGroup()

        val animation: Int? = when {
            isVideo && profileGroup == User.Group.KID_SAFE -> R.raw.jr_icon_lottie_video_focus
            isVideo && profileGroup == User.Group.ALL_AGES -> R.raw.icon_lottie_video_focus
            !isVideo && profileGroup == User.Group.KID_SAFE -> R.raw.jr_icon_lottie_locked_focus
            !isVideo && profileGroup == User.Group.ALL_AGES -> R.raw.icon_lottie_locked_focus
            else -> null
        }

        val style = if (isVideo) R.attr.videoHeroIconFocusLottie else R.attr.lockHeroIconFocusLottie
        lottieAnimationView.context.theme.resolveAttribute(style, typedValue, true)

        animation?.let {
            // Skip reloading when the same animation is already set
            if (lottieAnimationView.tag == null || lottieAnimationView.tag as Int != it) {
                lottieAnimationView.setAnimation(it)
                // The tag stores the resource id just loaded, so the next bind can compare against
                // it.
                lottieAnimationView.tag = it
            }
        }
    }

    override fun bindPageView(view: View, position: Int) {
        val data = data[position]

        val imageView = view.findViewById<ImageView>(R.id.carouselPageImageView)
        val titleTextView = view.findViewById<TextView>(R.id.carouselOverlayTitleTextView)
        val subTitleTextView = view.findViewById<TextView>(R.id.carouselOverlaySubtitleTextView)

        subTitleTextView.text = data.description
        titleTextView.text = data.title

        val actualThemeColor = data.themeColor ?: fallbackThemeColor(view.context)
        view.findViewById<View>(R.id.carouselPageGradient)
            .background = getGradientColorToTransparent(actualThemeColor)
        val lottieAnimationView: LottieAnimationView = view.findViewById(R.id.carouselOverlayCtaButton)
        // Rewinds the button to frame zero on every bind, including for non-video tiles, whose
        // animation is otherwise left as it was.
        lottieAnimationView.progress = 0.0f
        (data.tile as? VideoTile)?.let {
            // The button gets the video variant when the video is unlocked for the current
            // authentication state, and the locked variant otherwise.
            createLottieButton(lottieAnimationView, it.video.isUnlocked(presenter.isUserAuthenticated()))
        }
        Glide.with(view.context)
            .load(data.imageUrl)
            .into(imageView)
    }

    /**
     * Used only when the item has no theme color: KID_SAFE maps to the junior color, while
     * ALL_AGES and UNKNOWN share the all-ages color.
     */
    private fun fallbackThemeColor(context: Context) = ContextCompat.getColor(context,
        when (presenter.getProfileGroup()) {
            User.Group.KID_SAFE -> R.color.home_hero_junior_theme
            User.Group.ALL_AGES, User.Group.UNKNOWN -> R.color.home_hero_all_ages_theme
        }
    )

    override fun createOverlayView(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        // Kept in the field so createOverlayViewModel can attach its model to this binding.
        binding = DataBindingUtil.inflate(inflater, overlayLayout, parent, false)
        binding.content.apply {
            setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        when (keyCode) {
                            KeyEvent.KEYCODE_DPAD_LEFT -> {
                                overlayListener?.onLeftPressed(currentTile)
                                // Left and right presses play all page buttons forward, as if the
                                // overlay were focused.
                                parent.playPagerButtonsAnimation(true)
                            }
                            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                overlayListener?.onRightPressed(currentTile)
                                parent.playPagerButtonsAnimation(true)
                            }
                            KeyEvent.KEYCODE_DPAD_CENTER -> overlayListener?.onButtonClicked(currentTile)
                        }
                    }
                    // Returning false leaves every key unconsumed, so the event goes on to the
                    // framework's default handling after the listener is notified.
                    return false
                }
            })
            // Gaining focus plays every page button forward and losing it plays them in reverse,
            // before the external focus listener is told.
            onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                parent.playPagerButtonsAnimation(hasFocus)
                focusListener?.onFocusChange(view, hasFocus)
            }
        }

        return binding.root
    }

    private fun playButtonAnimation(animatableButton: LottieAnimationView?, hasFocus: Boolean) {
        animatableButton?.let {
            // Speed -1 makes playAnimation run backwards, so a button that is not shown is
            // reversed even when focus is gained.
            it.speed = if (hasFocus && it.isShown) {
                1.0f
            } else {
                -1.0f
            }
            it.playAnimation()
        }
    }

    /**
     * Inside this extension, parent is the receiver's parent; the view pager is looked up there
     * and the CTA button of each of its child pages is animated. If either lookup finds nothing,
     * no animation plays.
     */
    private fun ViewGroup.playPagerButtonsAnimation(hasFocus: Boolean) {
        (parent as? ViewGroup)?.let { heroTileLayout ->
            heroTileLayout.findViewById<ViewPager>(R.id.carouselViewPager)?.let { viewPager ->
                viewPager.listOfChildren.forEach {
                    playButtonAnimation(it.findViewById(R.id.carouselOverlayCtaButton), hasFocus)
                }
            }
        }
    }

    override fun createPageView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(pageLayout, parent, false).apply {
            setOnClickListener {
                // Reports currentTile, the tile last bound to the overlay, not a tile stored for
                // this page.
                pageListener?.onPageClicked(currentTile)
            }
        }
    }

    override fun bindOverlayView(overlayView: View, model: OverlayViewModel, position: Int) {
        currentTile = data[position].tile
        currentPosition = position
        model.setPosition(position)
        model.setTitle(data[position].title)
        model.setDescription(data[position].description)
        // The title is hidden when it is blank
        model.setTitleVisible(model.getTitle().isNotBlank())
    }

    override fun createOverlayViewModel(view: View): OverlayViewModel {
        return OverlayViewModel().also {
            binding.viewModel = it
            // The page indicator appears only with two or more items; a single-item list gives
            // count 1 and hides it.
            it.setCount(count)
            it.setShowPageIndicator(count > 1)
        }
    }

    override val count: Int
        get() = data.size

    interface OverlayListener {
        fun onButtonClicked(tile: Tile?)
        fun onLeftPressed(tile: Tile?)
        fun onRightPressed(tile: Tile?)
    }

    interface PageListener {
        fun onPageClicked(tile: Tile?)
    }

    companion object {
        private const val FIRST_POSITION = 0
    }
}
