/*
 * Shared extension and top-level helpers for the Android UI. They map menu items to icon types,
 * pick profile-dependent colours, shorten text to a fixed width, animate focused tiles, launch
 * prompt, coach-mark and sheet fragments, throttle clicks and toggle Lottie loading indicators.
 * Every dialog launcher follows one path: build the fragment through its newInstance factory, show
 * it, subscribe to its button or dismiss streams with subscribeOn(Schedulers.io()) and observeOn
 * the Android main thread, then dismiss before running the caller's action. The one piece of
 * shared mutable state is the top-level lastClickItemInfo pair, which both canPerformClick
 * variants read and then overwrite.
 */
package com.evtetec.datg.android.disney.common

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.CaptioningManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.RawRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.disney.common.dialog.CoachMarkDialogFragment.CoachMarkArrowPosition
import com.evtetec.datg.android.disney.common.dialog.PromptDialogFragment
import com.evtetec.datg.android.disney.common.dialog.rewards.CollectEmojiButtonCoachMarkDialogFragment
import com.evtetec.datg.android.disney.common.dialog.rewards.NavigationButtonCoachMarkDialogFragment
import com.evtetec.datg.android.disney.common.dialog.rewards.TokensCoachMarkDialogFragment
import com.evtetec.datg.android.disney.common.ui.SafeOnClickListener
import com.evtetec.datg.android.disney.common.ui.animators.ScaleViewAnimator
import com.evtetec.datg.android.disney.common.ui.sheet.SheetFragment
import com.evtetec.datg.android.disney.main.DisneyMainActivity
import com.evtetec.datg.android.disney.navigation.NavigationButton.LottieIconType
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.constants.AdapterItemConstants
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.extensions.getDefaultUsername
import com.evtetec.datg.android.starlord.common.extensions.getGroupType
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.profile.ProfileRewards.CoachMarkType
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Image
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import androidx.core.content.res.ResourcesCompat

/**
 * Picks the icon by the menu item's link type string. A null item, a null link, a null type or any
 * unlisted string all fall through to MORE, so this never fails on missing data.
 */
fun MenuItem?.asLottieIconType(): LottieIconType = when (this?.link?.type) {
    "home" -> LottieIconType.HOME
    "search" -> LottieIconType.SEARCH
    "more" -> LottieIconType.MORE
    "my_profile" -> LottieIconType.MY_PROFILE

    "allshows" -> LottieIconType.ALL_SHOWS
    "movies" -> LottieIconType.ALL_MOVIES
    "games" -> LottieIconType.ALL_GAMES
    "watch_live" -> LottieIconType.LIVE
    "settings" -> LottieIconType.SETTINGS

    else -> LottieIconType.MORE
}

/**
 * Time in milliseconds and hashCode of the last owner that went through canPerformClick. The -1
 * hash only marks the start, when nothing has been clicked yet. This is a single global, so the
 * Activity and View variants overwrite each other's record.
 */
var lastClickItemInfo = Pair(System.currentTimeMillis(), -1)

/**
 * KID_SAFE profiles get the jrPrimaryColor bar; every other group, UNKNOWN included, gets
 * colorPrimary.
 */
fun DisneyMainActivity.setNavigationBarColor(profile: User.Group) {
    when (profile) {
        User.Group.KID_SAFE ->
            navigationBar.setNavigationBarColor(getColorCompat(R.color.jrPrimaryColor))
        else ->
            navigationBar.setNavigationBarColor(getColorCompat(R.color.colorPrimary))
    }
}

fun DisneyMainActivity.getNavigationBarColor() = navigationBar.getNavigationBarColor()

/**
 * Maps UNKNOWN to ALL_AGES and otherwise returns getGroupType's result. getGroupType is called a
 * second time for that result, and the !! throws if that call returns null.
 */
fun getDisneyGroupType(groupName: String?): User.Group {
    return when (getGroupType(groupName)) {
        User.Group.UNKNOWN -> User.Group.ALL_AGES
        else -> getGroupType(groupName)!!
    }
}

/**
 * Same KID_SAFE rule as setNavigationBarColor, but it returns the colour int. A null group
 * resolves to colorPrimary.
 */
fun getDefaultColor(profileGroup: User.Group?, context: Context): Int {
    return if (profileGroup == User.Group.KID_SAFE) {
        ContextCompat.getColor(context, R.color.jrPrimaryColor)
    } else {
        ContextCompat.getColor(context, R.color.colorPrimary)
    }
}

/**
 * Mutates the receiver in place and returns that same instance, so it can be chained after
 * construction. It marks the profile as default with the ALL_AGES group type string.
 */
fun UserProfile.buildDefaultProfile(): UserProfile {
    this.username = Guardians.getDefaultUsername()
    this.group = User.Group.ALL_AGES.type
    this.default = true
    return this
}

