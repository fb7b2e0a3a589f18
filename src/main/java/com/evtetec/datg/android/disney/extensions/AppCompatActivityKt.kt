/*
 * Extension functions on AppCompatActivity and Fragment that set up cast buttons and show coach
 * marks, prompt dialogs and sheets. Each show function builds a dialog fragment from its arguments
 * and shows it through a fragment manager. It then subscribes to the fragment's button or
 * dismissal observables: subscription happens on Schedulers.io() and callbacks are observed on the
 * Android main thread, so dismiss calls and the caller's lambdas run on the UI thread. The
 * generic, startup, no-connection, external-link and Oops messages all pass through
 * AppCompatActivity.showMessageDialog, which supplies the string resources and options. Every
 * prompt is shown under the single tag TAG_PROMPT_DIALOG, and every coach mark under
 * TAG_EMOJI_COACH_MARK_DIALOG.
 */
package com.evtetec.datg.android.disney.extensions

import android.graphics.Rect
import android.view.Menu
import android.view.ViewStub
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.mediarouter.app.MediaRouteButton
import com.evtetec.datg.android.disney.common.dialog.CoachMarkDialogFragment
import com.evtetec.datg.android.disney.common.dialog.PromptDialogFragment
import com.evtetec.datg.android.disney.common.dialog.rewards.CollectEmojiButtonCoachMarkDialogFragment
import com.evtetec.datg.android.disney.common.dialog.rewards.NavigationButtonCoachMarkDialogFragment
import com.evtetec.datg.android.disney.common.dialog.rewards.TokensCoachMarkDialogFragment
import com.evtetec.datg.android.disney.common.ui.sheet.SheetFragment
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.CastIntroductoryOverlay
import com.evtetec.datg.android.starlord.chromecast.ChromeCastDialogFactory
import com.evtetec.datg.android.starlord.profile.ProfileRewards
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.pluto.model.Image
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.adnroid.dnow.core.extensions.setTint
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Inflates the mini controller placeholder in the current layout; the safe call makes this a no-op
 * when findViewById finds no view with the miniControllerStub id.
 */
internal fun AppCompatActivity.inflateMiniControllerFragment() {
    findViewById<ViewStub>(R.id.miniControllerStub)?.inflate()
}

/**
 * Prepares the cast menu item: it tints the floating action button, gives the route button a
 * ChromeCastDialogFactory carrying the tracker and the show/dismiss callbacks, and returns an
 * intro overlay anchored on the item. The menu must already contain cast_menu_item. The button and
 * fab lookups tolerate a missing item or action view, but building the overlay uses !! and throws
 * when the item is absent.
 */
fun AppCompatActivity.setupCastMenuItemForCasting(menu: Menu, onShow: () -> Unit, onDismiss: () -> Unit, analyticsTracker: AnalyticsTracker?, buttonColor: Int?): CastIntroductoryOverlay {
    val mediaRouteMenuItem = menu.findItem(R.id.cast_menu_item)
    // Both views are looked up inside the menu item's action view, so each is null when the item
    // or its action view is missing.
    val mediaRouteButton = mediaRouteMenuItem?.actionView?.findViewById<MediaRouteButton>(R.id.chromecast_menu_item)
    val fab = mediaRouteMenuItem?.actionView?.findViewById<FloatingActionButton>(R.id.fab_chromecast)

    // Tint with the given color, falling back to the default blue
    buttonColor?.let { fab?.setTint(it) } ?: fab?.setTint(ContextCompat.getColor(applicationContext, R.color.colorButtonBlue))

    // The dialog factory is set before CastButtonFactory configures the button, and both steps are
    // skipped together when the action view has no chromecast_menu_item.
    mediaRouteButton?.let {
        it.dialogFactory = ChromeCastDialogFactory(analyticsTracker, onShow, onDismiss)
        CastButtonFactory.setUpMediaRouteButton(applicationContext, it)
    }

    // The overlay is only built and returned here; showing it is left to the caller.
    return CastIntroductoryOverlay(
        this,
        R.color.cast_intro_overlay_background_color,
        getString(R.string.cast_introductory_overlay_text),
        mediaRouteMenuItem!!
    )
}

/**
 * Variant for a standalone route button: no tinting and no overlay, and the dialog factory gets
 * empty show and dismiss callbacks, so only the tracker is passed through.
 */
