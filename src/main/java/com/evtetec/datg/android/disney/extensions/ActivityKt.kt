/*
 * Activity extensions that connect screen UI to a user profile group and to shared helpers. The
 * group picks a theme color, a theme style and a window background. A coach mark tooltip dialog is
 * shown and torn down on its first click, and a snackbar gets swipe-to-dismiss and fallback
 * colors. A loading container and its animation are toggled together, and the dependency graph is
 * read from the application. Apart from the theme group stored on a CommonBaseActivity, these
 * functions keep no state between calls.
 */
package com.evtetec.datg.android.disney.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.disney.common.dialog.CoachMarkTooltipDialogFragment
import com.evtetec.datg.android.starlord.StarLordApplication
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.common.di.ApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.adnroid.dnow.core.extensions.addTo
import androidx.core.content.ContextCompat.getColor
import com.evtetec.dtci.adnroid.dnow.core.extensions.setShown
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs

private const val TAG = "ActivityExtension"

/**
 * Only KID_SAFE maps to the junior primary color, and every other group falls back to
 * colorPrimary.
 */
@ColorInt
fun Activity.getThemeColor(profile: User.Group) = when (profile) {
    User.Group.KID_SAFE -> getColor(this, R.color.jrPrimaryColor)
    else -> getColor(this, R.color.colorPrimary)
}

/**
 * On a CommonBaseActivity the last applied group is remembered, so a repeat call with the same
 * group returns at once; any other activity reapplies the style and background on every call.
 */
fun Activity.setAppTheme(profile: User.Group) {
    if (this is CommonBaseActivity) {
        if (currentAppTheme == profile) {
            return
        } else {
            currentAppTheme = profile
        }
    }

    // applyStyle is called with force true, so the chosen style overrides attributes already set
    // in the theme.
    when (profile) {
        User.Group.KID_SAFE -> {
            theme.applyStyle(R.style.DisneyTheme_JuniorMode_Mobile, true)
            // A failure setting the window background is logged and swallowed, so the style
            // applied just above stays in place even when the drawable cannot be set.
            try {
                window.setBackgroundDrawableResource(R.drawable.jr_default_background)
            } catch (e: Exception) {
                Groot.error(TAG, "Error applying the window background with junior asset", e)
            }
        }
        else -> {
            theme.applyStyle(R.style.DisneyTheme_Mobile, true)
            try {
                window.setBackgroundDrawableResource(R.drawable.default_disney_background)
            } catch (e: Exception) {
                Groot.error(TAG, "Error applying the window background with all ages asset", e)
            }
        }
    }
}

/**
 * Shows a [CoachMarkTooltipDialogFragment] and dismisses it once the coach mark or its overlay is clicked.
 *
 * @param message - The message to be displayed within the tooltip.
 * @param view - The view that the tooltip will be anchored to for positioning.
 * @param position - The position passed to the tooltip.
 * @param elementMap - The element map passed to the tooltip.
 * @param fragmentManager - The fragment manager used to add the tooltip dialog to.
 * @param coachMarkAction - The action to be taken when the coach mark is clicked.
 * @param overlayAction - The action to be taken when the overlay is clicked.
 */