/**
 * Sets this view's text to textData if it fits the fixed meta-line width; otherwise it sets a
 * shortened version formatted through R.string.title_ellipsized with "..." as the suffix. Text
 * with word breaks is cut at a token boundary, and a single unbroken token is cut per character.
 */
fun TextView.ellipsizeText(textData: String) {
    val maxWidth = context.resources.getDimensionPixelSize(R.dimen.showdetails_video_tile_text_meta_line_width)
    // Widths come from a separate Paint given the bold font and this view's text size, so the
    // measurements follow that font rather than the view's own paint.
    val paint = Paint()
    paint.typeface = ResourcesCompat.getFont(context, R.font.avenir_nextroundedstd_bold)
    paint.textSize = textSize
    // Zero-width split before and after every non-letter character, so separators become their own
    // tokens. For example "Hi, you" splits into "Hi", ",", " ", "you", and joining the tokens with
    // nothing between them rebuilds the text.
    val regex = Regex("(?<=[^a-zA-Z])|(?=[^a-zA-Z])")
    val textWidth = paint.measureText(textData)
    if (maxWidth < textWidth) {
        // Limit 0 means no cap on the number of pieces.
        val dataList = regex.split(textData, 0)
        // The text has no split point, for example one long word. Characters are dropped from the
        // end until the rest and the ellipsis fit within maxWidth.
        if (dataList.isEmpty() || dataList.size == 1) {
            // breakText counts how many leading characters fit in the width left after the
            // ellipsis. With maxWidth 200 and "..." measuring 15, it counts the characters that
            // fit in 185 px.
            val fitCount = paint.breakText(textData, true, maxWidth - paint.measureText("..."), null)
            // Keeps exactly the first fitCount characters and passes them as the first format
            // argument, with "..." as the second.
            text = context.getString(R.string.title_ellipsized, textData.toList().filterIndexed { index, _ ->
                index < fitCount
            }.joinToString(""), "...")
        } else {
            // Branch for text with several tokens: whole tokens are accumulated instead of single
            // characters.
            val ellipsizeWidth = paint.measureText("...")
            var concatText = ""
            var textWidth = 0.0f
            var count = 0

            // Each token is measured with a trailing space appended. The loop stops once the
            // running width plus the ellipsis reaches maxWidth. Example: maxWidth 100, ellipsis
            // 12, tokens measuring 40, 30 and 40. The passes give 40 (count 1), 70 (count 2) and
            // 110 (count 3); then 122 is not below 100, so the loop ends.
            while (textWidth + ellipsizeWidth < maxWidth && count < dataList.size) {
                textWidth += paint.measureText("${dataList[count]} ")
                count++
            }

            // Drops the last counted token, because that is the one that pushed the width over the
            // limit. In the example above, with count 3, only tokens 0 and 1 are kept.
            for (i in dataList.indices) {
                if (i < count - 1) {
                    concatText += dataList[i]
                }
            }

            text = context.getString(R.string.title_ellipsized, concatText, "...")
        }
    } else {
        // Text that already fits is shown unchanged.
        text = textData
    }
}

/**
 * Density 1.5 is the hdpi scale (240 dpi over the 160 dpi baseline). So mdpi (1.0) and hdpi return
 * true, and xhdpi (2.0) and above return false.
 */
fun Context.isDensityLowerOrEqualsThanHDPI() =
    resources.displayMetrics.density <= 1.5

/**
 * Reads the system-wide captioning preference from CaptioningManager, not any per-player setting.
 */
fun Context.closedCaptionsEnabled(): Boolean {
    val captioningManager = getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
    return captioningManager.isEnabled
}

/**
 * Replaces any state-driven animation with a focus listener that grows and raises the view on
 * focus and reverses both on blur.
 */
fun View.setToggleFocusStates() {
    // Clearing the state list animator stops the platform's state-based elevation and translation
    // animations from competing with the manual scale and elevation below.
    this.stateListAnimator = null
    this.setOnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            // On focus the view scales from the start factor to the end factor around its centre
            // and is raised to the end elevation.
            ScaleViewAnimator.scaleViewProportionally(
                v,
                R.dimen.tile_scale_start_factor,
                R.dimen.tile_scale_end_factor,
                R.dimen.view_pivot_center,
                R.dimen.view_pivot_center
            )

            ScaleViewAnimator.elevateView(
                v,
                R.dimen.tile_end_elevation
            )
        } else {
            // The same dimension resources in reverse order, so losing focus returns the view to
            // its resting scale and elevation.
            ScaleViewAnimator.scaleViewProportionally(
                v,
                R.dimen.tile_scale_end_factor,
                R.dimen.tile_scale_start_factor,
                R.dimen.view_pivot_center,
                R.dimen.view_pivot_center
            )

            ScaleViewAnimator.elevateView(
                v,
                R.dimen.tile_start_elevation
            )
        }
    }
}

/**
 * Shows a PromptDialogFragment on the activity's support fragment manager. The positive button
 * dismisses the dialog, runs positiveAction and plays the select sound. The negative button is
 * wired only when negativeText is given.
 */