fun AppCompatActivity.setupRouteButtonForCasting(button: MediaRouteButton, analyticsTracker: AnalyticsTracker) {
    CastButtonFactory.setUpMediaRouteButton(this, button)
    button.dialogFactory = ChromeCastDialogFactory(analyticsTracker, {}, {})
}

/**
 * Shows a coach mark of the requested type in this fragment's child fragment manager, keeps it
 * aligned with an anchor, and returns whether it was shown. The dialog is shown first, then its
 * action and overlay observables are subscribed, and a global layout listener is attached last.
 * Whichever action fires first removes the listener, runs its lambda, dismisses the dialog and
 * disposes both subscriptions. Only TOKENS receives onDismiss. applicationId, menuItem and
 * nudgeReason are used only by PROFILE and GAMES, and autoDismissDelay and clickableDescription
 * only by TOKENS.
 */
internal fun Fragment.showCoachMarkDialog(
    coachMarkType: ProfileRewards.CoachMarkType,
    message: String,
    messageWithHighlight: String? = null,
    coachMarkArrowColorResource: Int,
    coachMarkBackgroundColorResource: Float,
    coachMarkBorderAlpha: Float,
    coachMarkBorderColor: Int,
    coachMarkHighlightColor: Int,
    arrowPosition: CoachMarkDialogFragment.CoachMarkArrowPosition,
    applicationId: String? = "",
    menuItem: com.evtetec.datg.nebula.pluto.model.MenuItem? = null,
    nudgeReason: String? = null,
    analyticsLoggerController: Int = 0,
    anchorViewTitle: String = "",
    anchorViewDescription: String = "",
    autoDismissDelay: Long = 0,
    coachMarkAction: () -> Unit = {},
    overlayAction: () -> Unit = {},
    getAnchorViewPosition: () -> Rect? = { null },
    positionX: Int? = null,
    clickableDescription: Boolean = false,
    onDismiss: (() -> Unit)? = null
): Boolean {

    // Returns false without showing anything when this fragment is not attached, or when
    // childFragmentManager.isStateSaved is true. The result is meant to be used as the "was it shown"
    // signal.
    if (!isAdded || childFragmentManager.isStateSaved) return false

    // The subscription is made on an io thread, but every callback below is delivered on the main
    // thread, where dismiss and view tree calls have to run.
    val subscribeOn = Schedulers.io()
    val observeOn = AndroidSchedulers.mainThread()
    // Holds both click subscriptions, so clearing it from either callback also disposes the other
    // one, and only one of coachMarkAction and overlayAction can run for a given dialog.
    val disposables = CompositeDisposable()

    // Picks the dialog class by type. For example, TOKENS builds a TokensCoachMarkDialogFragment
    // and needs messageWithHighlight to be non-null. PROFILE and GAMES both build a
    // NavigationButtonCoachMarkDialogFragment and differ only in the name constant passed last;
    // both need menuItem, and a null one throws at the !!.
    val dialogFragment = when (coachMarkType) {
        ProfileRewards.CoachMarkType.COLLECT_EMOJI -> CollectEmojiButtonCoachMarkDialogFragment.newInstance(
            message, coachMarkArrowColorResource, coachMarkBackgroundColorResource, coachMarkBorderAlpha,
            coachMarkBorderColor, coachMarkHighlightColor, arrowPosition, analyticsLoggerController, anchorViewTitle, anchorViewDescription, positionX
        )
        ProfileRewards.CoachMarkType.PROFILE -> NavigationButtonCoachMarkDialogFragment.newInstance(
            message, coachMarkArrowColorResource, coachMarkBackgroundColorResource, coachMarkBorderAlpha,
            coachMarkBorderColor, coachMarkHighlightColor, arrowPosition, applicationId,
            menuItem!!, nudgeReason, positionX, NAVIGATION_BUTTON_NAME_PROFILE
        )
        ProfileRewards.CoachMarkType.GAMES -> NavigationButtonCoachMarkDialogFragment.newInstance(
            message, coachMarkArrowColorResource, coachMarkBackgroundColorResource, coachMarkBorderAlpha,
            coachMarkBorderColor, coachMarkHighlightColor, arrowPosition, applicationId,
            menuItem!!, nudgeReason, positionX, NAVIGATION_BUTTON_NAME_GAMES
        )
        ProfileRewards.CoachMarkType.TOKENS -> TokensCoachMarkDialogFragment.newInstance(
            message, messageWithHighlight!!, coachMarkArrowColorResource, coachMarkBackgroundColorResource, coachMarkBorderAlpha,
            coachMarkBorderColor, coachMarkHighlightColor, arrowPosition, autoDismissDelay, clickableDescription, positionX
        ).apply { this.onDismiss = onDismiss }
        else -> {
            // Any other type is passed to Groot.error, and the function returns false before
            // anything is shown, subscribed or listened to.
            Groot.error(TAG_COACH_MARK_DIALOG_FRAGMENT, "Error on Prompt wrong type was called. " + coachMarkType)
            return false
        }
    }

    // Keeps the coach mark aligned with its anchor while the layout changes
    val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every global layout pass. When the anchor lambda returns null, which is its
        // default, the dialog is not moved, so a caller that passes no getAnchorViewPosition gets
        // a coach mark that stays where it was first placed.
        getAnchorViewPosition()?.let { rect ->
            dialogFragment.handleAnchorPositionChanged(rect)
        }
    }

    // The fragment tag is the same for every coach mark type, so a lookup by
    // TAG_EMOJI_COACH_MARK_DIALOG can return a coach mark of any type.
    dialogFragment.show(childFragmentManager, TAG_EMOJI_COACH_MARK_DIALOG)

    disposables.add(
        dialogFragment.coachMarkActionObservable()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {
                    // The listener is removed before the caller's action runs, so layout changes
                    // caused by coachMarkAction no longer reposition a dialog that is about to be
                    // dismissed.
                    view?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)

                    coachMarkAction()
                    // Dismissal comes after coachMarkAction, so the action runs while the dialog
                    // is still shown.
                    dialogFragment.dismiss()

                    // Disposes this subscription and the overlay one together; the
                    // CompositeDisposable is not used again afterwards.
                    disposables.clear()
                },
                { e ->
                    Groot.error(TAG_EMOJI_COACH_MARK_DIALOG, "Error on Coach Mark Prompt coach mark click.", e)
                    // On error the listener is removed, but the dialog stays shown and the overlay
                    // subscription stays active.
                    view?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
                }
            )
    )

    disposables.add(
        dialogFragment.coachMarkOverlayActionObservable()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {
                    // Same teardown as the action branch, with overlayAction in place of
                    // coachMarkAction.
                    view?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)

                    overlayAction()
                    dialogFragment.dismiss()

                    disposables.clear()
                },
                { e ->
                    Groot.error(TAG_EMOJI_COACH_MARK_DIALOG, "Error on Coach Mark Prompt coach mark overlay click.", e)
                    view?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
                }
            )
    )

    // Attached last, and only when the fragment has a view; without one the coach mark is still
    // shown but never repositioned.
    view?.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)

    // True means show was called and the subscriptions were made; it does not wait for the dialog
    // to appear on screen.
    return true
}

