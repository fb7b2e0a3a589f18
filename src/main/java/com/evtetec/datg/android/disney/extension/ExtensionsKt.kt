/*
 * Extension functions for activities and view groups that attach an MraidWebView at banner size,
 * read the screen height, set orientation by device class, switch the system UI flags between
 * fullscreen and default, and show a coach mark tooltip dialog. The tooltip helper subscribes to
 * the dialog's two click streams on the io scheduler and handles them on the main thread. Both
 * subscriptions share one CompositeDisposable, so the first click to arrive ends both.
 */
@file:JvmName("ExtensionsKt")

package com.evtetec.datg.android.disney.extension

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import com.evtetec.datg.android.disney.common.dialog.CoachMarkTooltipDialogFragment
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.extensions.isPhone
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.mraid.MraidWebView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Adds MraidWebView in specific container with banner size initially
 */
fun ViewGroup.createMraidWebView(action: (webView: MraidWebView) -> Unit) = MraidWebView(context).let { webView ->
    removeAllViews()

    // Sets initial banner size
    val bannerAdHeight = context.resources.getDimension(R.dimen.banner_ad_height).toInt()
    // Width and height both come from dimension resources, rounded down to whole pixels by
    // toInt(), so the view starts at banner size until a caller resizes it.
    val bannerAdWidth = context.resources.getDimension(R.dimen.banner_ad_width).toInt()
    // These are RelativeLayout params, so the top-alignment rule takes effect only when the
    // receiver lays out its children as a RelativeLayout.
    webView.layoutParams = RelativeLayout.LayoutParams(bannerAdWidth, bannerAdHeight).apply {
        addRule(RelativeLayout.ALIGN_PARENT_TOP)
    }

    addView(webView)

    // The callback runs after the view is attached, so it gets a web view already in the
    // hierarchy; the function returns the callback's Unit result through let.
    action(webView)
}

/**
 * Used to retrieve the device screen height
 *
 * @return int
 */
fun ViewGroup.getScreenHeight(): Int {
    val windowManager = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
    val displayMetrics = DisplayMetrics()

    // getMetrics fills the DisplayMetrics instance in place, which is why an empty one is created
    // first.
    windowManager.defaultDisplay.getMetrics(displayMetrics)

    return displayMetrics.heightPixels
}

/**
 * Sets the default screen orientation for the activity
 *
 * phone: portrait
 * tablet: sensor landscape
 */
fun Activity.setDefaultOrientation() {
    // Phones are locked to portrait; other devices get sensor landscape, which allows either
    // landscape direction.
    requestedOrientation = if (isPhone) {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } else {
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
}

/**
 * Sets the system UI visibility to full screen
 */
fun Activity.setFlagsFullscreen() {
    with (window.decorView) {
        // Assignment replaces any earlier flags rather than adding to them, so fullscreen becomes
        // the only flag set.
        systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }
}

/**
 * Sets the system UI visibility back to default non full screen settings
 */
fun Activity.setFlagsNonFullscreen() {
    with (window.decorView) {
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every system UI flag, including any set
        // elsewhere.
        systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
}

/**
 * Shows the coach mark tooltip and runs the matching action when the tooltip or its overlay is clicked
 */
fun Activity.showCoachMarkTooltipDialog(
        message: String,
        view: View,
        position: Int,
        analytics: HashMap<String, String>? = null,
        fragmentManager: FragmentManager,
        coachMarkAction: () -> Unit = { },
        overlayAction: () -> Unit = { },
        iconRes: Int? = null) {

    val coachMarkTooltipDialogFragment = CoachMarkTooltipDialogFragment.newInstance(message, view, position, analytics, iconRes)

    coachMarkTooltipDialogFragment.show(fragmentManager, CoachMarkTooltipDialogFragment.javaClass.simpleName)

    // Subscribing on io and observing on the main thread means the caller's actions and dismiss()
    // run on the UI thread.
    val subscribeOnScheduler = Schedulers.io()
    val observeOnScheduler = AndroidSchedulers.mainThread()

    // Both click subscriptions share this local container, so clearing it from either handler
    // disposes both.
    val compositeDisposable = CompositeDisposable()

    coachMarkTooltipDialogFragment.coachMarkActionObservable()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribe({
                // The action runs before the dialog is dismissed and both streams are cleared, so
                // a later emission from either stream is ignored.
                coachMarkAction()
                coachMarkTooltipDialogFragment.dismiss()
                compositeDisposable.clear()
            }, { throwable ->
                Groot.error("CoachMarkTooltipDialogFragment",
                        "Error on Coach Mark Prompt Tooltip click.",
                        throwable)
            }).disposeWith(compositeDisposable)

    coachMarkTooltipDialogFragment.coachMarkOverlayActionObservable()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribe({
                // An overlay click mirrors the tooltip branch: its action runs, then the dialog is
                // dismissed and both subscriptions are cleared.
                overlayAction()
                coachMarkTooltipDialogFragment.dismiss()
                compositeDisposable.clear()
            }, { throwable ->
                Groot.error("CoachMarkTooltipDialogFragment",
                        "Error on Coach Mark Prompt Tooltip coach mark overlay click.",
                        throwable)
            }).disposeWith(compositeDisposable)
}