fun AppCompatActivity.showMessageDialog(
    title: String,
    message: String,
    positive: String,
    negativeText: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    subtitle: String? = null,
    marginResourceId: Int = 0
) {
    Groot.debug("PromptDialogFragment", "showMessageDialog for $title")
    val mainThread = AndroidSchedulers.mainThread()
    val backgroundThread = Schedulers.io()
    // A null userGroup is passed, unlike the Lottie and video variants, which pass ALL_AGES.
    val messageDialog = PromptDialogFragment.newInstance(
        title = title,
        message = message,
        positiveText = positive,
        negativeText = negativeText,
        userGroup = null,
        subtitle = subtitle,
        marginResourceId = marginResourceId
    )

    // The dialog is shown before the button streams are subscribed. Every prompt uses the same
    // "PROMPT_DIALOG" tag.
    messageDialog.show(this.supportFragmentManager, "PROMPT_DIALOG")

    // Subscription happens on the io scheduler and results are delivered on the main thread, so
    // dismiss() and the callbacks always run on the UI thread.
    messageDialog.positiveButtonSubject()
        .subscribeOn(backgroundThread)
        .observeOn(mainThread)
        .subscribe ({
            // The dialog is dismissed before the caller's action runs. The sound is skipped
            // silently when AudioEngine.instance is null.
            messageDialog.dismiss()
            positiveAction()
            AudioEngine.instance?.play(R.string.sound_select)
        }, { t ->
            Groot.error("PromptDialogFragment", "Error on $title Dialog positive button.", t)
        })

    // Without negative text no negative subscription is made, so negativeAction is never called.
    if (negativeText != null) {
        messageDialog.negativeButtonSubject()
            .subscribeOn(backgroundThread)
            .observeOn(mainThread)
            .subscribe({
                messageDialog.dismiss()
                negativeAction()
                AudioEngine.instance?.play(R.string.sound_select)
            }, { t ->
                Groot.error("PromptDialogFragment", "Error on $title Dialog negative button.", t)
            })
    }
}

/**
 * Image variant of the activity prompt, using the dialog_prompt_with_image layout and
 * promptImageView by default.
 */
fun AppCompatActivity.showMessageDialogWithImage(
    title: String,
    positive: String,
    image: Image? = null,
    imageSize: Int = 0,
    message: String = "",
    negativeText: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    subtitle: String? = null,
    layoutId: Int = R.layout.dialog_prompt_with_image,
    imageViewId: Int = R.id.promptImageView,
    xMargin: Int = 0,
    yMargin: Int = 0
) {
    Groot.debug("PromptDialogFragment", "showMessageDialog for $title")
    val mainThread = AndroidSchedulers.mainThread()
    val backgroundThread = Schedulers.io()
    // The first seven arguments are positional; note that yMargin is forwarded as marginResourceId
    // while xMargin keeps its own name.
    val messageDialog = PromptDialogFragment.newInstance(
        title,
        message,
        positive,
        negativeText,
        null,
        subtitle,
        layoutId,
        image = image,
        imageSize = imageSize,
        imageResourceId = imageViewId,
        xMargin = xMargin,
        marginResourceId = yMargin
    )

    messageDialog.show(this.supportFragmentManager, "PROMPT_DIALOG")

    messageDialog.positiveButtonSubject()
        .subscribeOn(backgroundThread)
        .observeOn(mainThread)
        .subscribe ({
            messageDialog.dismiss()
            positiveAction()
            AudioEngine.instance?.play(R.string.sound_select)
        }, { t ->
            Groot.error("PromptDialogFragment", "Error on $title Dialog positive button.", t)
        })

    if (negativeText != null) {
        messageDialog.negativeButtonSubject()
            .subscribeOn(backgroundThread)
            .observeOn(mainThread)
            .subscribe({
                messageDialog.dismiss()
                negativeAction()
                AudioEngine.instance?.play(R.string.sound_select)
            }, { t ->
                Groot.error("PromptDialogFragment", "Error on $title Dialog negative button.", t)
            })
    }
}

/**
 * Lottie variant. The raw animation id and its width and height are passed positionally right
 * after the subtitle, together with the ALL_AGES group.
 */