/**
 * Two-button warning: the positive button runs action, and the negative button only dismisses
 * because negativeAction keeps its empty default.
 */
fun AppCompatActivity.showExternalLinkWarningMessage(action: () -> Unit) {
    showMessageDialog(
        getString(R.string.external_site_warning_header),
        getString(R.string.external_site_warning_message),
        getString(R.string.external_site_warning_positive_button),
        getString(R.string.external_site_warning_negative_button),
        action
    )
}

/**
 * Single-button generic error; no negative text is passed, so showMessageDialog makes no negative
 * subscription.
 */
fun AppCompatActivity.showGenericErrorMessage(positiveAction: () -> Unit = {}, instrumentationCode: String? = null, dialogStyle: Int = 0) {
    showMessageDialog(
        getString(R.string.generic_error_header),
        getString(R.string.generic_error_message),
        getString(R.string.generic_error_positive_button),
        positiveAction = positiveAction,
        instrumentationCode = instrumentationCode,
        dialogStyle = dialogStyle
    )
}

/**
 * Same as showGenericErrorMessage with a caller-supplied message, except that the header string is
 * upper-cased with toUpperCase().
 */
fun AppCompatActivity.showGenericErrorWithMessage(message: String, positiveAction: () -> Unit = {}, instrumentationCode: String? = null, dialogStyle: Int = 0) {
    showMessageDialog(
        getString(R.string.generic_error_header).toUpperCase(),
        message,
        getString(R.string.generic_error_positive_button),
        positiveAction = positiveAction,
        instrumentationCode = instrumentationCode,
        dialogStyle = dialogStyle
    )
}

