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

    // Subscription happens on the io scheduler, while results are delivered on the main thread,
    // because the handlers touch views and fragments.
    val subscribeOn = Schedulers.io()
    val observeOn = AndroidSchedulers.mainThread()
    val disposables = CompositeDisposable()

    val dialogFragment = when (coachMarkType) {
        ProfileRewards.CoachMarkType.COLLECT_EMOJI -> CollectEmojiButtonCoachMarkDialogFragment.newInstance(
            message, coachMarkArrowColorResource, coachMarkBackgroundColorResource, coachMarkBorderAlpha,
            coachMarkBorderColor, coachMarkHighlightColor, arrowPosition, analyticsLoggerController, anchorViewTitle, anchorViewDescription, positionX
        )
        // menuItem has to be non-null for PROFILE and GAMES, or this throws. The default of null
        // is only valid for the other types.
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
        // TOKENS requires messageWithHighlight to be non-null. It is also the only type that
        // receives onDismiss and autoDismissDelay.
        ProfileRewards.CoachMarkType.TOKENS -> TokensCoachMarkDialogFragment.newInstance(
            message, messageWithHighlight!!, coachMarkArrowColorResource, coachMarkBackgroundColorResource, coachMarkBorderAlpha,
            coachMarkBorderColor, coachMarkHighlightColor, arrowPosition, autoDismissDelay, clickableDescription, positionX
        ).apply { this.onDismiss = onDismiss }
        else -> {
            Groot.error(TAG_COACH_MARK_DIALOG_FRAGMENT, "Error on Prompt wrong type was called. " + coachMarkType)
            return false
        }
    }

    // Keeps the coach mark aligned with its anchor while the layout changes
    val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // This runs on every global layout pass. When getAnchorViewPosition returns null (its
        // default), the coach mark is never moved.
        getAnchorViewPosition()?.let { rect ->
            dialogFragment.handleAnchorPositionChanged(rect)
        }
    }

    // The dialog is shown before the two subscriptions are made. Anything the coach mark emits
    // before that point is never seen by the handlers below.
    dialogFragment.show(childFragmentManager, TAG_EMOJI_COACH_MARK_DIALOG)

    disposables.add(
        dialogFragment.coachMarkActionObservable()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {
                    // The listener is removed before the action runs and before dismissing.
                    // Without this, the view's observer would keep calling into a dismissed
                    // dialog.
                    view?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)

                    coachMarkAction()
                    dialogFragment.dismiss()

                    // Clearing disposables also disposes the overlay subscription. Whichever of
                    // the two actions fires first is the only one handled.
                    disposables.clear()
                },
                { e ->
                    Groot.error(TAG_EMOJI_COACH_MARK_DIALOG, "Error on Coach Mark Prompt coach mark click.", e)
                    // On error the listener is detached, but the dialog stays up and the other
                    // subscription remains active.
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
                    // This mirrors the coach mark branch: detach the layout listener, run
                    // overlayAction, dismiss, then drop both subscriptions.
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

    // The layout listener is added only after show(). If the view is null here, no listener is
    // attached, and the removal calls later do nothing.
    view?.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)

    return true
}
