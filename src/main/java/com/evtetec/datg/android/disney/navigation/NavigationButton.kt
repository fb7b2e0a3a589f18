package com.evtetec.datg.android.disney.navigation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.bumptech.glide.Glide
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.dtci.adnroid.dnow.core.extensions.setShown

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * A button of the navigation bar
 *
 * Utilizes Lottie to animate taps
 */
open class NavigationButton : ConstraintLayout, Animator.AnimatorListener, View.OnTouchListener {

    enum class LottieIconType(
            val type: String,
            val fallbackRes: Int,
            val iconRes: Int? = null,
            val compulsiveRes: Int? = null) {
        HOME(
                "home",
                R.drawable.icon_home,
                R.raw.home,
                R.raw.home_compulsive),
        ALL_SHOWS(
                "allshows",
                R.drawable.icon_allshows,
                R.raw.allshows,
                R.raw.allshows_compulsive),
        ALL_GAMES(
                "games",
                R.drawable.icon_games,
                R.raw.games,
                R.raw.games_compulsive),
        ALL_MOVIES(
                "dcom",
                R.drawable.icon_movies,
                R.raw.movies,
                R.raw.movies_compulsive),
        LIVE(
                "onnow",
                R.drawable.icon_on_now,
                R.raw.live,
                R.raw.on_now_compulsive),
        SETTINGS(
                "settings",
                R.drawable.icon_settings,
                R.raw.settings),
        SEARCH(
                "search",
                R.drawable.icon_search_nav,
                R.raw.search),
        MORE(
                "more",
                R.drawable.icon_more,
                R.raw.more),
        MY_PROFILE(
                "my_profile",
                R.drawable.icon_profile,
                R.raw.profile);

        /**
         * Builds a name of the form type plus "_compulsive", for example "home_compulsive". It is
         * built for every entry, even those with no compulsiveRes.
         */
        val compulsiveName = this.type + "_compulsive"

        /**
         * Returns the raw type string, so using the enum as a string yields "home", not "HOME".
         */
        override fun toString(): String {
            return this.type
        }
    }

    companion object {

        /** Logging tag */
        private const val TAG = "NavigationButton"
    }

    /** The JSON for button specific animations */
    var buttonAnimationJson: String? = null
        private set
    /** The image view containing the button icon */
    private var iconImageView: ImageView? = null
    /** The text view containing the button descriptive text */
    private var descriptionText: TextView? = null
    /** The URL of the current image shown in iconImageView */
    private var currentIconUrl: String? = null
    /**
     * Flag denoting if the button is currently selected or not
     *
     * Setting it updates the various touch state flags
     */
    protected open var buttonSelected = false
        set(selected) {
            // isSelected is set before the alpha change and the backing field last, so the view
            // state is updated even though the field update comes at the end.
            isSelected = selected
            // The profile button stays fully opaque and only its Lottie icon dims to 0.5 when
            // unselected. Every other button dims as a whole.
            if (this.menuItem?.link?.type == "my_profile") {
                this.alpha = 1.0f
                lottieAnimationIcon?.let {
                    val alpha = if (selected) 1.0f else 0.5f
                    it.alpha = alpha
                }
            }
            else {
                val alpha = if (selected) 1.0f else 0.5f
                this.alpha = alpha
            }
            field = selected
        }
    /** PublishSubject used to capture the button being touched */
    protected var navigationButtonSubject: PublishSubject<NavigationButton>? = null
    /** PublishSubject used to capture the button receiving focus */
    protected var focusButtonSubject: PublishSubject<NavigationButton>? = null
    /** The LottieAnimationView containing the button animations */
    var lottieAnimationIcon: LottieAnimationView? = null
        private set
    /** Rectangle used to expand the button hit area */
    private var resizeHitRectDimensions: Rect? = null
    /** The MenuItem associated with this view */
    var menuItem: MenuItem? = null

    /**
     * Emits once per tap-animation load attempt, whether or not the composition loaded.
     */
    val lottieCompositionSubject: io.reactivex.subjects.BehaviorSubject<Unit> = io.reactivex.subjects.BehaviorSubject.create()

