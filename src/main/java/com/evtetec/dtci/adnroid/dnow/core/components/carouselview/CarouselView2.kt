package com.evtetec.dtci.adnroid.dnow.core.components.carouselview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtetec.datg.groot.Groot
import com.evtetec.dtci.adnroid.dnow.core.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import com.evtetec.dtci.adnroid.dnow.core.components.carousel.pager.CarouselPager
import app.model.VisibilityState

/**
 * Handles setting up viewpager layout and other one time binding events
 */
class CarouselView2 : ConstraintLayout {

    var adapter: CarouselAdapter<out VisibilityState>? = null
        set(value) {
            field = value
            rebuildPages()
        }

    /** Flag that controls if the carousel should auto rotate screens. */
    var autoRotateEnabled = false
        set(value) {
            field = value
            scheduleRotation()
        }

    /** Time delay between each auto rotate. */
    var autoRotateIntervalMs = 0
        set(value) {
            field = value
            scheduleRotation()
        }

    /** When enabled will allow swiping between the views. */
    var swipingEnabled = false
        set(value) {
            field = value
            viewPager.swipeable = value
        }

    /** Flag that controls if we should show the carousel indicators. */
    var indicatorVisible = false
        set(value) {
            field = value
            controls?.setFocusable(value)
        }

    /** When enabled will indicate that the arrows will be visible. */
    var arrowsVisible = false
        set(value) {
            field = value
            controls?.let {
                it.setTitleVisible(value)
                it.setIconVisible(value)
            }
        }

    /** Controls the animation scroller transition speed when rotating between views. */
    var animationSpeed = 0
        /**
         * The pager's speed setter may throw these reflection exceptions, so callers of this
         * setter must handle them.
         */
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        set(value) {
            // Zero or negative values are ignored and leave both the field and the pager speed
            // unchanged.
            if (value > 0) {
                field = value
                viewPager.setAnimationSpeed(value)
            }
        }

    /** Optional listener callback for the rotate events. */
    var rotateListener: RotateListener? = null

    var currentPage = 0

    /** Stores a reference of the current main view for updating.. */
    private var currentView: View? = null

    /** Stores a reference of the current view controls. */
    private var controls: VisibilityState? = null

    /** Set to whether the last rotation was automated. */
    private var skipNextRotate = false

    /** Main viewpager, handles scrolling. */
    private lateinit var viewPager: CarouselPager

    /** Subject for page position events. */
    private var pageSubject: PublishSubject<Int>? = null

    /** Stores the current dispose reference used for the auto rotate flag. */
    private var timerDisposable: Disposable? = null

