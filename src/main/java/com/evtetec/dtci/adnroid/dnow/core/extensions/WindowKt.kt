package com.evtetec.dtci.adnroid.dnow.core.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Lays the activity's content out behind a transparent status bar (the screens' collapsing headers
 * draw there).
 */
fun Activity.setupWindow() {
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    window.statusBarColor = Color.TRANSPARENT
}

@JvmName("setupWindowOf")
fun setupWindow(activity: Activity) = activity.setupWindow()

fun Activity.setUpWindow() = setupWindow()

fun Activity.setupActivityWindow() = setupWindow()

fun Activity.configureActivity() = setupWindow()

fun setUpActivity(activity: Activity) = activity.setupWindow()

fun initialize(activity: Activity) = activity.setupWindow()

fun setupWindowInsets(activity: Activity) = activity.setupWindow()

fun applyWindowInsets(activity: Activity) = activity.setupWindow()

fun setupBackButton(activity: AppCompatActivity, toolbar: Toolbar?, backButton: View?) =
    attachToolbar(activity, toolbar, backButton)

fun setupBackNavigation(activity: AppCompatActivity, toolbar: Toolbar?, backButton: View?) =
    attachToolbar(activity, toolbar, backButton)

fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar?, backButton: View?) =
    attachToolbar(activity, toolbar, backButton)

/** Also shows the back button that it wires: a layout that an older screen shares hides it. */
fun AppCompatActivity.setUpToolbar(toolbar: Toolbar?, backButton: View?) {
    attachToolbar(this, toolbar, backButton)
    backButton?.setShown(true)
}

fun AppCompatActivity.setupToolbarNavigation(toolbar: Toolbar?, backButton: View?) =
    attachToolbar(this, toolbar, backButton)

fun AppCompatActivity.applyToolbar(toolbar: Toolbar?, backButton: View?) = attachToolbar(this, toolbar, backButton)

fun AppCompatActivity.initToolbar(toolbar: Toolbar) = attachToolbar(this, toolbar, null)

fun AppBarLayout.observeCollapsed(listener: (collapsed: Boolean) -> Unit) = onCollapsedChanged(listener)

fun AppBarLayout.addOnCollapsedChangeListener(listener: (collapsed: Boolean) -> Unit) = onCollapsedChanged(listener)

/**
 * The date as the birthdate entry shows and reads it ([pattern], "MM/dd/yyyy" unless given).
 */
fun formatDate(date: Date?, pattern: String = "MM/dd/yyyy"): String? =
    date?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) }

fun Context.resolveColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * Whether [permission] is granted to this app ([android.content.pm.PackageManager.PERMISSION_GRANTED]
 * or PERMISSION_DENIED).
 */
fun Context.checkPermission(permission: String): Int = ContextCompat.checkSelfPermission(this, permission)

/**
 * A top-to-bottom fade from this colour to transparent.
 */
fun Int.createGradient(): Drawable =
    GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(this, Color.TRANSPARENT))