fun AppCompatActivity.showMessageDialogWithLottie(
    title: String,
    message: String,
    positive: String,
    negativeText: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    subtitle: String? = null,
    @RawRes lottieResourceId: Int,
    width: Int,
    height: Int
) {
    Groot.debug("PromptDialogFragment", "showMessageDialog for $title")
    val mainThread = AndroidSchedulers.mainThread()
    val backgroundThread = Schedulers.io()
    val messageDialog = PromptDialogFragment.newInstance(
        title,
        message,
        positive,
        negativeText,
        User.Group.ALL_AGES,
        subtitle,
        lottieResourceId,
        width,
        height
    )

    messageDialog.show(this.supportFragmentManager, "PROMPT_DIALOG")

    messageDialog.positiveButtonSubject()
        .subscribeOn(backgroundThread)
        .observeOn(mainThread)
        .subscribe ({
            messageDialog.dismiss()
            positiveAction()
            AudioEngine.instance?.play(R.string.sound_select)
        }, { t ->
            Groot.error("PromptDialogFragment", "Error on $title Dialog positive button.", t)
        })

    if (negativeText != null) {
        messageDialog.negativeButtonSubject()
            .subscribeOn(backgroundThread)
            .observeOn(mainThread)
            .subscribe({
                messageDialog.dismiss()
                negativeAction()
                AudioEngine.instance?.play(R.string.sound_select)
            }, { t ->
                Groot.error("PromptDialogFragment", "Error on $title Dialog negative button.", t)
            })
    }
}

/**
 * Video variant. It passes the intro video resource positionally plus a loop video resource and
 * both file names. Button handling matches showMessageDialog.
 */
fun AppCompatActivity.showMessageDialogWithVideo(
    title: String,
    message: String,
    positive: String,
    negativeText: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    subtitle: String? = null,
    @RawRes mp4VideoResourceId: Int,
    loopVideoResourceId: Int,
    videoFileName: String,
    loopVideoFileName: String
) {
    Groot.debug("PromptDialogFragment", "showMessageDialog for $title")
    val mainThread = AndroidSchedulers.mainThread()
    val backgroundThread = Schedulers.io()
    val messageDialog = PromptDialogFragment.newInstance(
        title,
        message,
        positive,
        negativeText,
        User.Group.ALL_AGES,
        subtitle,
        mp4VideoResourceId,
        loopVideoResourceId = loopVideoResourceId,
        mp4VideoFileName = videoFileName,
        loopVideoFileName = loopVideoFileName
    )

    messageDialog.show(this.supportFragmentManager, "PROMPT_DIALOG")

    messageDialog.positiveButtonSubject()
        .subscribeOn(backgroundThread)
        .observeOn(mainThread)
        .subscribe ({
            messageDialog.dismiss()
            positiveAction()
            AudioEngine.instance?.play(R.string.sound_select)
        }, { t ->
            Groot.error("PromptDialogFragment", "Error on $title Dialog positive button.", t)
        })

    if (negativeText != null) {
        messageDialog.negativeButtonSubject()
            .subscribeOn(backgroundThread)
            .observeOn(mainThread)
            .subscribe({
                messageDialog.dismiss()
                negativeAction()
                AudioEngine.instance?.play(R.string.sound_select)
            }, { t ->
                Groot.error("PromptDialogFragment", "Error on $title Dialog negative button.", t)
            })
    }
}

/**
 * Fragment video variant that also passes a sound resource id to the dialog.
 */
fun Fragment.showMessageDialogWithVideoAndSound(
    title: String,
    message: String,
    positive: String,
    negativeText: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    subtitle: String? = null,
    @RawRes mp4VideoResourceId: Int,
    loopVideoResourceId: Int,
    videoFileName: String,
    loopVideoFileName: String,
    soundFileResorceId: Int,
) {
    Groot.debug("PromptDialogFragment", "showMessageDialog for $title")
    val mainThread = AndroidSchedulers.mainThread()
    val backgroundThread = Schedulers.io()
    val messageDialog = PromptDialogFragment.newInstance(
        title,
        message,
        positive,
        negativeText,
        User.Group.ALL_AGES,
        subtitle,
        mp4VideoResourceId,
        loopVideoResourceId = loopVideoResourceId,
        mp4VideoFileName = videoFileName,
        loopVideoFileName = loopVideoFileName,
        soundFileResorceId = soundFileResorceId,
    )

    // Uses the fragment's fragmentManager, not childFragmentManager. When it is null, nothing is
    // shown and no subscriptions are made, so neither action can ever run.
    val supportFragmentManager = this.fragmentManager
    supportFragmentManager?.let { fragmentManager ->
        messageDialog.show(fragmentManager, "PROMPT_DIALOG")

        messageDialog.positiveButtonSubject()
            .subscribeOn(backgroundThread)
            .observeOn(mainThread)
            .subscribe ({
                messageDialog.dismiss()
                positiveAction()
                AudioEngine.instance?.play(R.string.sound_select)
            }, { t ->
                Groot.error("PromptDialogFragment", "Error on $title Dialog positive button.", t)
            })

        if (negativeText != null) {
            messageDialog.negativeButtonSubject()
                .subscribeOn(backgroundThread)
                .observeOn(mainThread)
                .subscribe({
                    messageDialog.dismiss()
                    negativeAction()
                    AudioEngine.instance?.play(R.string.sound_select)
                }, { t ->
                    Groot.error("PromptDialogFragment", "Error on $title Dialog negative button.", t)
                })
        }
    }
}