    /** Basic view container, holds the current main view. */
    private lateinit var container: FrameLayout

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        val view = View.inflate(context, R.layout.carousel_viewpager, this)
        container = view.findViewById(R.id.container_view_pager)
        viewPager = view.findViewById(R.id.viewpager_fixed)
    }

    private fun rebuildPages() {
        val adapter = adapter
        if (adapter != null) {
            // Always build the first view in the container
            val currentView = adapter.createCurrentView(container)
            this.currentView = currentView

            // Handle binding the view to the adapter
            controls = adapter.attachControls(currentView)

            // Update controls display using the cached values
            controls?.let {
                // Focusable state follows indicatorVisible, while the title and icon
                // follow arrowsVisible cached on this view.
                it.setFocusable(indicatorVisible)
                it.setTitleVisible(arrowsVisible)
                it.setIconVisible(arrowsVisible)
            }

            // Add the view to the container
            container.removeAllViews()
            container.addView(currentView)

            // Start the auto rotate service
            scheduleRotation()
        }

        // Update the view pager items to match
        viewPager.setAdapter(CarouselPagerAdapter())
        viewPager.adapter?.notifyDataSetChanged()
    }

    /** Handles initializes the behavior and starts timer for auto rotating. */
    private fun scheduleRotation() {
        // Any pending tick is dropped first so that changing the interval, the enabled flag or the
        // adapter never leaves two timers running.
        timerDisposable?.dispose()
        // Ticks run even while auto rotate is disabled; onRotationTick checks the flag and simply
        // reschedules.
        timerDisposable = Observable.timer(autoRotateIntervalMs.toLong(), TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onRotationTick() },
                { Groot.error("CarouselView", "Error on timer observable", it) }
            )
    }

    /** Handles rescheduling the rotation timer when the time runs out. */
    private fun onRotationTick() {
        // Rotate only when enabled, unfocused, with more than one page and while visible
        if (autoRotateEnabled && !container.hasFocus() && (adapter?.getCount() ?: 0) > 1 && isVisibleOnScreen(this)) {
            rotateToNext(swipingEnabled, true)
            scheduleRotation()
        } else {
            scheduleRotation()
        }
    }

    /**
     * Handles when the viewPager should rotate to the given index or item.
     *
     * @param index       The actual index of the item that we are rotating to or selecting.
     * @param smoothRotateEnabled A flag that will indicate if we can smooth scroll instead
     *                            of immediately switching between views.
     * @param isAutomated Flag that indicates if the rotation was automatically called.
     */
    private fun rotateTo(index: Int, smoothRotateEnabled: Boolean, isAutomated: Boolean) {
        // Records whether this rotation came from the timer before the pager moves, so page
        // callbacks fired by setCurrentItem see the right value.
        skipNextRotate = isAutomated
        viewPager.adapter?.let {
            // Only positions inside the pager's own count are accepted; anything else throws
            // rather than clamping.
            if (index in 0 until it.count) {
                viewPager.setCurrentItem(index, smoothRotateEnabled)
            } else {
                throw IllegalArgumentException("Cannot rotate out of view pager bounds.")
            }
        }
    }

    /** Rotates viewPager's selected item. */
    fun rotateToNext(smoothRotate: Boolean, isAutomated: Boolean) {
        viewPager.adapter?.let {
            // Get the next item using the current item in the pager
            var next = viewPager.getCurrentItem()
            // Wraps past the last page back to zero, e.g. current item 4 with a count of 5 gives
            // 0; the count here is the pager's count, not the carousel adapter's.
            next = ++next % it.count
            rotateTo(next, smoothRotate, isAutomated)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the tick again when the view returns to a window.
        scheduleRotation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the pending tick so it cannot call back into a detached view.
        timerDisposable?.dispose()
    }

    /**
     * Returns true when any part of the view is shown on screen, not only when all of it is.
     */
    private fun isVisibleOnScreen(view: View): Boolean {
        val visibleRect = Rect()
        return view.getGlobalVisibleRect(visibleRect)
    }

    inner class CarouselPagerAdapter : BasePagerAdapter() {

        override fun createPage(container: ViewGroup, position: Int): View {
            // Pages cannot be built without a carousel adapter, so a missing one fails loudly
            // here.
            val adapter = adapter ?: throw IllegalStateException("Must provide an adapter implementation to CarouselView")
            val view = adapter.createView(container)
            adapter.bindView(view, position)
            container.addView(view)
            return view
        }

        /**
         * With no adapter the count is -1, so position modulo this value in the base adapter stays
         * non-negative but maps to no real page.
         */
        override fun getRealCount(): Int = adapter?.getCount() ?: -1

        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()

            // Make sure the current view is updated as well
            adapter?.let {
                val view = currentView
                val controls = controls
                if (controls != null && view != null) {
                    @Suppress("UNCHECKED_CAST")
                    val typedAdapter = it as CarouselAdapter<VisibilityState>
                    // The controls came from this same adapter's attachControls, which is why the
                    // unchecked cast to VisibilityState holds.
                    typedAdapter.updateView(view, controls, currentPage)
                }
            }
        }
    }

    /** Listener option for rotation events. */
    interface RotateListener {
        fun onRotateStart(isAutomated: Boolean, position: Int)

        fun onRotateEnd(isAutomated: Boolean, position: Int)
    }

    /** Handles binding the views to the viewpager through a simple API. */
    abstract class CarouselAdapter<T : VisibilityState> {
        /**
         * Called whenever the view is updated and can be used when
         * needing to update the state of the view.
         */
        abstract fun updateView(view: View, item: T, position: Int)

        /** Called when the view is being bound to the page, typically before being attached.  */
        abstract fun bindView(view: View, position: Int)

        /** Called when the view needs to be created, this is called by [CarouselPagerAdapter.createPage].  */
        abstract fun createView(container: ViewGroup): View

        /** Handles getting the current created view and can be used for other initialization. */
        abstract fun createCurrentView(container: ViewGroup): View

        /** After the view is created and bound this method should handle attaching the controls.  */
        abstract fun attachControls(currentView: View): T

        /** Returns the total size of the pages handled by this adapter. */
        abstract fun getCount(): Int
    }

    companion object
}