fun Activity.showCoachMarkTooltipDialog(
    message: String,
    view: View,
    position: Int,
    elementMap: HashMap<String, String>? = null,
    fragmentManager: FragmentManager,
    coachMarkAction: () -> Unit = {},
    overlayAction: () -> Unit = {},
    @StyleRes tooltipStyleRes: Int? = null
) {
    CoachMarkTooltipDialogFragment.newInstance(message,
        view,
        position,
        elementMap,
        tooltipStyleRes).apply {
        show(fragmentManager, CoachMarkTooltipDialogFragment.Companion.javaClass.simpleName)

        // Both click streams are subscribed on the io scheduler and delivered on the main thread,
        // because dismiss and the caller's actions touch the UI.
        val bgThread = Schedulers.io()
        val mainThread = AndroidSchedulers.mainThread()
        // Holds both subscriptions, so whichever click arrives first can dispose of both and the
        // other action can no longer fire.
        val disposables = CompositeDisposable()

        // An error is only logged, so the dialog stays shown and the other stream keeps listening.
        coachMarkActionObservable()
            .subscribeOn(bgThread)
            .observeOn(mainThread)
            .subscribe(
                {
                    // Runs the caller's action before dismissing, then clears the container, which
                    // disposes this subscription and the overlay one.
                    coachMarkAction()
                    dismiss()
                    disposables.clear()
                },
                { throwable ->
                    Groot.error(
                        CoachMarkTooltipDialogFragment::class.java.simpleName,
                        "Error on Coach Mark Prompt Tooltip click.",
                        throwable
                    )
                })
            .addTo(disposables)

        coachMarkOverlayActionObservable()
            .subscribeOn(bgThread)
            .observeOn(mainThread)
            .subscribe(
                {
                    overlayAction()
                    dismiss()
                    disposables.clear()
                },
                { throwable ->
                    Groot.error(
                        CoachMarkTooltipDialogFragment::class.java.simpleName,
                        "Error on Coach Mark Prompt Tooltip coach mark overlay click.",
                        throwable
                    )
                })
            .addTo(disposables)
    }
}

/**
 * A touch that ends more than swipeThreshold pixels horizontally from where it started dismisses
 * the snackbar. For example, a down at x=20 and an up at x=200 is a move of 180, which is above
 * the default 150, so the snackbar is dismissed.
 */
@SuppressLint("ClickableViewAccessibility")
fun Activity.showSnackbar(
    @StringRes message: Int,
    @StringRes actionTextRes: Int? = null,
    @ColorRes backgroundColorRes: Int? = null,
    @ColorRes actionTextColorRes: Int? = null,
    duration: Int = Snackbar.LENGTH_INDEFINITE,
    swipeThreshold: Int = 150,
    action: () -> Unit = {}
) {
    Snackbar.make(findViewById(android.R.id.content), message, duration).also {
        // Horizontal position where the current touch started
        var touchStartX = 0f
        (it.view as Snackbar.SnackbarLayout).setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartX = event.x
                }
                MotionEvent.ACTION_UP -> {
                    // How much does the snackbar need to be swiped to dismiss
                    if (abs(event.x - touchStartX) > swipeThreshold) {
                        it.dismiss()
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the snackbar layout's own touch
            // handling and its action button still receive it.
            return@setOnTouchListener false
        }

        // Without actionTextRes no action button is added, and action is never called.
        if (actionTextRes != null) {
            it.setAction(actionTextRes) {
                action()
            }
        }

        // A null color resource uses the fallback. The background takes the resource id directly,
        // while the action text color is first resolved through getColor.
        it.view
                .setBackgroundResource(backgroundColorRes
                        ?: R.color.fallbackPermissionsSnackbarBackground)
        it.setActionTextColor(getColor(this, actionTextColorRes
                ?: R.color.fallbackPermissionsSnackbarActionText))
    }.show()
}

/**
 * Toggles the full view progress loading view, and the animation.
 *
 * @param show - The visibility of the progress loader.
 */
fun Activity.toggleLoading(show: Boolean) {
    // Each lookup is nullable, so a layout without these ids is skipped without error.
    findViewById<FrameLayout>(R.id.pageProgressContainer)?.setShown(show)

    // Starts the animation when show is true and cancels it otherwise.
    if (show) {
        findViewById<LottieAnimationView>(R.id.pageProgressLoadingView)?.apply {
            playAnimation()
        }
    } else {
        findViewById<LottieAnimationView>(R.id.pageProgressLoadingView)?.apply {
            cancelAnimation()
        }
    }
}

/**
 * Throws ClassCastException if the application object is not a StarLordApplication.
 */
fun Activity.getApplicationComponent(): ApplicationComponent = (application as StarLordApplication).applicationComponent
