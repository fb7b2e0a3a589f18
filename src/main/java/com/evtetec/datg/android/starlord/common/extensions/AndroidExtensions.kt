/*
 * Top-level Kotlin extension functions and properties for Android views, contexts, activities,
 * fragments, colours and animators, covering visibility, screen and orientation queries, system
 * bar sizes, dialogs, broadcasts, layout tweaks, fades and colour arithmetic. None of them holds
 * state of its own; each reads or writes its receiver or a system service looked up from it. The
 * broadcast and click helpers wrap Android callbacks in RxJava Observables, registering on
 * subscribe and unregistering when the subscription is disposed. Several listener helpers remove
 * themselves after their first callback so they fire only once. Errors are logged through Groot.
 */
package com.evtetec.datg.android.starlord.common.extensions

import android.animation.Animator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.StarLordApplication
import com.evtetec.datg.android.starlord.common.di.ApplicationComponent
import com.evtetec.datg.groot.Groot
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.android.material.appbar.AppBarLayout

import io.reactivex.Observable

import androidx.core.content.res.ResourcesCompat

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.view.inputmethod.InputMethodManager

/**
 * Tag for the log lines written by the layout check in setAspectRatio.
 */
const val ASPECT_TAG = "VideoAspect"
/**
 * Largest absolute gap allowed between the measured width/height ratio and the requested aspect
 * before setAspectRatio logs an error. For aspect 1.78 the accepted range is 1.68 to 1.88.
 */
const val ASPECT_THRESHOLD: Float = 0.1f

/**
 * True shows the view. False sets GONE rather than INVISIBLE, so the view takes no space in the
 * layout.
 */
inline fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Only VISIBLE counts as visible; both INVISIBLE and GONE read as false.
 */
inline val View.visible: Boolean get() = this.visibility == View.VISIBLE

/**
 * Mirror of setVisible: false shows the view, and true hides it but keeps its space in the layout.
 */
inline fun View.setInvisible(invisible: Boolean) {
    this.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/**
 * True only for INVISIBLE. A GONE view reads false here and also false for visible.
 */
inline val View.invisible: Boolean get() = this.visibility == View.INVISIBLE

/**
 * Returns a lowercase label for the configuration orientation. Any other value, such as
 * ORIENTATION_UNDEFINED, gives "unknown".
 */
fun Context.getOrientationAsText(): String {
    return when (resources.configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> "portrait"
        Configuration.ORIENTATION_LANDSCAPE -> "landscape"
        else -> "unknown"
    }
}

inline val Context.isPortrait: Boolean get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

inline val Context.isLandscape: Boolean get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Reads a boolean resource, so the answer depends on which resource qualifier set matches the
 * current device configuration.
 */
inline val Context.isTablet: Boolean get() = resources.getBoolean(R.bool.isTablet)

/**
 * A phone is simply anything that is not a tablet; there is no third category.
 */
inline val Context.isPhone: Boolean get() = !isTablet

/**
 * Fills a fresh DisplayMetrics from the default display and returns its pixel width. The return
 * inside apply exits the getter directly. The width follows the current orientation, so it swaps
 * with the height on rotation.
 */
inline val Context.screenWidth: Int get() {
    DisplayMetrics().apply {
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(this)
        return widthPixels
    }
}

/**
 * Same lookup as screenWidth, formatted as width x height in pixels, for example "1080x1920".
 */
inline val Context.screenResolution: String get() {
    DisplayMetrics().apply {
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(this)
        return "${widthPixels}x$heightPixels"
    }
}

/**
 * Returns the default display size in pixels as doubles, with x first.
 */
val Window.screenSize: Pair<Double, Double> get() {
    val point = Point()
    windowManager.defaultDisplay.getSize(point)
    return Pair(point.x.toDouble(), point.y.toDouble())
}

/**
 * Returns a navigation bar size only when the device reports neither a permanent menu key nor a
 * back key; in every other case it returns 0.
 */
val Context.navigationBarHeight: Int get() {
    val hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey()
    val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)

    if (!hasMenuKey && !hasBackKey) {
        // Portrait reads the bar height and landscape tablets read the landscape height. Landscape
        // phones read the bar's width dimension instead of a height.
        val navigationBarDimen = if (isPortrait) "navigation_bar_height"
        else if (isTablet) "navigation_bar_height_landscape"
        else "navigation_bar_width"

        // The dimension is resolved from the framework's own "android" dimen resources, and a
        // missing name yields 0.
        return getResourceDimensionInPixels(navigationBarDimen)
    }
    return 0
}