/**
 * Fragment prompt shown on childFragmentManager. Unlike the other launchers, its button handlers
 * play no select sound.
 */
fun Fragment.showMessageDialog(
    title: String,
    message: String,
    positive: String,
    negativeText: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    subtitle: String? = null
) {
    Groot.debug("PromptDialogFragment", "showMessageDialog for $title")
    val mainThread = AndroidSchedulers.mainThread()
    val backgroundThread = Schedulers.io()
    val messageDialog = PromptDialogFragment.newInstance(
        title = title,
        message = message,
        positiveText = positive,
        negativeText = negativeText,
        userGroup = null,
        subtitle = subtitle
    )

    messageDialog.show(childFragmentManager, "PROMPT_DIALOG")

    messageDialog.positiveButtonSubject()
        .subscribeOn(backgroundThread)
        .observeOn(mainThread)
        .subscribe ({
            messageDialog.dismiss()
            positiveAction()
        }, { t ->
            Groot.error("PromptDialogFragment", "Error on $title Dialog positive button.", t)
        })

    if (negativeText != null) {
        messageDialog.negativeButtonSubject()
            .subscribeOn(backgroundThread)
            .observeOn(mainThread)
            .subscribe({
                messageDialog.dismiss()
                negativeAction()
            }, { t ->
                Groot.error("PromptDialogFragment", "Error on $title Dialog negative button.", t)
            })
    }
}

/**
 * Fragment image variant. It goes through fragmentManager and returns without showing anything
 * when that is null.
 */
fun Fragment.showMessageDialogWithImage(
    title: String,
    positive: String,
    image: Image? = null,
    imageSize: Int = 0,
    message: String = "",
    negativeText: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    subtitle: String? = null,
    layoutId: Int = R.layout.dialog_prompt_with_image,
    imageViewId: Int = R.id.promptImageView,
    marginResourceId: Int = 0
) {
    Groot.debug("PromptDialogFragment", "showMessageDialog for $title")
    val mainThread = AndroidSchedulers.mainThread()
    val backgroundThread = Schedulers.io()
    val messageDialog = PromptDialogFragment.newInstance(
        title,
        message,
        positive,
        negativeText,
        null,
        subtitle,
        layoutId,
        image = image,
        imageSize = imageSize,
        imageResourceId = imageViewId,
        marginResourceId = marginResourceId
    )

    val supportFragmentManager = this.fragmentManager
    supportFragmentManager?.let { fragmentManager ->
        messageDialog.show(fragmentManager, "PROMPT_DIALOG")

        messageDialog.positiveButtonSubject()
            .subscribeOn(backgroundThread)
            .observeOn(mainThread)
            .subscribe ({
                messageDialog.dismiss()
                positiveAction()
                AudioEngine.instance?.play(R.string.sound_select)
            }, { t ->
                Groot.error("PromptDialogFragment", "Error on $title Dialog positive button.", t)
            })

        if (negativeText != null) {
            messageDialog.negativeButtonSubject()
                .subscribeOn(backgroundThread)
                .observeOn(mainThread)
                .subscribe({
                    messageDialog.dismiss()
                    negativeAction()
                    AudioEngine.instance?.play(R.string.sound_select)
                }, { t ->
                    Groot.error("PromptDialogFragment", "Error on $title Dialog negative button.", t)
                })
        }
    }
}

/**
 * Fragment video variant without sound. It shows the dialog only when fragmentManager is non-null.
 */
fun Fragment.showMessageDialogWithVideo(
    title: String,
    message: String,
    positive: String,
    negativeText: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    subtitle: String? = null,
    @RawRes mp4VideoResourceId: Int,
    loopVideoResourceId: Int,
    videoFileName: String,
    loopVideoFileName: String
) {
    Groot.debug("PromptDialogFragment", "showMessageDialog for $title")
    val mainThread = AndroidSchedulers.mainThread()
    val backgroundThread = Schedulers.io()
    val messageDialog = PromptDialogFragment.newInstance(
        title,
        message,
        positive,
        negativeText,
        User.Group.ALL_AGES,
        subtitle,
        mp4VideoResourceId,
        loopVideoResourceId = loopVideoResourceId,
        mp4VideoFileName = videoFileName,
        loopVideoFileName = loopVideoFileName
    )

    val supportFragmentManager = this.fragmentManager
    supportFragmentManager?.let { fragmentManager ->
        messageDialog.show(fragmentManager, "PROMPT_DIALOG")

        messageDialog.positiveButtonSubject()
            .subscribeOn(backgroundThread)
            .observeOn(mainThread)
            .subscribe ({
                messageDialog.dismiss()
                positiveAction()
                AudioEngine.instance?.play(R.string.sound_select)
            }, { t ->
                Groot.error("PromptDialogFragment", "Error on $title Dialog positive button.", t)
            })

        if (negativeText != null) {
            messageDialog.negativeButtonSubject()
                .subscribeOn(backgroundThread)
                .observeOn(mainThread)
                .subscribe({
                    messageDialog.dismiss()
                    negativeAction()
                    AudioEngine.instance?.play(R.string.sound_select)
                }, { t ->
                    Groot.error("PromptDialogFragment", "Error on $title Dialog negative button.", t)
                })
        }
    }
}