/**
 * Single-button startup error with no positive action, so pressing the button only dismisses the
 * dialog and plays the select sound.
 */
fun AppCompatActivity.showGenericStartUpErrorMessage(instrumentationCode: String? = null) {
    showMessageDialog(
        getString(R.string.startup_generic_error_header),
        getString(R.string.startup_generic_error_message),
        getString(R.string.generic_error_positive_button),
        instrumentationCode = instrumentationCode
    )
}

/**
 * Central prompt for activities. It builds a PromptDialogFragment with a null minimum age, shows
 * it in the support fragment manager and subscribes to its button subjects, and it always returns
 * true. A positive click dismisses the dialog unless dismissOnPositive is false, then runs
 * positiveAction, then plays the select sound. The negative path does the same with negativeAction
 * but always dismisses.
 */
fun AppCompatActivity.showMessageDialog(
    title: String,
    message: String,
    positive: String,
    negative: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    instrumentationCode: String? = null,
    dialogStyle: Int = 0,
    dismissOnPositive: Boolean = true,
    allowStateLoss: Boolean = false
): Boolean {
    // Only the title is logged, so prompts can be told apart in debug output without logging their
    // message text.
    Groot.debug(TAG_PROMPT_DIALOG_FRAGMENT, "showMessageDialog for $title")

    val subscribeOn = Schedulers.io()
    val observeOn = AndroidSchedulers.mainThread()

    val promptDialogFragment = PromptDialogFragment.newInstance(
        title = title,
        message = message,
        positiveText = positive,
        negativeText = negative,
        minimumAge = null,
        instrumentationCode = instrumentationCode,
        dialogStyle = dialogStyle
    )

    // showAllowingStateLoss lets the dialog be added after the activity has saved its state, where
    // plain show would throw IllegalStateException. The cost is that the dialog may not be
    // restored along with that saved state.
    if (allowStateLoss) {
        promptDialogFragment.showAllowingStateLoss(supportFragmentManager, TAG_PROMPT_DIALOG)
    } else {
        promptDialogFragment.show(supportFragmentManager, TAG_PROMPT_DIALOG)
    }

    promptDialogFragment
        .positiveButtonSubject()
        .subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .subscribe(
            {
                // With dismissOnPositive set to false, the dialog stays open after positiveAction
                // runs, so positiveAction has to close it if it should go away.
                if (dismissOnPositive) promptDialogFragment.dismiss()
                positiveAction()
                // The sound plays after the caller's action; when AudioEngine.instance is null,
                // the sound is skipped and nothing else changes.
                AudioEngine.instance?.play(R.string.sound_select)
            },
            { e ->
                Groot.error(TAG_PROMPT_DIALOG_FRAGMENT, "Error on $title Dialog positive button.", e)
            }
        )

    // The negative subject is subscribed only when negative text was given; with negative = null a
    // single-button dialog is built and negativeAction is never called.
    negative?.let {
        promptDialogFragment
            .negativeButtonSubject()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {
                    promptDialogFragment.dismiss()
                    negativeAction()
                    AudioEngine.instance?.play(R.string.sound_select)
                },
                { e ->
                    Groot.error(TAG_PROMPT_DIALOG_FRAGMENT, "Error on $title Dialog negative button.", e)
                }
            )
    }

    return true
}

/**
 * Image variant of showMessageDialog: the fragment gets layoutRes plus the image, its size, its
 * margin and the id of the view it goes into, and message defaults to empty. It always uses plain
 * show, never allowing state loss, and the positive button always dismisses.
 */
