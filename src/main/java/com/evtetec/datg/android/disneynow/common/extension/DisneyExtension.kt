/*
 * Extension functions that pick theme colors and styles by user group, toggle loading indicators
 * with looping sound, set screen orientation and show prompt dialogs. Group-based helpers use the
 * junior resources for KID_SAFE and the default resources for every other group. Each named error
 * or warning helper fills in string resources and delegates to showMessageDialog. That function
 * creates a PromptDialogFragment, shows it, and subscribes to its button subjects so the given
 * action runs on the main thread after the dialog is dismissed.
 */
package com.evtetec.datg.android.disneynow.common.extension

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.prompt.PromptDialogFragment
import com.evtetec.datg.android.disneynow.main.DisneyMainActivity
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.extensions.getDefaultUsername
import com.evtetec.datg.android.starlord.common.extensions.getGroupType
import com.evtetec.datg.android.starlord.common.extensions.isPhone
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 *
 * Contains:
 * - Dynamic theme changer.
 * - Loading indicator toggles.
 * - Methods to show a [PromptDialogFragment]
 * ---
 *
 */

fun DisneyMainActivity.setNavigationBarColor(profile: User.Group) {
  // KID_SAFE gets the junior color; every other group, including UNKNOWN, falls back to
  // colorPrimary.
  when (profile) {
    User.Group.KID_SAFE -> navigationBar.setNavigationBarColor(getColorCompat(R.color.jrPrimaryColor))
    else -> navigationBar.setNavigationBarColor(getColorCompat(R.color.colorPrimary))
  }
}

fun DisneyMainActivity.getNavigationBarColor(): Int {
  return navigationBar.getNavigationBarColor()
}

/**
 * Passing true to applyStyle lets the junior or default style overwrite attributes the theme
 * already holds. The window background is swapped to match.
 */
fun Activity.setAppTheme(profile: User.Group) {
  when (profile) {
    User.Group.KID_SAFE -> {
      this.theme.applyStyle(R.style.DisneyTheme_JuniorMode, true)
      window.setBackgroundDrawableResource(R.drawable.jr_default_background)
    }
    else -> {
      this.theme.applyStyle(R.style.DisneyTheme, true)
      window.setBackgroundDrawableResource(R.drawable.default_disney_background)
    }
  }
}

/**
 * Uses the same mapping as setNavigationBarColor, but returns the resolved color instead of
 * applying it.
 */
fun Activity.getThemeColor(profile: User.Group): Int = when (profile) {
  User.Group.KID_SAFE -> getColorCompat(R.color.jrPrimaryColor)
  else -> getColorCompat(R.color.colorPrimary)
}

/**
 * Phones are locked to portrait, while other devices may use either landscape direction as the
 * sensor reports.
 */
fun Activity.setDefaultOrientation() {
  if (isPhone) {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
  } else {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
  }
}

/**
 * Results from getGroupType pass through unchanged, except UNKNOWN, which becomes ALL_AGES.
 * getGroupType is called a second time to produce the returned value.
 */
fun String?.getDisneyGroupType(): User.Group {
  return when (getGroupType()) {
    User.Group.UNKNOWN -> User.Group.ALL_AGES
    else -> getGroupType()
  }
}

/**
 * Both views are looked up by ID with safe calls, so an activity without them only toggles the
 * sound. The sound loops until stopped with the same resource ID, so each true call needs a
 * matching false call.
 */
fun Activity.toggleLoading(state: Boolean) {
  findViewById<FrameLayout>(R.id.pageProgressContainer)?.setVisible(state)
  if (state) {
    AudioEngine.instance?.play(R.string.sound_mickey_animation, AudioEngine.LOOP_FOREVER)
    findViewById<LottieAnimationView>(R.id.pageProgressLoadingView)?.playAnimation()
  } else {
    AudioEngine.instance?.stop(R.string.sound_mickey_animation)
    findViewById<LottieAnimationView>(R.id.pageProgressLoadingView)?.cancelAnimation()
  }
}

/**
 * Because the receiver is nullable, a null group takes the else branch and resolves to
 * colorPrimary.
 */