/**
 * Chooses a coach-mark fragment by type, shows it on childFragmentManager and keeps it aligned
 * with its anchor through a global layout listener. Either the coach-mark tap or the overlay tap
 * ends the flow: the listener is removed, the matching action runs, the dialog closes and both
 * subscriptions are disposed.
 */
fun Fragment.showCoachMarkDialog(
    coachMarkType: CoachMarkType,
    message: String,
    anchorWidth: Int,
    anchorXOffset: Float,
    anchorYOffset: Float,
    arrowWidth: Int,
    arrowHeight: Int,
    arrowPosition: CoachMarkArrowPosition,
    menuItemTitle: String = "",
    menuItem: MenuItem? = null,
    menuItemImage: String? = null,
    rewardsResizedIconPosition: Int = 0,
    anchorViewTitle: String = "",
    anchorViewDescription: String = "",
    coachMarkDuration: Long = 0,
    coachMarkAction: () -> Unit = {},
    overlayAction: () -> Unit = {},
    getAnchorViewPosition: () -> Rect? = { null },
    largeImageResourceId: Int? = null
) {
    val mainThread = AndroidSchedulers.mainThread()
    val backgroundThread = Schedulers.io()
    // Holds both click subscriptions so that whichever fires first can clear the other.
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val coachMarkDialogFragment = when (coachMarkType) {
        // PROFILE and GAMES need a menuItem; a null one throws at the !! before anything is shown.
        CoachMarkType.PROFILE, CoachMarkType.GAMES -> NavigationButtonCoachMarkDialogFragment.newInstance(
            message,
            anchorWidth,
            anchorXOffset,
            anchorYOffset,
            arrowWidth,
            arrowHeight,
            arrowPosition,
            menuItemTitle,
            menuItem!!,
            menuItemImage,
            largeImageResourceId
        )
        CoachMarkType.TOKENS -> TokensCoachMarkDialogFragment.newInstance(
            message,
            anchorWidth,
            anchorXOffset,
            anchorYOffset,
            arrowWidth,
            arrowHeight,
            arrowPosition,
            coachMarkDuration,
            largeImageResourceId
        )
        CoachMarkType.COLLECT_EMOJI -> CollectEmojiButtonCoachMarkDialogFragment.newInstance(
            message,
            anchorWidth,
            anchorXOffset,
            anchorYOffset,
            arrowWidth,
            arrowHeight,
            arrowPosition,
            rewardsResizedIconPosition,
            anchorViewTitle,
            anchorViewDescription,
            largeImageResourceId
        )
        else -> {
            // Any other type is only logged. The function returns before a dialog, subscription or
            // listener exists.
            Groot.error("CoachMarkDialogFragment", "Error on Prompt wrong type was called. $coachMarkType")
            return
        }
    }
    // A single listener instance, so that the same object can be removed again later.
    val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every layout pass of the fragment's view. A null rect leaves the coach mark
        // where it is; a non-null rect moves it.
        val anchorViewPosition = getAnchorViewPosition()
        anchorViewPosition?.let { coachMarkDialogFragment.handleAnchorPositionChanged(it) }
    }

    // Shown before subscribing, so both streams belong to the live dialog.
    coachMarkDialogFragment.show(childFragmentManager, "EMOJI_COACH_MARK_DIALOG")

    disposables.add(
        coachMarkDialogFragment.coachMarkActionObservable()
            .subscribeOn(backgroundThread)
            .observeOn(mainThread)
            .subscribe({
                // Removed first so that no layout pass during dismissal moves a closing dialog.
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
                coachMarkAction()
                coachMarkDialogFragment.dismiss()
                // Disposes both subscriptions, so a later overlay event after a coach-mark tap, or
                // the reverse, runs nothing.
                disposables.clear()
            }, { t ->
                Groot.error("EMOJI_COACH_MARK_DIALOG", "Error on Coach Mark Prompt coach mark click.", t)
                // On a stream error the listener is still detached, but the dialog is neither
                // dismissed nor cleared here.
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
            })
    )

    disposables.add(
        coachMarkDialogFragment.coachMarkOverlayActionObservable()
            .subscribeOn(backgroundThread)
            .observeOn(mainThread)
            .subscribe({
                // Overlay path with the same order of steps: detach the listener, run the action,
                // dismiss, clear.
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
                overlayAction()
                coachMarkDialogFragment.dismiss()
                disposables.clear()
            }, { t ->
                Groot.error("EMOJI_COACH_MARK_DIALOG", "Error on Coach Mark Prompt coach mark overlay click.", t)
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
            })
    )

    // Add a global layout listener to control when the position needs to be adjusted.
    view?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
}