fun AppCompatActivity.showMessageDialogWithImage(
    title: String,
    positive: String,
    image: Image? = null,
    imageSize: Int = 0,
    message: String = "",
    negative: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    instrumentationCode: String? = null,
    @LayoutRes layoutRes: Int = R.layout.dialog_prompt_with_image,
    @IdRes imageViewId: Int = R.id.promptImageView,
    imageMargin: Int = 0,
    dialogStyle: Int = 0
): Boolean {
    Groot.debug(TAG_PROMPT_DIALOG_FRAGMENT, "showMessageDialog for $title")

    val subscribeOn = Schedulers.io()
    val observeOn = AndroidSchedulers.mainThread()

    val promptDialogFragment = PromptDialogFragment.newInstance(
        title = title,
        message = message,
        positiveText = positive,
        negativeText = negative,
        minimumAge = null,
        instrumentationCode = instrumentationCode,
        layoutRes = layoutRes,
        image = image,
        imageSize = imageSize,
        imageViewId = imageViewId,
        imageMargin = imageMargin,
        dialogStyle = dialogStyle
    )

    // Plain show, so calling this after the activity has saved its state throws instead of
    // showing.
    promptDialogFragment.show(supportFragmentManager, TAG_PROMPT_DIALOG)

    promptDialogFragment
        .positiveButtonSubject()
        .subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .subscribe(
            {
                promptDialogFragment.dismiss()
                positiveAction()
                AudioEngine.instance?.play(R.string.sound_select)
            },
            { e ->
                Groot.error(TAG_PROMPT_DIALOG_FRAGMENT, "Error on $title Dialog positive button.", e)
            }
        )

    negative?.let {
        promptDialogFragment
            .negativeButtonSubject()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {
                    promptDialogFragment.dismiss()
                    negativeAction()
                    AudioEngine.instance?.play(R.string.sound_select)
                },
                { e ->
                    Groot.error(TAG_PROMPT_DIALOG_FRAGMENT, "Error on $title Dialog negative button.", e)
                }
            )
    }

    return true
}

/**
 * Variant that passes User.Group.ALL_AGES as the minimum age instead of null, along with
 * animationLoops and lottieSpeed for the given layout. Unlike the other activity variants, it
 * returns nothing.
 */
fun AppCompatActivity.showMessageDialogWithLottie(
    title: String,
    message: String,
    positive: String,
    negative: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    instrumentationCode: String? = null,
    layoutRes: Int,
    animationLoops: Int,
    lottieSpeed: Int
) {
    Groot.debug(TAG_PROMPT_DIALOG_FRAGMENT, "showMessageDialog for $title")

    val subscribeOn = Schedulers.io()
    val observeOn = AndroidSchedulers.mainThread()

    val promptDialogFragment = PromptDialogFragment.newInstance(
        title = title,
        message = message,
        positiveText = positive,
        negativeText = negative,
        minimumAge = User.Group.ALL_AGES,
        instrumentationCode = instrumentationCode,
        layoutRes = layoutRes,
        animationLoops = animationLoops,
        lottieSpeed = lottieSpeed
    )

    promptDialogFragment.show(supportFragmentManager, TAG_PROMPT_DIALOG)

    promptDialogFragment
        .positiveButtonSubject()
        .subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .subscribe(
            {
                promptDialogFragment.dismiss()
                positiveAction()
                AudioEngine.instance?.play(R.string.sound_select)
            },
            { e ->
                Groot.error(TAG_PROMPT_DIALOG_FRAGMENT, "Error on $title Dialog positive button.", e)
            }
        )

    negative?.let {
        promptDialogFragment
            .negativeButtonSubject()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {
                    promptDialogFragment.dismiss()
                    negativeAction()
                    AudioEngine.instance?.play(R.string.sound_select)
                },
                { e ->
                    Groot.error(TAG_PROMPT_DIALOG_FRAGMENT, "Error on $title Dialog negative button.", e)
                }
            )
    }
}

/**
 * Video variant: videoRes, videoFileName and loopVideoFileName are handed to the fragment
 * unchanged, with ALL_AGES as the minimum age; button handling matches showMessageDialogWithImage.
 */