    var lottieIconType: LottieIconType? = null
        set(value) {
            // The fallback drawable is shown at once so the icon is not blank while the raw Lottie
            // file loads asynchronously. Types without an iconRes keep only the fallback.
            value?.let { p ->
                lottieAnimationIcon?.setImageResource(p.fallbackRes)
                p.iconRes?.apply {
                    setupTapAnimation(p.iconRes)
                }
            }
            // The field is assigned only after setupTapAnimation starts. This is safe only because
            // the composition callback reads lottieIconType later, once loading completes.
            field = value
        }

    val type: String?
        get() = menuItem?.link?.type

    private var fullScreenAnimationJson: String? = null

    fun getFullScreenAnimation(): String? {
        return fullScreenAnimationJson
    }

    fun setFullScreenAnimation(fullScreenAnimationJson: String) {
        this.fullScreenAnimationJson = fullScreenAnimationJson
    }

    var profileIconAnimator: AnimatorSet? = null

    /** The MenuItem of the button that currently has focus */
    private var currentMenuItemFocused: MenuItem? = null

    val currentFocusedMenuItem: MenuItem?
        get() = currentMenuItemFocused

    /**
     * Constructor creating the button for a MenuItem
     *
     * @param context the currently active Context
     * @param menuItem the MenuItem tied to the button
     */
    constructor(context: Context, menuItem: MenuItem) : super(context) {
        ViewGroup.inflate(context, R.layout.view_navigation_button, this)
        this.menuItem = menuItem
        iconImageView = findViewById(R.id.navigationBarButtonIcon)
        descriptionText = findViewById(R.id.navigationBarButtonDescriptionText)
        lottieAnimationIcon = findViewById(R.id.navigationBarButtonAnimationLottieView)
        setOnTouchListener(this)
        lottieAnimationIcon?.addAnimatorListener(this)
        // The profile button is forced fully opaque from the start, matching the rule in
        // buttonSelected.
        if (menuItem.link.type == "my_profile") {
            this.alpha = 1.0f
        }
    }