fun User.Group?.getDefaultColor(context: Context): Int = when (this) {
  User.Group.KID_SAFE -> ContextCompat.getColor(context, R.color.jrPrimaryColor)
  else -> ContextCompat.getColor(context, R.color.colorPrimary)
}

/**
 * apply returns this same profile after mutation, so the call can be chained. The group field
 * stores the type value of ALL_AGES, not the enum itself.
 */
fun UserProfile.buildDefaultProfile() = apply {
  this.username = Guardians.getDefaultUsername()
  this.group = User.Group.ALL_AGES.type
  this.default = true
}

/**
 * Checks the init configuration for whether animations are enabled.
 *
 * @return Should the app run animations?
 */
val animationsShouldRun: Boolean
    get() {
    // While the init configuration is absent, this reads false, so animations stay off until it is
    // loaded.
    return Guardians.init?.animationEnabled ?: false
}

/**
 * When applyToParent is true, the parent is shown or hidden together with this view, provided the
 * parent is a View.
 */
fun LottieAnimationView.toggleLoading(state: Boolean, applyToParent: Boolean = false) {
  if(applyToParent) {
    // Toggle visibility for the parent too, when it is a view.
    (this.getParent() as? View)?.setVisible(state)
  }

  setVisible(state)
  if (state) {
    playAnimation()
  } else {
    cancelAnimation()
    // Resetting progress to 0 makes the next playAnimation start from the first frame instead of
    // where it was cancelled.
    progress = 0f
  }
}

/**
 * Same mapping as the nullable User.Group receiver version, but it takes a non-null profile and
 * resolves through getColorCompat.
 */
fun getDefaultColor(context: Context, profile: User.Group): Int = when (profile) {
  User.Group.KID_SAFE -> context.getColorCompat(R.color.jrPrimaryColor)
  else -> context.getColorCompat(R.color.colorPrimary)
}

/**
 * Because a negative label is passed, the dialog has two buttons. The action runs only on the
 * positive button, and the negative button just dismisses.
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
 * Same two-button warning, shown through the Fragment's child fragment manager.
 */
fun Fragment.showExternalLinkWarningMessage(action: () -> Unit) {
  showMessageDialog(
      getString(R.string.external_site_warning_header),
      getString(R.string.external_site_warning_message),
      getString(R.string.external_site_warning_positive_button),
      getString(R.string.external_site_warning_negative_button),
      action
  )
}

/**
 * No negative label is passed, so showMessageDialog never subscribes to the negative button, and
 * the dialog offers one button.
 */
fun AppCompatActivity.showNoInternetConnectionErrorMessage(positiveAction: () -> Unit = {}) {
  showMessageDialog(
      getString(R.string.no_internet_connection_error_header),
      getString(R.string.no_internet_connection_error_message),
      getString(R.string.no_internet_connection_error_button),
      positiveAction = positiveAction
  )
}

/**
 * Version of [showNoInternetConnectionErrorMessage] for use from Fragments. The dialog
 * is shown through the Fragment's child fragment manager.
 */
fun Fragment.showNoInternetConnectionErrorMessage(positiveAction: () -> Unit = {}) {
  showMessageDialog(
      getString(R.string.no_internet_connection_error_header),
      getString(R.string.no_internet_connection_error_message),
      getString(R.string.no_internet_connection_error_button),
      positiveAction = positiveAction
  )
}

/**
 * instrumentationCode is handed unchanged to PromptDialogFragment.newInstance.
 */
fun AppCompatActivity.showGenericErrorMessage(
    positiveAction: () -> Unit = {},
    instrumentationCode: String? = null
) {
  showMessageDialog(
      getString(R.string.generic_error_header),
      getString(R.string.generic_error_message),
      getString(R.string.generic_error_positive_button),
      positiveAction = positiveAction,
      instrumentationCode = instrumentationCode
  )
}

/**
 * Version of [showGenericErrorMessage] for use from Fragments. The dialog
 * is shown through the Fragment's child fragment manager.
 */