fun AppCompatActivity.showMessageDialogWithVideo(
    title: String,
    message: String,
    positive: String,
    negative: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    instrumentationCode: String? = null,
    @LayoutRes layoutRes: Int,
    videoRes: Int,
    videoFileName: String,
    loopVideoFileName: String
): Boolean {
    Groot.debug(TAG_PROMPT_DIALOG_FRAGMENT, "showMessageDialog for $title")

    val subscribeOn = Schedulers.io()
    val observeOn = AndroidSchedulers.mainThread()

    val promptDialogFragment = PromptDialogFragment.newInstance(
        title = title,
        message = message,
        positiveText = positive,
        negativeText = negative,
        minimumAge = User.Group.ALL_AGES,
        instrumentationCode = instrumentationCode,
        layoutRes = layoutRes,
        videoRes = videoRes,
        videoFileName = videoFileName,
        loopVideoFileName = loopVideoFileName
    )

    promptDialogFragment.show(supportFragmentManager, TAG_PROMPT_DIALOG)

    promptDialogFragment
        .positiveButtonSubject()
        .subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .subscribe(
            {
                promptDialogFragment.dismiss()
                positiveAction()
                AudioEngine.instance?.play(R.string.sound_select)
            },
            { e ->
                Groot.error(TAG_PROMPT_DIALOG_FRAGMENT, "Error on $title Dialog positive button.", e)
            }
        )

    negative?.let {
        promptDialogFragment
            .negativeButtonSubject()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {
                    promptDialogFragment.dismiss()
                    negativeAction()
                    AudioEngine.instance?.play(R.string.sound_select)
                },
                { e ->
                    Groot.error(TAG_PROMPT_DIALOG_FRAGMENT, "Error on $title Dialog negative button.", e)
                }
            )
    }

    return true
}

/**
 * Fragment-hosted video variant that also passes soundRes to the fragment. When fragmentManager is
 * null, nothing is shown, but both subscriptions are still made and true is returned.
 */
internal fun Fragment.showMessageDialogWithVideoAndSound(
    title: String,
    message: String,
    positive: String,
    negative: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    instrumentationCode: String? = null,
    @LayoutRes layoutRes: Int,
    videoRes: Int,
    videoFileName: String,
    loopVideoFileName: String,
    soundRes: Int
): Boolean {
    Groot.debug(TAG_PROMPT_DIALOG_FRAGMENT, "showMessageDialog for $title")

    val subscribeOn = Schedulers.io()
    val observeOn = AndroidSchedulers.mainThread()

    val promptDialogFragment = PromptDialogFragment.newInstance(
        title = title,
        message = message,
        positiveText = positive,
        negativeText = negative,
        minimumAge = User.Group.ALL_AGES,
        instrumentationCode = instrumentationCode,
        layoutRes = layoutRes,
        videoRes = videoRes,
        videoFileName = videoFileName,
        loopVideoFileName = loopVideoFileName,
        soundRes = soundRes
    )

    // fragmentManager is the manager that holds this fragment, not its child manager, so the
    // dialog is added beside this fragment rather than inside it.
    fragmentManager?.let { promptDialogFragment.show(it, TAG_PROMPT_DIALOG) }

    promptDialogFragment
        .positiveButtonSubject()
        .subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .subscribe(
            {
                promptDialogFragment.dismiss()
                positiveAction()
                AudioEngine.instance?.play(R.string.sound_select)
            },
            { e ->
                Groot.error(TAG_PROMPT_DIALOG_FRAGMENT, "Error on $title Dialog positive button.", e)
            }
        )

    negative?.let {
        promptDialogFragment
            .negativeButtonSubject()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {
                    promptDialogFragment.dismiss()
                    negativeAction()
                    AudioEngine.instance?.play(R.string.sound_select)
                },
                { e ->
                    Groot.error(TAG_PROMPT_DIALOG_FRAGMENT, "Error on $title Dialog negative button.", e)
                }
            )
    }

    return true
}

/**
 * Shown with allowStateLoss, so the notice can still be added after the activity has saved its
 * state instead of throwing.
 */
fun AppCompatActivity.showNoInternetConnectionErrorMessage(
    positiveAction: () -> Unit = {}
) {
    showMessageDialog(
        getString(R.string.no_internet_connection_error_header),
        getString(R.string.no_internet_connection_error_message),
        getString(R.string.no_internet_connection_error_button),
        positiveAction = positiveAction,
        allowStateLoss = true
    )
}

/**
 * Uses the Oops message when it is present and falls back to generic_error_message when it is
 * null; the Oops instrumentation code is forwarded either way.
 */