/**
 * Reads the framework status_bar_height dimen and gives 0 when the platform does not define it.
 */
val Context.statusBarHeight: Int get() {
    return getResourceDimensionInPixels("status_bar_height")
}

/**
 * Looks up a dimension by name in the "android" package at runtime and converts it to whole
 * pixels. getIdentifier returns 0 when the name is not found, so any id that is not positive falls
 * back to defaultValue.
 */
private fun Context.getResourceDimensionInPixels(
    resourceName: String,
    defaultValue: Int = 0
): Int {
    val resourceId = resources.getIdentifier(resourceName, "dimen", "android")
    if (resourceId > 0) {
        return resources.getDimensionPixelSize(resourceId)
    }
    return defaultValue
}

/**
 * Connected only when there is an active network and it reports isConnected. Having no active
 * network counts as offline.
 */
inline val Context.isConnected: Boolean get() {
    val activeNetwork = connectivityManager.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected
}

inline fun Context.isNotConnected(): Boolean = !isConnected

/**
 * Each access does a fresh system service lookup and an unchecked cast.
 */
inline val Context.connectivityManager
    get() = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

inline val Context.audioManager
    get() = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager

/**
 * The component is taken from the given context's application context. That application must be
 * StarLordApplication, or the cast throws ClassCastException.
 */
inline fun BroadcastReceiver.applicationComponent(context: Context): ApplicationComponent =
    (context.applicationContext as StarLordApplication).applicationComponent

/**
 * A snapshot of the current children in index order. Children added or removed later do not change
 * the returned list.
 */
inline val ViewGroup.listOfChildren: List<View> get() = (0 until childCount).map { getChildAt(it) }

inline val ViewGroup.firstChild: View get() = getChildAt(0)

/**
 * Converts the pixel width and height to dp using the display density and returns the smaller of
 * the two, so the result does not change on rotation. For example, 1080x1920 at density 3.0 gives
 * 360.
 */
inline val Display.smallestWidth: Float get() {
    val metrics = DisplayMetrics()
    getMetrics(metrics)

    val density: Float = metrics.density
    val widthDp: Float = metrics.widthPixels / density
    val heightDp: Float = metrics.heightPixels / density

    return minOf(widthDp, heightDp)
}

/**
 * Each subscriber gets its own receiver registered with the in-process LocalBroadcastManager.
 * Matching intents are emitted in arrival order. The stream never completes by itself and ends
 * only when disposed.
 */
@Suppress("BroadcastReceiver")
inline fun Context.createLocalBroadcastReceiver(intentFilter: IntentFilter): Observable<Intent> = Observable.create { subscriber ->
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            subscriber.onNext(intent)
        }
    }

    // Registration happens first, and the cancellable then removes exactly this receiver when the
    // subscription is disposed.
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter)
    subscriber.setCancellable { LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver) }
}

/**
 * Delivers only to receivers registered through LocalBroadcastManager, such as those made by
 * createLocalBroadcastReceiver; receivers registered on a Context do not see it.
 */
inline fun Context.sendLocalBroadcast(intent: Intent) {
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
}

/**
 * Same pattern as createLocalBroadcastReceiver, but registers on the Context itself. Disposal
 * calls unregisterReceiver on that same context, so the context must still be alive when the
 * subscription ends.
 */
inline fun Context.createBroadcastReceiver(intentFilter: IntentFilter): Observable<Intent>  = Observable.create { subscriber ->
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            subscriber.onNext(intent)
        }
    }

    registerReceiver(receiver, intentFilter)
    subscriber.setCancellable { unregisterReceiver(receiver) }
}

/**
 * Asks Google Play services' ProviderInstaller to update the security provider. A repairable
 * failure shows the Play services error notification for its status code, while an unavailable one
 * is only logged. In both handled cases the call returns normally.
 */
fun Context.installTls12() {
    try {
        ProviderInstaller.installIfNeeded(this)
    } catch (e: GooglePlayServicesRepairableException) {
        // Thrown when Google Play Services is not installed, up-to-date, or enabled
        GoogleApiAvailability.getInstance().showErrorNotification(this, e.connectionStatusCode)
    } catch (e: GooglePlayServicesNotAvailableException) {
        Groot.error("InstallTls12","Could not install TLS", e)
    }
}

/**
 * Delegates to ContextCompat, so callers get the PERMISSION_GRANTED or PERMISSION_DENIED int
 * directly.
 */
