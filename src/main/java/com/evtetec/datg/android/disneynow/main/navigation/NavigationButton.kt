package com.evtetec.datg.android.disneynow.main.navigation

import android.animation.Animator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.MenuItem
import org.json.JSONObject
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class NavigationButton : LottieAnimationView, Animator.AnimatorListener, View.OnTouchListener {

    var menuItem: MenuItem? = null
    private var fullScreenAnimationJson: JSONObject? = null
    private var buttonAnimationJson: JSONObject? = null
    private var compulsiveObservable: Observable<JSONObject>? = null
    private var iconObservable: Observable<JSONObject>? = null
    private var navigationButtonSubject: PublishSubject<NavigationButton>? = null
    private var navigationButtonSubscription: Subscription? = null
    private var resizeHitRectDimensions: Rect? = null
    private val subscribeOn: Scheduler = Schedulers.io()
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    companion object {
        private const val TAG = "NavigationButton"
    }

    /**
     * When android builds a view from xml, this constructor is called.
     * Only used when button is set statically in xml
     */
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // A button built from XML has no menuItem, so its id is null when tap events are compared.
        this.setOnTouchListener(this)
        this.addAnimatorListener(this)
    }

    /**
     * Pass in the model object and use associated getters for defined values of base NavigationButton type
     */
    constructor(context: Context?, menuItem: MenuItem) : super(context) {
        this.setOnTouchListener(this)
        this.addAnimatorListener(this)
        this.menuItem = menuItem
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        // Rewinding leaves the icon on its first frame after each play or cancel.
        progress = 0f
    }

    override fun onAnimationCancel(animation: Animator?) {
        progress = 0f
    }

    override fun onAnimationStart(animation: Animator?) {
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Raw screen coordinates are compared with the global visible rectangle, so both use the
        // same coordinate space.
        if (containedInTouchDelegate(event) && event.action == MotionEvent.ACTION_DOWN) {
            navigationButtonSubject?.onNext(this)
        }
        // Every touch is consumed. Only an ACTION_DOWN inside the hit area publishes, so one tap
        // emits once.
        return true
    }

    override fun onDetachedFromWindow() {
        // Only the icon and full-screen subscriptions are held here, so detaching stops pending
        // Lottie data from reaching this view.
        subscriptions.clear()
        navigationButtonSubscription?.unsubscribe()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (navigationButtonSubscription?.isUnsubscribed == true) {
            setupNavigationButtonSubject()
        }
    }

    /**
     * Pass in the subject from the navigation bar when view is created, so it can be used as our publisher
     */
    fun setNavigationButtonPublishSubject(subject: PublishSubject<NavigationButton>) {
        navigationButtonSubject = subject
        setupNavigationButtonSubject()
    }

    /**
     * Set the observable to grab the icon data
     */
    fun setIconObservable(iconObservable: Observable<JSONObject>) {
        this.iconObservable = iconObservable
    }

    /**
     * Set the observable to grab the compulsive data
     */
    fun setCompulsiveObservable(compulsiveObservable: Observable<JSONObject>) {
        this.compulsiveObservable = compulsiveObservable
    }

    /**
     * Subscribe to the defined observables
     */
    fun setupLottieSubscriptions() {
        // Observables not yet set are skipped. setIconObservable and setCompulsiveObservable must
        // be called before this, or no data arrives.
        val iconSubscription = iconObservable?.subscribeOn(subscribeOn)
            ?.observeOn(observeOn)
            ?.subscribe { json ->
                // set the lottie animation and add to the view
                setButtonAnimation(json)
            }

        val compulsiveSubscription = compulsiveObservable?.subscribeOn(subscribeOn)
            ?.observeOn(observeOn)
            ?.subscribe { json ->
                //set the full screen animation
                setFullScreenAnimation(json)
            }

        iconSubscription?.let { subscriptions.add(it) }
        compulsiveSubscription?.let { subscriptions.add(it) }
    }

    /**
     *  Method that can handle just the touch event if you need it to
     */
    fun containedInTouchDelegate(event: MotionEvent): Boolean {
        return containedInTouchDelegate(event.rawX, event.rawY)
    }

    /**
     * Determines whether the given raw screen position falls inside this view's hit area, resized if hit rect dimensions are set
     *
     * @param x the x position of the touch action
     * @param y the y position of the touch action
     *
     * @return true if the position is inside the hit area
     */
    fun containedInTouchDelegate(x: Float, y: Float): Boolean {
        val globalHitRect = Rect()
        // The visible rectangle excludes clipped parts, so a partly hidden button gets a smaller
        // base hit area.
        getGlobalVisibleRect(globalHitRect)
        val resizedHitRect = resizeHitRect(globalHitRect, resizeHitRectDimensions)
        return resizedHitRect.contains(x.toInt(), y.toInt())
    }

    /**
     * Operation to perform when this button is selected
     */
    fun selected() {
        alpha = 1.0f
    }

    /**
     * Operation to perform when this button is deselected
     */
    fun deselected() {
        alpha = 0.5f
    }

    /**
     * Get the button's type, this will generate Null if the defined model/key is
     * not accessible
     */
    fun getType(): String? {
        return menuItem?.link?.type
    }

    /**
     * Set the button's animation
     */
    fun setButtonAnimation(buttonAnimationJson: JSONObject) {
        this.buttonAnimationJson = buttonAnimationJson
        // The JSON is kept and applied straight away, so the icon changes when the icon observable
        // emits.
        setAnimationFromJson(buttonAnimationJson.toString(), null)
    }

    /**
     * Get the json object for the compulsive reward
     */
    fun getFullScreenAnimation(): JSONObject? {
        return fullScreenAnimationJson
    }

    /**
     * Set the json object for the compulsive reward animation
     */
    fun setFullScreenAnimation(fullScreenAnimationJson: JSONObject) {
        // NavigationBar reads this on a qualifying tap. Until it is set, no reward can play.
        this.fullScreenAnimationJson = fullScreenAnimationJson
    }

    /**
     * Set the dimensions of the hit rectangle used for touch detection.
     * Each non-zero side gives the distance of that edge from the view's center;
     * a zero side keeps the view's own edge.
     */
    fun setHitRectDimensions(hitRectDimension: Rect) {
        resizeHitRectDimensions = hitRectDimension
    }

    private fun resizeHitRect(originalHitRect: Rect, resizeHitRect: Rect?): Rect {
        if (resizeHitRect != null) {
            val resizedHitRect = Rect()
            // Example: a view spanning 0 to 100 vertically has a centre of 50. With top 80 and
            // bottom 80, the hit area spans -30 to 130. A zero side keeps the original edge, so 0
            // cannot shrink an edge onto the centre.
            resizedHitRect.top = resizeValue(originalHitRect.top, originalHitRect.centerY(), -resizeHitRect.top)
            resizedHitRect.bottom = resizeValue(originalHitRect.bottom, originalHitRect.centerY(), resizeHitRect.bottom)
            resizedHitRect.left = resizeValue(originalHitRect.left, originalHitRect.centerX(), -resizeHitRect.left)
            resizedHitRect.right = resizeValue(originalHitRect.right, originalHitRect.centerX(), resizeHitRect.right)
            return resizedHitRect
        }

        return originalHitRect
    }

    private fun resizeValue(original: Int,
                            center: Int,
                            change: Int): Int {
        // Zero means "keep the view's edge", not "collapse to the centre".
        return if (change != 0) {
            center + change
        } else {
            original
        }
    }

    /**
     * Setup this button's subject to subscribe from the publish subject passed in by the navigation bar
     */
    private fun setupNavigationButtonSubject () {
        navigationButtonSubscription?.unsubscribe()
        navigationButtonSubscription = navigationButtonSubject?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ button ->
                    if (button.menuItem?.id == menuItem?.id) {
                        selected()
                        playAnimation()
                    } else {
                        deselected()
                    }
                }, { error ->
                    Groot.error(TAG, "Error getting button emission", error)
                })
    }
}