fun AppCompatActivity.showOopsErrorMessage(oops: Oops, positiveAction: () -> Unit = {}, dialogStyle: Int = 0) {
    showMessageDialog(
        getString(R.string.generic_error_header),
        oops.message ?: getString(R.string.generic_error_message),
        getString(R.string.generic_error_positive_button),
        positiveAction = positiveAction,
        instrumentationCode = oops.instrumentationCode(),
        dialogStyle = dialogStyle
    )
}

/**
 * Shows a SheetFragment in the view with id containerId and passes each Boolean that its dismissal
 * observable emits to dismissAction on the main thread. Title and subtitle can be given as strings
 * or as resource ids, and both forms go to newInstance unchanged.
 */
fun AppCompatActivity.showSheet(
    containerId: Int,
    title: String? = null,
    titleRes: Int = 0,
    subtitle: String? = null,
    message: String = "",
    subtitleRes: Int = 0,
    dismissAction: (Boolean) -> Unit = {}
) {
    val subscribeOn = Schedulers.io()
    val observeOn = AndroidSchedulers.mainThread()

    val sheetFragment = SheetFragment.newInstance(title, titleRes, subtitle, message, subtitleRes)
    sheetFragment.show(containerId, supportFragmentManager)
    sheetFragment
        .sheetDismissedObservable()
        .subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .subscribe(
            {
                // The Boolean comes straight from sheetDismissedObservable and is not interpreted
                // here; errors only reach Groot.error and dismissAction is not called for them.
                dismissAction(it)
            },
            { e ->
                Groot.error(TAG_SHEET, "Error on Sheet dismiss.", e)
            }
        )
}

/**
 * Fragment variant that shows the prompt in childFragmentManager, so the dialog is nested in this
 * fragment and goes away with it. Unlike the activity versions, it plays no select sound, and both
 * buttons always dismiss.
 */
internal fun Fragment.showMessageDialog(
    title: String,
    message: String,
    positive: String,
    negative: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    instrumentationCode: String? = null
): Boolean {
    Groot.debug(TAG_PROMPT_DIALOG_FRAGMENT, "showMessageDialog for $title")

    val subscribeOn = Schedulers.io()
    val observeOn = AndroidSchedulers.mainThread()

    val promptDialogFragment = PromptDialogFragment.newInstance(
        title = title,
        message = message,
        positiveText = positive,
        negativeText = negative,
        minimumAge = null,
        instrumentationCode = instrumentationCode
    )

    // Plain show on the child manager, so this throws if the child manager has already saved its
    // state.
    promptDialogFragment.show(childFragmentManager, TAG_PROMPT_DIALOG)

    promptDialogFragment
        .positiveButtonSubject()
        .subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .subscribe(
            {
                promptDialogFragment.dismiss()
                positiveAction()
            },
            { e ->
                Groot.error(TAG_PROMPT_DIALOG_FRAGMENT, "Error on $title Dialog positive button.", e)
            }
        )

    negative?.let {
        promptDialogFragment
            .negativeButtonSubject()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {
                    promptDialogFragment.dismiss()
                    negativeAction()
                },
                { e ->
                    Groot.error(TAG_PROMPT_DIALOG_FRAGMENT, "Error on $title Dialog negative button.", e)
                }
            )
    }

    return true
}

/**
 * Same flow as the activity video variant, but shown through fragmentManager; when that is null,
 * nothing is shown and true is still returned.
 */
internal fun Fragment.showMessageDialogWithVideo(
    title: String,
    message: String,
    positive: String,
    negative: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    instrumentationCode: String? = null,
    @LayoutRes layoutRes: Int,
    videoRes: Int,
    videoFileName: String,
    loopVideoFileName: String
): Boolean {
    Groot.debug(TAG_PROMPT_DIALOG_FRAGMENT, "showMessageDialog for $title")

    val subscribeOn = Schedulers.io()
    val observeOn = AndroidSchedulers.mainThread()

    val promptDialogFragment = PromptDialogFragment.newInstance(
        title = title,
        message = message,
        positiveText = positive,
        negativeText = negative,
        minimumAge = User.Group.ALL_AGES,
        instrumentationCode = instrumentationCode,
        layoutRes = layoutRes,
        videoRes = videoRes,
        videoFileName = videoFileName,
        loopVideoFileName = loopVideoFileName
    )

    fragmentManager?.let { promptDialogFragment.show(it, TAG_PROMPT_DIALOG) }

    promptDialogFragment
        .positiveButtonSubject()
        .subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .subscribe(
            {
                promptDialogFragment.dismiss()
                positiveAction()
                AudioEngine.instance?.play(R.string.sound_select)
            },
            { e ->
                Groot.error(TAG_PROMPT_DIALOG_FRAGMENT, "Error on $title Dialog positive button.", e)
            }
        )

    negative?.let {
        promptDialogFragment
            .negativeButtonSubject()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {
                    promptDialogFragment.dismiss()
                    negativeAction()
                    AudioEngine.instance?.play(R.string.sound_select)
                },
                { e ->
                    Groot.error(TAG_PROMPT_DIALOG_FRAGMENT, "Error on $title Dialog negative button.", e)
                }
            )
    }

    return true
}