fun Context.checkSelfPermissionCompat(permission: String): Int =
    androidx.core.content.ContextCompat.checkSelfPermission(this, permission)

/**
 * Both preset dialogs delegate to the messageId overload, which loads the string and passes no
 * code suffix.
 */
fun Context.showGenericErrorDialog(dismissListener: () -> Unit = {}, trackingCallback: (String) -> Unit) =
    showErrorDialog(R.string.generic_error_message, dismissListener, trackingCallback)

fun Context.showNoInternetConnectionErrorDialog(dismissListener: () -> Unit = {}, trackingCallback: (String) -> Unit) =
    showErrorDialog(R.string.no_connectivity_error_message, dismissListener, trackingCallback)

/**
 * Resolves the message string and forwards it with a null suffix, so no code line is added.
 */
fun Context.showErrorDialog(messageId: Int, dismissListener: () -> Unit = {}, trackingCallback: (String) -> Unit = {}) =
    showErrorDialog(getString(messageId), null, dismissListener, trackingCallback)

/**
 * Builds and shows an error dialog with a single button. A non-null messageSuffix is appended
 * after a blank line: message "Failed" with suffix "42" shows "Failed", a blank line, then " Code
 * 42". trackingCallback receives the button label when the button is tapped. dismissListener runs
 * on every dismissal, including the one after that tap.
 */
fun Context.showErrorDialog(
    message: String,
    messageSuffix: String? = null,
    dismissListener: () -> Unit = {},
    trackingCallback: (String) -> Unit = {}
) {
    val positiveButtonText = getString(R.string.generic_error_positive_button)
    val finalMessage = if (messageSuffix != null) "$message\n\n Code $messageSuffix" else message
    AlertDialog.Builder(this, R.style.AlertDialog)
            .setTitle(R.string.generic_error_title)
            .setMessage(finalMessage)
            .setPositiveButton(positiveButtonText){ _, _ -> trackingCallback(positiveButtonText) }
            .setOnDismissListener{ dismissListener() }
            .create()
            .show()
}

/**
 * Two-button confirmation dialog with no title. The positive button runs positiveAction and then
 * reports its label; the negative button only reports its label. Either button closes the dialog,
 * and there is no dismiss hook.
 */
fun Context.showExternalLinkWarning(positiveAction: () -> Unit, trackingCallback: (String) -> Unit = {}) {
    val positive = getString(R.string.external_site_warning_positive_button)
    val negative = getString(R.string.external_site_warning_negative_button)

    AlertDialog.Builder(this, R.style.AlertDialog)
            .setMessage(R.string.external_site_warning_message)
            .setPositiveButton(positive) { _, _ ->
                positiveAction()
                trackingCallback(positive)
            }
            .setNegativeButton(negative){ _, _ ->
                trackingCallback(negative)
            }
            .show()
}

inline val View.backgroundCompat: Drawable? get() {
    return background
}

/**
 * Goes through ViewCompat.setBackground; passing null clears the background.
 */
fun View.setBackgroundCompat(drawable: Drawable?) {
    ViewCompat.setBackground(this, drawable)
}

fun ProgressBar.setHorizontalProgressBarColorForPreLollipop() {
}

/**
 * Passes the context's theme so that theme attribute references inside the resource are resolved.
 */
fun Context.getColorCompat(colorRes: Int): Int {
    return ResourcesCompat.getColor(resources, colorRes, theme)
}

fun Context.getDrawableCompat(drawableRes: Int): Drawable? {
    return ResourcesCompat.getDrawable(resources, drawableRes, theme)
}

/**
 * Reads the resource id at index, using -1 as the "absent" marker. No id returns null instead of
 * throwing; otherwise the drawable is loaded through getDrawableCompat.
 */
fun TypedArray.getDrawableCompat(context: Context, index: Int): Drawable? {
    val resourceId = this.getResourceId(index, -1).takeIf { it != -1 } ?: return null
    return context.getDrawableCompat(resourceId)
}

/**
 * Counts as scrolled to the top once the list can no longer scroll upward. A list that is empty or
 * fits inside its viewport also counts as at the top.
 */
fun RecyclerView.isScrolledToTop(): Boolean {
    return !canScrollVertically(scrollUpDirection)
}

/**
 * Negative direction for canScrollVertically, meaning upward.
 */
private val scrollUpDirection = -1