/**
 * ResourcesCompat resolves the colour with the given theme; the theme defaults to null.
 */
fun Activity.getColorForId(@ColorRes colorResId: Int, theme: Resources.Theme? = null) = ResourcesCompat.getColor(resources, colorResId, theme)

fun Activity.getDrawableForId(@DrawableRes drawableId: Int, theme: Resources.Theme? = null) = ResourcesCompat.getDrawable(resources, drawableId, theme)

/**
 * getDimensionPixelOffset truncates to whole pixels, so 10.6 px becomes 10, where
 * getDimensionPixelSize would round.
 */
fun Activity.getDimensInPixelForId(@DimenRes dimenId: Int) = resources.getDimensionPixelOffset(dimenId)

/**
 * Generic error prompt with a single positive button. No negative text is passed, so there is no
 * negative path.
 */
fun AppCompatActivity.showGenericErrorMessage(
    positiveAction: () -> Unit = {},
    subtitle: String? = null,
    marginResourceId: Int = 0
) {
    showMessageDialog(
        title = getString(R.string.generic_error_header),
        message = getString(R.string.generic_error_message),
        positive = getString(R.string.generic_error_positive_button),
        positiveAction = positiveAction,
        subtitle = subtitle,
        marginResourceId = marginResourceId
    )
}

/**
 * Like showGenericErrorMessage, but the header is upper-cased with the default locale and the
 * caller supplies the message.
 */
fun AppCompatActivity.showGenericErrorWithMessage(
    message: String,
    positiveAction: () -> Unit = {},
    subtitle: String? = null,
    marginResourceId: Int = 0
) {
    showMessageDialog(
        title = getString(R.string.generic_error_header).uppercase(Locale.getDefault()),
        message = message,
        positive = getString(R.string.generic_error_positive_button),
        positiveAction = positiveAction,
        subtitle = subtitle,
        marginResourceId = marginResourceId
    )
}

/**
 * Single-button no-connection prompt; the optional action runs after the dialog is dismissed.
 */
fun AppCompatActivity.showNoInternetConnectionErrorMessage(positiveAction: () -> Unit = {}) {
    showMessageDialog(
        title = getString(R.string.no_internet_connection_error_header),
        message = getString(R.string.no_internet_connection_error_message),
        positive = getString(R.string.no_internet_connection_error_button),
        positiveAction = positiveAction
    )
}

/**
 * The only preset with a negative button. Cancelling just dismisses, because no negativeAction is
 * passed.
 */
fun AppCompatActivity.showExternalLinkWarningMessage(action: () -> Unit) {
    showMessageDialog(
        title = getString(R.string.external_site_warning_header),
        message = getString(R.string.external_site_warning_message),
        positive = getString(R.string.external_site_warning_positive_button),
        negativeText = getString(R.string.external_site_warning_negative_button),
        positiveAction = action
    )
}

/**
 * The positive button only dismisses the dialog, since no positiveAction is passed.
 */
fun AppCompatActivity.showGenericStartUpErrorMessage(
    subtitle: String? = null
) {
    showMessageDialog(
        title = getString(R.string.startup_generic_error_header),
        message = getString(R.string.startup_generic_error_message),
        positive = getString(R.string.generic_error_positive_button),
        subtitle = subtitle
    )
}

/**
 * Fragment preset. It goes through Fragment.showMessageDialog, so it uses childFragmentManager and
 * plays no select sound.
 */
fun Fragment.showGenericErrorMessage(
    positiveAction: () -> Unit = {},
    subtitle: String? = null
) {
    showMessageDialog(
        title = getString(R.string.generic_error_header),
        message = getString(R.string.generic_error_message),
        positive = getString(R.string.generic_error_positive_button),
        positiveAction = positiveAction,
        subtitle = subtitle
    )
}

fun Fragment.showNoInternetConnectionErrorMessage(positiveAction: () -> Unit = {}) {
    showMessageDialog(
        title = getString(R.string.no_internet_connection_error_header),
        message = getString(R.string.no_internet_connection_error_message),
        positive = getString(R.string.no_internet_connection_error_button),
        positiveAction = positiveAction
    )
}

fun Fragment.showExternalLinkWarningMessage(action: () -> Unit) {
    showMessageDialog(
        title = getString(R.string.external_site_warning_header),
        message = getString(R.string.external_site_warning_message),
        positive = getString(R.string.external_site_warning_positive_button),
        negativeText = getString(R.string.external_site_warning_negative_button),
        positiveAction = action
    )
}

/**
 * Shows a SheetFragment in the given container and forwards the Boolean the sheet emits on
 * dismissal to dismissAction on the main thread.
 */