/**
 * Fragment image variant that shows through fragmentManager. It has no imageMargin parameter, so
 * the default imageMargin of PromptDialogFragment.newInstance applies.
 */
internal fun Fragment.showMessageDialogWithImage(
    title: String,
    positive: String,
    image: Image? = null,
    imageSize: Int = 0,
    message: String = "",
    negative: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    instrumentationCode: String? = null,
    @LayoutRes layoutRes: Int = R.layout.dialog_prompt_with_image,
    @IdRes imageViewId: Int = R.id.promptImageView,
    dialogStyle: Int = 0
): Boolean {
    Groot.debug(TAG_PROMPT_DIALOG_FRAGMENT, "showMessageDialog for $title")

    val subscribeOn = Schedulers.io()
    val observeOn = AndroidSchedulers.mainThread()

    val promptDialogFragment = PromptDialogFragment.newInstance(
        title = title,
        message = message,
        positiveText = positive,
        negativeText = negative,
        minimumAge = null,
        instrumentationCode = instrumentationCode,
        layoutRes = layoutRes,
        image = image,
        imageSize = imageSize,
        imageViewId = imageViewId,
        dialogStyle = dialogStyle
    )

    fragmentManager?.let { promptDialogFragment.show(it, TAG_PROMPT_DIALOG) }

    promptDialogFragment
        .positiveButtonSubject()
        .subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .subscribe(
            {
                promptDialogFragment.dismiss()
                positiveAction()
                AudioEngine.instance?.play(R.string.sound_select)
            },
            { e ->
                Groot.error(TAG_PROMPT_DIALOG_FRAGMENT, "Error on $title Dialog positive button.", e)
            }
        )

    negative?.let {
        promptDialogFragment
            .negativeButtonSubject()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {
                    promptDialogFragment.dismiss()
                    negativeAction()
                    AudioEngine.instance?.play(R.string.sound_select)
                },
                { e ->
                    Groot.error(TAG_PROMPT_DIALOG_FRAGMENT, "Error on $title Dialog negative button.", e)
                }
            )
    }

    return true
}

/**
 * Fragment-manager tag used for every coach mark type; the coach mark click error handlers also
 * use it as their log tag.
 */
private const val TAG_EMOJI_COACH_MARK_DIALOG = "EMOJI_COACH_MARK_DIALOG"
/**
 * Log tag used only when an unsupported coach mark type is requested.
 */
private const val TAG_COACH_MARK_DIALOG_FRAGMENT = "CoachMarkDialogFragment"
/**
 * Fragment-manager tag shared by every prompt dialog shown from these functions, whether through
 * the activity, child or parent fragment manager.
 */
private const val TAG_PROMPT_DIALOG = "PROMPT_DIALOG"
/**
 * Log tag for the prompt debug lines and button error messages.
 */
private const val TAG_PROMPT_DIALOG_FRAGMENT = "PromptDialogFragment"
/**
 * Log tag for errors from a sheet's dismissal observable.
 */
private const val TAG_SHEET = "Sheet"
/**
 * Passed to NavigationButtonCoachMarkDialogFragment for the PROFILE type; the GAMES type passes
 * the constant below, and these are the only differences between the two branches.
 */
private const val NAVIGATION_BUTTON_NAME_PROFILE = "profile coachmark"
private const val NAVIGATION_BUTTON_NAME_GAMES = "games coachmark"