    /**
     * Standard constructor needed for inflation
     *
     * @param context the currently active Context
     * @param attributeSet the set of XML attributes
     */
    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet)

    /**
     * Resize an existing Rect and return a new resized Rect based on the passed in dimension
     *
     * @param originalRect the Rect to be resized on
     * @param dimensions the Rect describing the needed resize dimensions
     *
     * @return the resized Rect
     */
    private fun resizeHitRect(originalRect: Rect, dimensions: Rect?): Rect {
        // With no dimensions set, the visible rect is used unchanged as the hit area.
        return dimensions?.let {
            val newTouchRect = Rect()
            // Top and left offsets are negated so that positive dimensions grow the box outward on
            // every side. With a visible rect of 0..200 (center 100) and dimensions.top of 60, the
            // new top is 100 - 60 = 40.
            newTouchRect.top = resizeValue(originalRect.top, originalRect.centerY(), -dimensions.top)
            newTouchRect.bottom = resizeValue(originalRect.bottom, originalRect.centerY(), dimensions.bottom)
            newTouchRect.left = resizeValue(originalRect.left, originalRect.centerX(), -dimensions.left)
            newTouchRect.right = resizeValue(originalRect.right, originalRect.centerX(), dimensions.right)
            newTouchRect
        }?: originalRect
    }

    /**
     * Setup the focus button subject so we can update the current focused menu
     */
    private fun setupFocusButtonSubject() {
        val onButtonFocus: (NavigationButton) -> Unit = { button ->
            if (button.hasFocus()) {
                // Only a button that actually holds focus updates the recorded item. An emission
                // from a button that has lost focus leaves the previous value in place.
                currentMenuItemFocused = button.menuItem
            }
        }
        focusButtonSubject?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                onButtonFocus,
                { error ->
                    Groot.error(
                            TAG,
                            "Error getting button focus emission",
                            error)
                })
    }

    /**
     * Setup the navigation button subject so we can capture button touches
     */
    private fun setupNavigationButtonSubject() {
        // Every button subscribes to the same subject, so one tap reaches all of them: the button
        // whose menu item id matches selects itself and plays its animation, and every other
        // button deselects. Two items with equal ids, or two null ids, would both select.
        val onButtonTapped: (NavigationButton) -> Unit = { tappedButton ->
            if (tappedButton.menuItem?.id == menuItem?.id) {
                selected()
                lottieAnimationIcon?.playAnimation()
                // The profile button also plays the scale animator on its icon image, which exists
                // only once its Lottie composition has loaded.
                if (tappedButton.menuItem?.link?.type == "my_profile") {
                    profileIconAnimator?.start()
                }
            } else {
                deselected()
            }
        }
        navigationButtonSubject?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            onButtonTapped,
            { error ->
                Groot.error(
                    TAG,
                    "Error getting button emission",
                    error)
            }
        )
    }

    private fun setupProfileIconTapAnimation() {
        iconImageView?.let {
            profileIconAnimator = AnimatorSet().apply {
                playTogether(
                        ObjectAnimator.ofFloat(it, "scaleX", 1f, 1.3f, 1f),
                        ObjectAnimator.ofFloat(it, "scaleY", 1f, 1.3f, 1f)
                )
                interpolator = AccelerateDecelerateInterpolator()
                // The 600 ms default applies only without a Lottie view, and the scale runs two
                // thirds of the icon length: 600 gives 400 ms.
                val ANIM_DURATION = lottieAnimationIcon?.duration ?: 600L
                duration = ANIM_DURATION * 2 / 3
            }
        }
    }

    private fun setupTapAnimation(@RawRes id: Int) {
        // The callback may receive a null composition. In that case the view keeps its fallback
        // image, but lottieCompositionSubject still emits, so listeners are told that loading has
        // finished either way.
        LottieComposition.Factory.fromRawFile(context, id) { composition ->
            composition?.apply {
                lottieAnimationIcon?.setComposition(this)
                // The scale animator is built only after the composition is set, so it can take
                // its length from the Lottie duration.
                if (lottieIconType?.type == "my_profile") {
                    setupProfileIconTapAnimation()
                }
            }
            lottieCompositionSubject.onNext(Unit)
        }
    }

    /**
     * Convenience method to call containedInTouchDelegate with raw x and y coords stored in a MotionEvent
     *
     * @param event the MotionEvent containing raw x and y coords
     *
     * @return `true` if MotionEvent contains touch coordinates, `false` otherwise
     */
    fun containedInTouchDelegate(event: MotionEvent): Boolean {
        return containedInTouchDelegate(
                event.rawX,
                event.rawY)
    }

    /**
     * Load the view description text
     */
    fun loadIconDescription(description: String) {
        descriptionText?.text = description
        descriptionText?.setShown(true)
    }

    /**
     * Load the view icon image
     *
     * @param imageUrl the URL to the image
     * @param placeholder the image shown while loading, on error or without a URL (the profile
     * icon unless given)
     */
    fun loadIconImageUrl(imageUrl: String?, @DrawableRes placeholder: Int = R.drawable.icon_profile) {

        //Only fetch the new image if we really need to
        if (!imageUrl.isNullOrBlank() && imageUrl == currentIconUrl) {
            return
        }

        //No need to do anything if we don't have an image view to work with
        iconImageView?.apply {

            //Show the placeholder if no URL was provided
            if (imageUrl.isNullOrBlank()) {
                setImageResource(placeholder)
                currentIconUrl = null
            }
            //Otherwise load the image view with a placeholder image
            else {
                Glide.with(this@NavigationButton.context)
                        .load(imageUrl)
                        .error(placeholder)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: com.bumptech.glide.request.target.Target<Drawable>?,
                                    isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide apply its own error drawable, the
                                // placeholder.
                                return false
                            }

                            override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: com.bumptech.glide.request.target.Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                            ): Boolean {
                                currentIconUrl = imageUrl
                                // Returning false lets Glide set the loaded drawable into the
                                // image view itself.
                                return false
                            }
                        })
                        .placeholder(placeholder)
                        .fallback(placeholder)
                        .into(this)
            }

            //Set the image view to shown
            setShown(true)
        }
    }

    /**
     * Listening for taps on the navigation button and emitting the button if touched
     *
     * @param view the view being touched
     * @param motionEvent the MotionEvent with tap coordinates
     *
     * @return `true`
     */
    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        // Only ACTION_DOWN inside the hit area emits the button. Other actions and touches outside
        // it are ignored, yet true is still returned, so this view consumes every touch that
        // reaches it.
        if (containedInTouchDelegate(motionEvent)) {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    navigationButtonSubject?.onNext(this)
                }
                else -> {
                }
            }
        }
        return true
    }

    /**
     * Set the button animation from its JSON data
     *
     * @param buttonAnimationJson the JSON data
     * @param id the cache key of the animation
     */
    fun setButtonAnimation(buttonAnimationJson: String, id: String) {
        this.buttonAnimationJson = buttonAnimationJson
        // The id is passed as the Lottie cache key, so animations loaded with the same id share
        // one cached composition.
        lottieAnimationIcon?.setAnimationFromJson(buttonAnimationJson, id)
    }

    /**
     * Setter allowing the attaching the focus button PublishSubject this button will subscribe to
     *
     * @param subject the PublishSubject containing the navigation buttons receiving focus
     */
    fun setFocusButtonPublishSubject(subject: PublishSubject<NavigationButton>) {
        // Calling this again adds another subscription without disposing the earlier one.
        this.focusButtonSubject = subject
        setupFocusButtonSubject()
    }

    /**
     * Setter allowing the attaching the navigation button PublishSubject this button will subscribe to
     *
     * @param subject the PublishSubject containing the navigation buttons being touched
     */
    fun setNavigationButtonPublishSubject(subject: PublishSubject<NavigationButton>) {
        // Calling this again adds another subscription, so each tap is then handled more than
        // once.
        this.navigationButtonSubject = subject
        setupNavigationButtonSubject()
    }

    /**
     * Convenience method to call containedInTouchDelegate with raw x and y coords
     *
     * @param x the raw x coord of the view
     * @param y the raw y coord of the view
     *
     * @return `true` if the coord pairs are contained in the view, `false` otherwise
     */
    fun containedInTouchDelegate(x: Float, y: Float): Boolean {
        val hitBox = Rect()
        // The visible rect is in screen coordinates, which is why callers pass raw x and y and not
        // view-local ones.
        getGlobalVisibleRect(hitBox)
        return resizeHitRect(hitBox, resizeHitRectDimensions).contains(
                x.toInt(),
                y.toInt())
    }

    /**
     * Simple convenience function to determine the new value of a rect dimension based on an offset from the center
     *
     * @param originalValue the original rect dimension before a resize
     * @param activeValue the center coordinate the offset is applied to
     * @param originalOffSetValue the offset from the center, `0` keeping the original value
     *
     * @return the dimension value of the new rect size
     */
    private fun resizeValue(originalValue: Int, activeValue: Int, originalOffSetValue: Int): Int {
        // A zero offset keeps the original edge, so a side left at 0 in the dimensions Rect is not
        // resized. Any other value places the edge at that offset from the center, not from the
        // original edge: with a center of 100 and an offset of -60 the edge lands at 40 whatever
        // it was before.
        return if (originalOffSetValue != 0) {
            originalOffSetValue + (activeValue)
        } else {
            originalValue
        }
    }

    /**
     * Updates the icon to be deselected
     */
    fun deselected() {
        buttonSelected = false
    }

    /**
     * Updates the icon to be selected
     */
    fun selected() {
        buttonSelected = true
    }

    /**
     * Setter for the dimension of the hit rect
     */
    fun setHitRectDimensions(hitRectDimension: Rect) {
        resizeHitRectDimensions = hitRectDimension
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    /**
     * Rewinding to frame 0 after an end or a cancel leaves the icon in its resting pose for the
     * next tap.
     */
    override fun onAnimationEnd(animator: Animator) {
        lottieAnimationIcon?.progress = 0f
    }

    override fun onAnimationCancel(animator: Animator) {
        lottieAnimationIcon?.progress = 0f
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