fun Fragment.showGenericErrorMessage(
    positiveAction: () -> Unit = {},
    instrumentationCode: String? = null
) {
  showMessageDialog(
      getString(R.string.generic_error_header),
      getString(R.string.generic_error_message),
      getString(R.string.generic_error_positive_button),
      positiveAction = positiveAction,
      instrumentationCode = instrumentationCode
  )
}

/**
 * The button dismisses the dialog, then runs [positiveAction]; it reuses the generic error
 * button label.
 */
fun AppCompatActivity.showGenericStartUpErrorMessage(
    instrumentationCode: String? = null,
    positiveAction: () -> Unit = {}
) {
  showMessageDialog(
      getString(R.string.startup_generic_error_header),
      getString(R.string.startup_generic_error_message),
      getString(R.string.generic_error_positive_button),
      positiveAction = positiveAction,
      instrumentationCode = instrumentationCode
  )
}

/**
 * The dialog is shown with the tag PROMPT_DIALOG before its subjects are subscribed. The fifth
 * newInstance argument is always null here.
 */
fun AppCompatActivity.showMessageDialog(
    title: String,
    message: String,
    positive: String,
    negative: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    instrumentationCode: String? = null
) {
  Groot.debug("PromptDialogFragment", "showMessageDialog for $title")

  val flowScheduler = Schedulers.io()
  val resultScheduler = AndroidSchedulers.mainThread()
  val dialog = PromptDialogFragment.newInstance(title, message, positive, negative, null, instrumentationCode)
  dialog.show(supportFragmentManager, "PROMPT_DIALOG")
  // Work is subscribed on the io scheduler, but results are observed on the main thread, so
  // dismiss and positiveAction run on the UI thread. The order is dismiss, then the action, then
  // the select sound.
  dialog.positiveButtonSubject()
      .subscribeOn(flowScheduler)
      .observeOn(resultScheduler)
      .subscribe({
        dialog.dismiss()
        positiveAction()
        AudioEngine.instance?.play(R.string.sound_select)
      }, {
        // On an error, the failure is only logged. The dialog stays up and positiveAction does not
        // run.
        Groot.error("PromptDialogFragment", "Error on $title Dialog positive button.", it)
      })
  // The negative subject is subscribed only when a negative label was given. Otherwise
  // negativeAction is ignored.
  if (negative != null) {
    dialog.negativeButtonSubject()
        .subscribeOn(flowScheduler)
        .observeOn(resultScheduler)
        .subscribe({
          dialog.dismiss()
          negativeAction()
          AudioEngine.instance?.play(R.string.sound_select)
        }, {
          Groot.error("PromptDialogFragment", "Error on $title Dialog negative button.", it)
        })
  }
}

/**
 * This mirrors the AppCompatActivity version, with two differences: the dialog uses
 * childFragmentManager, and neither button plays the select sound.
 */
fun Fragment.showMessageDialog(
    title: String,
    message: String,
    positive: String,
    negative: String? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    instrumentationCode: String? = null
) {
  Groot.debug("PromptDialogFragment", "showMessageDialog for $title")

  val flowScheduler = Schedulers.io()
  val resultScheduler = AndroidSchedulers.mainThread()
  val dialog = PromptDialogFragment.newInstance(title, message, positive, negative, null, instrumentationCode)
  dialog.show(childFragmentManager, "PROMPT_DIALOG")
  dialog.positiveButtonSubject()
      .subscribeOn(flowScheduler)
      .observeOn(resultScheduler)
      .subscribe({
        // The dialog is dismissed before positiveAction runs, so the action can show another
        // dialog without this one still on screen.
        dialog.dismiss()
        positiveAction()
      }, {
        Groot.error("PromptDialogFragment", "Error on $title Dialog positive button.", it)
      })
  if (negative != null) {
    dialog.negativeButtonSubject()
        .subscribeOn(flowScheduler)
        .observeOn(resultScheduler)
        .subscribe({
          dialog.dismiss()
          negativeAction()
        }, {
          Groot.error("PromptDialogFragment", "Error on $title Dialog negative button.", it)
        })
  }
}