/**
 * Emits the clicked view on each click while subscribed. A view holds a single click listener, so
 * subscribing replaces any listener already set, and disposing sets the listener to null.
 */
fun View.onClickObservable(): Observable<Any> = Observable.create<Any> { subscriber ->
    setOnClickListener { view ->
        if (!subscriber.isDisposed) subscriber.onNext(view)
    }
    subscriber.setCancellable { setOnClickListener(null) }
}

/**
 * Sets the gradient type and returns the same drawable for chaining.
 */
inline fun GradientDrawable.addGradientType(gradientType: Int): GradientDrawable = this.apply { this.gradientType = gradientType }

/**
 * Attaches a listener built from four optional lambdas, each a no-op by default. The listener is
 * never removed here, so every call adds another one.
 */
fun Animator.animatorListener (
    onStart: () -> Unit = {},
    onEnd: () -> Unit = {},
    onCancel: () -> Unit = {},
    onRepeat: () -> Unit = {}
) {
    addListener(object: Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            onRepeat()
        }

        override fun onAnimationEnd(animation: Animator) {
            onEnd()
        }

        override fun onAnimationCancel(animation: Animator) {
            onCancel()
        }

        override fun onAnimationStart(animation: Animator) {
            onStart()
        }
    })
}

/**
 * Installs the toolbar as the action bar before configuring it. Both display flags are applied
 * through supportActionBar, and each call is skipped if it is null.
 */
fun AppCompatActivity.setUpSupportActionBar(toolbar: Toolbar, setDisplayHomeAsUpEnabled: Boolean = false, setDisplayShowTitleEnabled: Boolean = true) {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(setDisplayHomeAsUpEnabled)
    supportActionBar?.setDisplayShowTitleEnabled(setDisplayShowTitleEnabled)
}

/**
 * Casts the application to StarLordApplication; any other Application type throws
 * ClassCastException.
 */
inline fun Activity.getApplicationComponent(): ApplicationComponent {
    return (this.application as StarLordApplication).applicationComponent
}

/**
 * The fragment must be attached: a null activity throws NullPointerException at the !! before the
 * cast runs.
 */
inline fun Fragment.getApplicationComponent(): ApplicationComponent {
    return (this.activity!!.application as StarLordApplication).applicationComponent
}

/**
 * Acts only on views whose params are ConstraintLayout.LayoutParams; other params are left
 * untouched. A textResId of 0 or more supplies the ratio text verbatim. Otherwise the ratio is
 * built from aspect and aspectBy, and a one-time layout listener logs whether the measured result
 * came out close enough.
 */
fun View.setAspectRatio(aspect: Float = 1f, textResId: Int = -1, aspectBy: ConstraintAspectBy = ConstraintAspectBy.NONE) {
    val params = layoutParams
    if (params is ConstraintLayout.LayoutParams) {
        if (textResId > -1) {
            params.dimensionRatio = context.getString(textResId)
        } else {
            // For aspect 1.5, WIDTH yields "H, 1.5:1" and HEIGHT yields "W, 1.5:1", while any
            // other value gives plain "1.5:1". The H or W prefix tells ConstraintLayout which side
            // to compute from the other.
            val ratio = when (aspectBy) {
                ConstraintAspectBy.WIDTH -> "H, $aspect:1"
                ConstraintAspectBy.HEIGHT -> "W, $aspect:1"
                else -> "$aspect:1"
            }
            params.dimensionRatio = ratio
            // Log the result
            addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view?.let {
                        // Removes itself on the first layout change, so the check runs once per
                        // call.
                        it.removeOnLayoutChangeListener(this)
                        val w = it.width.toFloat()
                        val h = it.height.toFloat()
                        // A zero height gives a ratio of 0, which falls outside the range for any
                        // aspect above 0.1 and is logged as an error.
                        val viewAspect = if (h != 0f) w / h else 0f
                        // The inclusive range is aspect plus or minus ASPECT_THRESHOLD, so a
                        // target of 1.5 accepts 1.4 to 1.6.
                        if (viewAspect in aspect - ASPECT_THRESHOLD..aspect + ASPECT_THRESHOLD) {
                            Groot.debug(ASPECT_TAG, "Aspect is good for view $w,$h ratio=$viewAspect")
                        } else {
                            Groot.error(ASPECT_TAG, "Aspect is off for view -> $w,$h ratio=$viewAspect vs target $aspect")
                        }
                    }
                }
            })
        }
        // Reassigning the params asks the view for a new layout pass, so the changed ratio takes
        // effect.
        layoutParams = params
    }
}

