/*
 * Kotlin extensions for the TV UI that build focus-aware text colors, compose a menu label
 * followed by a sound state, toggle the show-details toolbar, restyle link spans and apply the
 * profile's theme. They also read the onboarding success duration from the Guardians config and
 * pass a keyboard label through input extras. The color helpers share one pattern: color resource
 * IDs are resolved against the view's context, while the focused color arrives already resolved as
 * a color int.
 */
package com.evtetec.datg.android.disney.ott.common.extension

import android.app.Activity
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.show.TvDisneyShowDetails
import com.evtetec.datg.android.disney.extensions.menuItemFallback
import com.evtetec.datg.android.starlord.common.extensions.orDefaultSize
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.profile.model.User

/**
 * Sets the text directly instead of returning it: fallback title, then a run of spaces, then the
 * state string. With count 5 and sound on there are 5 spaces; with sound off there are 3. If
 * actualCount drops below 1, the range 1..actualCount is empty and no spaces are added.
 */
fun TextView.getSpannableSoundText(
    count: Int,
    stateRes: Int,
    menuItem: MenuItem,
    soundEnabled: Boolean
) {
    val actualCount = when {
        soundEnabled -> count
        else -> count - 2
    }
    val title: String? = menuItem.title.menuItemFallback(menuItem.link.type)
    val newText = context.getString(stateRes)

    SpannableStringBuilder().apply {
        append(title)
        for (c in 1..actualCount) append(" ")
        append(newText)
        text = this
    }
}

/**
 * ColorStateList picks the color of the first state row that matches the view, so the color array
 * must stay index-aligned with the rows. Focused and enabled gives focusedColor, unfocused and
 * enabled gives the normal color, and any disabled row gives the disabled color.
 */
fun View.getTextColorState(
    focusedColor: Int,
    normalColorRes: Int = R.color.colorAccent,
    disabledColorRes: Int = R.color.disabled_text_color
) =
    arrayOf(
        intArrayOf(android.R.attr.state_focused, android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_focused, android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_focused, -android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_focused, -android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_selected, android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_selected, android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_selected, -android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_selected, -android.R.attr.state_enabled)
    ).let { states ->
        val normalColor = ContextCompat.getColor(context, normalColorRes)
        val disabledColor = ContextCompat.getColor(context, disabledColorRes)

        ColorStateList(
            states,
            intArrayOf(
                focusedColor, normalColor, disabledColor, disabledColor, focusedColor, normalColor,
                disabledColor, disabledColor
            )
        )
    }

/**
 * detailsView must not be null, because the !! throws before anything is toggled. The app bar is
 * toggled with the value of shouldToggleToolbar itself, since the double negation cancels out.
 */
fun Fragment.handleToggleToolbar(
    recyclerView: RecyclerView?,
    detailsView: TvDisneyShowDetails.View?,
    position: Int
) {
    val shouldExpand = !detailsView!!.shouldToggleToolbar(recyclerView, position)
    detailsView.toggleAppBarLayout(!shouldExpand)
    // Go back to the top if we're showing the toolbar again
    if (!shouldExpand) recyclerView?.smoothScrollToPosition(0)
}

/**
 * Does nothing unless the current text is already a Spannable. Each URLSpan is replaced over the
 * same range by one built from its URL, using EXCLUSIVE_EXCLUSIVE flags whatever flags the
 * original span had. getSpans returns an array copy, so removing spans inside the loop does not
 * disturb the iteration.
 */
fun TextView.removeLinkUnderlines() {
    val spannable = text as? Spannable ?: return
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)

        spannable.removeSpan(span)

        val underLessSpan = UrlSpanNoUnderline(span.url)
        spannable.setSpan(underLessSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * applyStyle with force=true overrides attributes already set in the theme, but views that have
 * already resolved their attributes keep their old values. KID_SAFE profiles get the junior style
 * and background, and every other group gets the default pair.
 */
fun Activity.setAppTheme(profile: User.Group) {
    when (profile) {
        User.Group.KID_SAFE -> {
            theme.applyStyle(R.style.DisneyTheme_JuniorMode_Tv, true)
            window.setBackgroundDrawableResource(R.drawable.jr_default_background)
        }
        else -> {
            theme.applyStyle(R.style.DisneyTheme_Tv, true)
            window.setBackgroundDrawableResource(R.drawable.default_disney_background)
        }
    }
}

fun Button.setFocusTextColor(
    focusedColor: Int,
    normalColorRes: Int = R.color.colorAccent,
    disabledColorRes: Int = R.color.disabled_text_color
) {
    setTextColor(getTextColorState(focusedColor, normalColorRes, disabledColorRes))
}

fun TextView.setTextColorState(focusedColor: Int) {
    setTextColor(getTextColorState(focusedColor))
}

/**
 * Unlike getTextColorState, this one has no disabled color. A null focusedOverride falls back to
 * showsTitleDefaultTextColor, and both unfocused rows, selected or not, use the normal color.
 */
fun TextView.setFocusTextColor(
    focusedOverride: Int?,
    normalColorRes: Int = R.color.colorAccent
) {
    val states = arrayOf(
        intArrayOf(android.R.attr.state_focused),
        intArrayOf(-android.R.attr.state_focused, android.R.attr.state_selected),
        intArrayOf(-android.R.attr.state_focused, -android.R.attr.state_selected)
    )
    val normalColor = ContextCompat.getColor(context, normalColorRes)
    val defaultFocusColor = ContextCompat.getColor(context, R.color.showsTitleDefaultTextColor)
    setTextColor(ColorStateList(
        states,
        intArrayOf(focusedOverride ?: defaultFocusColor, normalColor, normalColor)
    ))
}

fun Fragment.displayToolbar(detailsView: TvDisneyShowDetails.View?) {
    detailsView?.toggleAppBarLayout(true)
}

/**
 * The null-safe chain yields null when layouts, the "onboarding" entry or its successDuration is
 * missing, and that value goes to orDefaultSize with 3000L as the fallback.
 */
fun Guardians.getOnboardingSuccessDuration() =
    layouts?.get("onboarding")?.successDuration.orDefaultSize(3000L)

/**
 * @label represents the hint for keyboard when searching.
 */
fun EditText.putLabelOnKeyboard(label: String) {
    // Passing true makes getInputExtras create the extras Bundle if none exists yet. The label is
    // stored under the key read from the label_keyboard_key string resource.
    val inputExtras = getInputExtras(true)
    inputExtras?.putString(context.getString(R.string.label_keyboard_key), label)
}