fun AppCompatActivity.showSheet(
    @IdRes containerId: Int,
    title: String? = null,
    @DrawableRes icon: Int = 0,
    subtitle: String? = null,
    message: String = "",
    linkId: Int = 0,
    dismissAction: (result: Boolean) -> Unit = {}
) {
    val mainThread = AndroidSchedulers.mainThread()
    val backgroundThread = Schedulers.io()
    val sheetFragent = SheetFragment.newInstance(title, icon, subtitle, message, linkId)
    sheetFragent.show(containerId, supportFragmentManager)
    sheetFragent.sheetDismissedObservable()
        .subscribeOn(backgroundThread)
        .observeOn(mainThread)
        .subscribe({ result ->
            dismissAction(result)
        }, { t ->
            Groot.error("Sheet", "Error on Sheet dismiss.", t)
        })
}

/**
 * Fragment version. It uses childFragmentManager, and linkId defaults to null here instead of 0.
 */
fun Fragment.showSheet(
    @IdRes containerId: Int,
    title: String? = null,
    @DrawableRes icon: Int = 0,
    subtitle: String? = null,
    message: String = "",
    linkId: Int? = null,
    dismissAction: (result: Boolean) -> Unit = {}
) {
    val mainThread = AndroidSchedulers.mainThread()
    val backgroundThread = Schedulers.io()
    val sheetFragment = SheetFragment.newInstance(title, icon, subtitle, message, linkId)
    sheetFragment.show(containerId, childFragmentManager)
    sheetFragment.sheetDismissedObservable()
        .subscribeOn(backgroundThread)
        .observeOn(mainThread)
        .subscribe({ result ->
            dismissAction(result)
        }, { t ->
            Groot.error("Sheet", "Error on Sheet dismiss.", t)
        })
}

/**
 * Shows or hides the page progress container and starts or cancels its Lottie animation. If the
 * activity's layout lacks either view, that part is skipped.
 */
fun Activity.toggleLoading(toggle: Boolean) {
    val progressContainer = findViewById<FrameLayout>(R.id.pageProgressContainer)
    progressContainer?.setVisible(toggle)

    if (toggle) {
        findViewById<LottieAnimationView>(R.id.pageProgressLoadingView)?.playAnimation()
    } else {
        findViewById<LottieAnimationView>(R.id.pageProgressLoadingView)?.cancelAnimation()
    }
}

/**
 * False whenever Guardians.init is null, so animations stay off until that config exists.
 */
fun getAnimationsShouldRun() =
    Guardians.init?.animationEnabled ?: false

fun RecyclerView.Adapter<RecyclerView.ViewHolder>.hasItems() = itemCount > 0

/**
 * Runs action unless the same owner, matched by hashCode, was seen less than CLICK_TIME_INTERVAL
 * ms ago. A different owner always runs at once.
 */
fun Activity.canPerformClick(action: () -> Unit) {
    val currentTime = System.currentTimeMillis()
    val lastClickCurrentTime = currentTime - lastClickItemInfo.first

    if (lastClickItemInfo.second != this.hashCode() || lastClickCurrentTime >= AdapterItemConstants.CLICK_TIME_INTERVAL) {
        action()
    }

    // The stamp is refreshed even when the action was suppressed, so taps that keep coming faster
    // than the interval on one owner are all dropped.
    lastClickItemInfo = Pair(System.currentTimeMillis(), this.hashCode())
}

/**
 * Same throttle keyed on the view's hashCode. It shares lastClickItemInfo with the Activity
 * variant, so a tap on another view or an activity resets the window.
 */
fun View.canPerformClick(action: () -> Unit) {
    val currentTime = System.currentTimeMillis()
    val lastClickCurrentTime = currentTime - lastClickItemInfo.first

    if (lastClickItemInfo.second != this.hashCode() || lastClickCurrentTime >= AdapterItemConstants.CLICK_TIME_INTERVAL) {
        action()
    }

    lastClickItemInfo = Pair(System.currentTimeMillis(), this.hashCode())
}

/**
 * Wraps the lambda in SafeOnClickListener and passes it the clicked view.
 */
fun View.setSafeOnClickListener(action: (View) -> Unit) {
    setOnClickListener(SafeOnClickListener { v -> action(v) })
}

fun Activity.showKeyboard(view: View) {
    // Requests the keyboard for the given view only when the activity already has a focused view;
    // otherwise nothing happens. The flags argument is 0.
    currentFocus?.let {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(view, 0)
    }
}

/**
 * A null view is a no-op. Visibility follows loading, and the parent is toggled too when
 * toggleParent is set and the parent is a View.
 */
fun toggleLoading(
    lottieAnimationView: LottieAnimationView?,
    loading: Boolean,
    toggleParent: Boolean = false
) {
    lottieAnimationView?.let {
        if (toggleParent) {
            val view = it.parent as? View
            view?.setVisible(loading)
        }
        it.setVisible(loading)
        if (loading) it.playAnimation() else {
            it.cancelAnimation()
            // Resetting progress to 0 after cancelling makes the next playAnimation start from the
            // first frame rather than where it stopped.
            it.setProgress(0f)
        }
    }
}