/**
 * Each null argument keeps the current margin, so only the sides that are passed change. Null
 * params do nothing, and params of any other type make the cast throw.
 */
fun View.setRelativeLayoutMargins(startMargin: Int? = null, topMargin: Int? = null, endMargin: Int? = null, bottomMargin: Int? = null) {
    (layoutParams as RelativeLayout.LayoutParams?)?.apply {
        val topPadding = topMargin ?: this.topMargin
        val startPadding = startMargin ?: marginStart
        val endPadding = endMargin ?: marginEnd
        val bottomPadding = bottomMargin ?: this.bottomMargin

        this.topMargin = topPadding
        marginStart = startPadding
        marginEnd = endPadding
        this.bottomMargin = bottomPadding

        // Inside apply, layoutParams still resolves to the View's property, and reassigning it
        // makes the changed margins apply.
        layoutParams = this
    }
}

/**
 * textView is a layout resource inflated for each view the switcher creates. It is inflated
 * without attaching, because the switcher adds the views itself. The in and out animations are
 * loaded from the given animation resource ids.
 */
fun TextSwitcher.setupSwitcher(textView: Int, inAnimation: Int = R.anim.grow_fade_in_from_bottom, outAnimation: Int = R.anim.shrink_fade_out_from_bottom) {
    setFactory {
        LayoutInflater.from(context).inflate(textView, this, false)
    }

    setInAnimation(AnimationUtils.loadAnimation(context, inAnimation))
    setOutAnimation(AnimationUtils.loadAnimation(context, outAnimation))
}

/**
 * Runs doOnLayout on the next global layout and then unregisters. The listener is removed after
 * the callback, using viewTreeObserver as read at that moment.
 */
