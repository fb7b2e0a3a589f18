/*
 * A carousel that shows pages from an OverlayAdapter in an endlessly wrapping CarouselPager, with
 * a single overlay view laid over it. setAdapter wraps the adapter in an inner CarouselAdapter,
 * creates the overlay view and its view model, and resets to page 0. Each page selection reduces
 * the pager position to a page index, rebinds the overlay, emits the index on pageSelectedEvents,
 * reports to rotateListener and restarts a one-shot Rx timer that advances the pager when it
 * fires. The timer is started on attach and disposed on detach, and it skips its turn when
 * rotation is off or not possible.
 */
package com.evtetec.dtci.guardians.ui.carouselview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import carousel.OverlayViewModel
import com.evtetec.datg.groot.Groot
import com.evtetec.dtci.adnroid.dnow.core.R
import com.evtetec.dtci.guardians.ui.carousel.pager.CarouselPager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class CarouselView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var currentAdapter: OverlayAdapter<out OverlayViewModel>? = null

    /**
     * The stored adapter is out-projected; the unchecked cast lets bindOverlayView take
     * overlayViewModel, which the same adapter created in updateAdapter.
     */
    @Suppress("UNCHECKED_CAST")
    val adapter: OverlayAdapter<OverlayViewModel>?
        get() = currentAdapter as OverlayAdapter<OverlayViewModel>?

    fun setAdapter(adapter: OverlayAdapter<out OverlayViewModel>?) {
        currentAdapter = adapter
        updateAdapter()
    }

    var swipingEnabled = false
        set(value) {
            field = value
            pager.swipeable = value
        }

    var animationSpeed = NO_ANIMATION_SPEED
        set(value) {
            // Zero or negative values are ignored, so the pager keeps its own scroller unless a
            // positive speed is set.
            if (value > 0) {
                field = value
                pager.setAnimationSpeed(value)
            }
        }

    /**
     * The callback runs on every assignment, even of an unchanged value, and restarts the timer
     * with the current interval.
     */
    var autoRotateEnabled: Boolean by Delegates.observable(true) { _, _, _ ->
        startAutoRotateTimer()
    }

    var autoRotateIntervalMs: Int by Delegates.observable(7000) { _, _, _ ->
        startAutoRotateTimer()
    }

    /**
     * Before an adapter is set there is no view model; updateAdapter copies the current value into
     * the new one.
     */
    var indicatorVisible: Boolean by Delegates.observable(true) { _, _, new ->
        overlayViewModel?.indicatorVisible = new
    }

    var arrowsVisible: Boolean by Delegates.observable(true) { _, _, new ->
        overlayViewModel?.leftArrowVisible = new
        overlayViewModel?.rightArrowVisible = new
    }

    private var overlayViewModel: OverlayViewModel? = null
    private var overlayView: View? = null
    private val pageSelectedSubject = PublishSubject.create<Int>()

    private val pager: CarouselPager
    private val overlayContainer: FrameLayout

    private var autoRotateTimer: Disposable? = null

    /**
     * Page index within the adapter's count, not the pager's absolute position; reset to 0 on each
     * setAdapter.
     */
    var currentPage: Int = 0

    var rotateListener: RotateListener? = null
    /**
     * Set by rotateToPage and passed to rotateListener on the next selection, then cleared, so
     * only rotations requested with forward = true report true.
     */
    private var rotatingForward: Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoRotateTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any pending rotation; onAttachedToWindow starts a fresh timer.
        autoRotateTimer?.dispose()
    }

    init {
        inflate(context, R.layout.carousel_view, this)

        // These lookups must come before the attributes are applied, because the swipingEnabled,
        // animationSpeed and auto-rotate setters use the pager and overlay container.
        pager = findViewById(R.id.carouselViewPager)
        overlayContainer = findViewById(R.id.carouselOverlayContainer)

        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CarouselView, 0, 0)

            try {
                swipingEnabled = styledAttrs.getBoolean(R.styleable.CarouselView_swipingEnabled, false)
                autoRotateEnabled = styledAttrs.getBoolean(R.styleable.CarouselView_autoRotateEnabled, true)
                autoRotateIntervalMs = styledAttrs.getInt(R.styleable.CarouselView_autoRotateIntervalMs, 7000)
                arrowsVisible = styledAttrs.getBoolean(R.styleable.CarouselView_arrowsVisible, true)
                indicatorVisible = styledAttrs.getBoolean(R.styleable.CarouselView_indicatorVisible, true)
                animationSpeed = styledAttrs.getInt(R.styleable.CarouselView_animationSpeed, NO_ANIMATION_SPEED)
            } finally {
                styledAttrs.recycle()
            }
        }

        pager.isFocusable = false
        pager.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        // Positions are absolute pager positions, e.g. position 9 with 4 pages is page 1.
        // currentPage still holds the previous page while the direction is judged, and it is
        // updated afterwards even without an overlay.
        pager.addPageChangeListener  { position ->
            adapter?.let { adapter ->
                val pagePosition = position % adapter.count
                // This counts as forward when the new page is the one just after the previous
                // page, including the wrap from the last page to 0.
                val hasRotated = pagePosition == currentPage + 1 || (pagePosition == 0 && currentPage == adapter.count - 1)

                overlayViewModel?.let { viewModel ->
                    overlayView?.let { overlayView ->
                        adapter.bindOverlayView(overlayView, viewModel, pagePosition)
                        pageSelectedSubject.onNext(pagePosition)

                        if (currentPage >= 0) {
                            if (hasRotated) rotateListener?.onRotatedForward(rotatingForward) else rotateListener?.onRotatedBackward(rotatingForward)
                            rotatingForward = false
                        }
                    }
                }

                currentPage = pagePosition
            }

            // Restarting here makes the interval count from the latest page change, whether it
            // came from the timer, a call or a swipe.
            startAutoRotateTimer()
        }

        overlayContainer.isFocusable = false
        // The pager cannot take focus but overlay children can, and the auto-rotate timer holds
        // off while the overlay has focus.
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        isFocusable = false
        isFocusableInTouchMode = false
    }

    private fun updateAdapter() {
        adapter?.let {
            val view = it.createOverlayView(overlayContainer)
            overlayView = view
            overlayViewModel = it.createOverlayViewModel(view).apply {
                indicatorVisible = this@CarouselView.indicatorVisible
                leftArrowVisible = arrowsVisible
                rightArrowVisible = arrowsVisible
            }

            // Any overlay from an earlier adapter is replaced.
            overlayContainer.removeAllViews()
            overlayContainer.addView(view)
            startAutoRotateTimer()
        }

        currentPage = 0
        // A new CarouselAdapter makes the pager jump to its aligned start position, which maps to
        // page 0 and matches currentPage; notifyDataSetChanged then binds the overlay for that
        // page.
        pager.setAdapter(CarouselAdapter())
        pager.adapter?.notifyDataSetChanged()
    }

    // One-shot timer; it is restarted after every page change or skipped rotation.
    private fun startAutoRotateTimer() {
        // Disposing first keeps at most one timer pending.
        autoRotateTimer?.dispose()

        autoRotateTimer = Observable.timer(autoRotateIntervalMs.toLong(), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Skipped turns re-arm the timer instead of rotating: when auto-rotate
                            // is off, the overlay has focus, there are fewer than two pages, or no
                            // part of the view is visible.
                            if (!autoRotateEnabled || overlayContainer.hasFocus() || (adapter?.count ?: 0) <= 1 || !isVisibleOnScreen()) {
                                startAutoRotateTimer()
                            } else {
                                // The resulting page selection restarts the timer through the page
                                // change listener.
                                rotateNext(animate = swipingEnabled, forward = true)
                            }
                        },
                        { e -> Groot.error("CarouselView", "Error on timer observable", e) }
                )
    }

    private fun rotateToPage(index: Int, animate: Boolean, forward: Boolean) {
        rotatingForward = forward

        pager.adapter?.let {
            // The bounds come from the pager adapter's count, which is Int.MAX_VALUE while pages
            // exist, not from the page count.
            require(index >= 0 && index < it.count) { "Cannot rotate out of view pager bounds." }
            pager.setCurrentItem(index, animate)
        }
    }

    fun rotateNext(animate: Boolean = true, forward: Boolean = false) {
        pager.adapter?.let {
            // Works on absolute positions, e.g. from 1073741820 it moves to 1073741821; the modulo
            // only wraps at the very end of the range, as the check in rotatePrevious does at the
            // start.
            rotateToPage((pager.currentItem + 1) % it.count, animate, forward)
        }
    }

    fun rotatePrevious(animate: Boolean = true, forward: Boolean = false) {
        pager.adapter?.let {
            val target = pager.currentItem - 1
            rotateToPage(if (target < 0) it.count - 1 else target, animate, forward)
        }
    }

    fun setPageTransformer(transformer: ViewPager.PageTransformer) {
        pager.setPageTransformer(true, transformer)
    }

    /**
     * Typed as Observable so callers get the read side; it emits page indices, not pager
     * positions.
     */
    val pageSelectedEvents get () = pageSelectedSubject as Observable<Int>

    private fun View.isVisibleOnScreen(): Boolean {
        // getGlobalVisibleRect returns false when no part of the view is visible on screen.
        return getGlobalVisibleRect(Rect())
    }

    private fun ViewPager.addPageChangeListener(function: (position: Int) -> Unit) {
        addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) { }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
            override fun onPageSelected(position: Int) {
                function(position)
            }
        })
    }

    /**
     * The overlay view and model are created once per setAdapter and rebound with each selected
     * page index; page views are created and bound whenever the pager instantiates a position,
     * with indices in 0 until count.
     */
    abstract class OverlayAdapter<T : OverlayViewModel> {
        abstract val count: Int
        abstract fun createOverlayView(parent: ViewGroup): View
        abstract fun createOverlayViewModel(view: View): T
        abstract fun bindOverlayView(overlayView: View, viewModel: T, pageIndex: Int)

        abstract fun createPageView(container: ViewGroup): View
        abstract fun bindPageView(pageView: View, pageIndex: Int)
    }

    inner class CarouselAdapter : CircularPagerAdapter() {
        override fun createPageView(container: ViewGroup, pageIndex: Int): View {
            return adapter?.run {
                // instantiateItem needs the page added to the container, and the returned view is
                // also the key that isViewFromObject compares.
                createPageView(container).apply {
                    bindPageView(this, pageIndex)
                    container.addView(this)
                }
            } ?: throw IllegalStateException("Must provide an adapter implementation to CarouselView")
        }

        override val pageCount: Int
            get() = adapter?.count ?: -1

        /**
         * Because getItemPosition returns POSITION_NONE, every page is recreated; the overlay is
         * rebound to currentPage alongside.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()

            adapter?.let { adapter ->
                overlayViewModel?.let { viewModel ->
                    overlayView?.let { overlayView ->
                        adapter.bindOverlayView(overlayView, viewModel, currentPage)
                    }
                }
            }
        }
    }

    /**
     * Both methods receive the rotatingForward flag of the request that caused the change, not the
     * detected direction.
     */
    interface RotateListener {
        fun onRotatedForward(rotatingForward: Boolean)
        fun onRotatedBackward(rotatingForwad: Boolean)
    }

    companion object {
        /**
         * Zero leaves the pager's scroller untouched; see animationSpeed.
         */
        private const val NO_ANIMATION_SPEED = 0
    }
}