fun View.addOneTimeOnGlobalLayout(doOnLayout: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            doOnLayout()
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

/**
 * Casts the view to TextView, so calling it on any other view throws ClassCastException.
 */
inline fun View.applyTypeface(resId: Int = -1, assetPath: String? = null) = (this as TextView).applyTypeface(resId, assetPath)

/**
 * A resId of 0 or more takes precedence over assetPath. When no resId is given, a null or empty
 * assetPath leaves the current typeface unchanged; otherwise the path is loaded from the app's
 * assets.
 */
fun TextView.applyTypeface(resId: Int = -1, assetPath: String? = null) {
    val resources = context.resources
    // A string resource takes precedence over the given asset path
    val path = if (resId > -1) context.getString(resId) else assetPath?.takeIf { it.isNotEmpty() }
    if (path != null) {
        typeface = Typeface.createFromAsset(resources.assets, path)
    }
}

/**
 * -1 is the "no resource" marker and returns an empty string without a lookup.
 */
fun View.getString(resId: Int): String {
    if (resId != -1) {
        return context.getString(resId) ?: ""
    }
    return ""
}

fun ViewGroup.inflate(layoutId: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

/**
 * Obtains the single attribute from the current theme and hands the array to the callback. Any
 * Exception thrown by the callback is logged instead of rethrown, and the array is then recycled.
 * Callers must not keep the TypedArray beyond the callback.
 */
inline fun Context.getTypedArray(res: Int, doOnTypedArray: (TypedArray) -> Unit) {
    val typedArray = obtainStyledAttributes(intArrayOf(res))
    try {
        doOnTypedArray(typedArray)
    } catch (e:Exception) {
        Groot.error("AndroidExtensions", e.message ?: "", e)
    }
    typedArray.recycle()
}

/**
 * Makes the view visible and animates alpha to 1 from its current value over the default duration.
 * A view that is already opaque shows no visible change.
 */
inline fun View.fadeIn() {
    visibility = View.VISIBLE
    ViewCompat.animate(this)
            .alpha(1.0f)
            .start()
}

/**
 * Sets alpha to 0 first so the fade always starts from fully transparent, then animates to opaque
 * over duration milliseconds.
 */
inline fun View.fadeIn(duration: Long) {
    visibility = View.VISIBLE
    alpha = 0.0f
    ViewCompat.animate(this).alpha(1.0f).apply {
        setDuration(duration)
        start()
    }
}

/**
 * Fades to transparent and only then sets GONE through setVisible(false), so the layout space is
 * released after the fade. A cancelled animation skips this end action.
 */
inline fun View.fadeOut() = ViewCompat.animate(this)
        .alpha(0.0f)
        .withEndAction { setVisible(false) }
        .start()

/**
 * Lays content out behind the status and navigation bars while leaving both bars shown, with
 * stable insets.
 */
inline fun resolveNonFullscreenFlags() = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

/**
 * Adds the flags that hide the navigation and status bars. SYSTEM_UI_FLAG_IMMERSIVE keeps the bars
 * hidden until the user swipes from an edge.
 */
inline fun resolveFullscreenFlags() = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_FULLSCREEN or
        View.SYSTEM_UI_FLAG_IMMERSIVE

/**
 * Passes dy to the app bar's behavior as a nested pre-scroll, moving the app bar as if the content
 * had scrolled by dy pixels. The final 0 marks this as a touch scroll. The consumed array is
 * required by the call but never read. Nothing happens when no behavior is set.
 */
fun Activity.translateAppBarOffset(appBarLayout: AppBarLayout, coordinatorLayout: CoordinatorLayout, contentLayout: View, dy: Int) {
    val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
    val behavior = params.behavior as AppBarLayout.Behavior?
    val const = IntArray(2)
    behavior?.onNestedPreScroll(coordinatorLayout, appBarLayout, contentLayout, 0, dy, const, 0)
}

/**
 * Looks up the three views by id. A missing app bar or coordinator skips the call, and a missing
 * content view falls back to the coordinator as the scroll target.
 */
fun Activity.translateAppBarOffset(layoutId: Int, parent: Int, view: Int, dy: Int) {
    val appBarLayout = findViewById<AppBarLayout>(layoutId)
    val coordinatorLayout = findViewById<CoordinatorLayout>(parent)
    val contentLayout = findViewById<View>(view)
    if (appBarLayout != null && coordinatorLayout != null) {
        translateAppBarOffset(appBarLayout, coordinatorLayout, contentLayout ?: coordinatorLayout, dy)
    }
}

/**
 * Solid colour at the bottom fading to transparent at the top.
 */
fun getGradientColorToTransparent(color: Int): GradientDrawable {
    return gradientColorToTransparentWithOrientation(color, GradientDrawable.Orientation.BOTTOM_TOP)
}

/**
 * Linear gradient with two stops, running from color at the orientation's start to fully
 * transparent at its end.
 */
fun gradientColorToTransparentWithOrientation(color: Int, orientation: GradientDrawable.Orientation): GradientDrawable {
    return GradientDrawable(orientation, intArrayOf(color, Color.TRANSPARENT))
            .addGradientType(GradientDrawable.LINEAR_GRADIENT)
}

/**
 * Sets the arguments and returns the same fragment for chaining.
 */
inline fun Fragment.withBundle(b: Bundle) = apply { arguments = b }

/**
 * Darkens each RGB channel toward 0 by factor and keeps the alpha; a factor outside 0..1 returns
 * givenColor unchanged. Red 200 with factor 0.25 becomes 150.
 */
fun Color.shade(givenColor: Int, factor: Float): Int {
    if (factor < 0 || factor > 1) {
        return givenColor
    }
    return Color.argb(
        Color.alpha(givenColor), calculateShade(Color.red(givenColor), factor),
        calculateShade(Color.green(givenColor), factor), calculateShade(Color.blue(givenColor), factor)
    )
}

/**
 * Lightens each RGB channel toward 255 and keeps the alpha. Red 100 with factor 0.5 gives 100 +
 * 155 × 0.5 = 177.5, which truncates to 177.
 */
fun Color.tint(givenColor: Int, factor: Float): Int {
    if (factor < 0 || factor > 1) {
        return givenColor
    }

    return Color.argb(
        Color.alpha(givenColor), calculateTint(Color.red(givenColor), factor),
        calculateTint(Color.green(givenColor), factor), calculateTint(Color.blue(givenColor), factor)
    )
}

/**
 * Scales the component by 1 - factor and truncates toward zero.
 */
fun calculateShade(component: Int, factor: Float): Int = (component.toDouble() * (1 - factor)).toInt()

/**
 * Moves the component toward 255 by factor times the remaining distance, then truncates.
 */
fun calculateTint(component: Int, factor: Float): Int = (component + (255 - component).toDouble() * factor).toInt()

/**
 * Hides the soft keyboard of the view that has the focus.
 */
fun Activity.hideKeyboard() {
    // Falls back to the decor view when nothing has focus, so a window token is always available.
    // The flag value 0 adds no extra hide conditions.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Does nothing when the parent is null or is not a ViewGroup.
 */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}
