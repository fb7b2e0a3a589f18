/*
 * Accessibility helpers as extension functions on Context, Fragment and View: checking whether
 * touch exploration is on, sending a spoken announcement, and setting the labels of a view's
 * accessibility actions. The Fragment versions forward to their context, returning false or doing
 * nothing when it is null.
 */
package com.evtetec.datg.android.disney.extensions

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.fragment.app.Fragment

/**
 * removeAccessibilityClickDescription passes this as the action label in place of readable text.
 */
const val NO_BREAK_SPACE = "\u00A0"

fun Context.isTalkBackEnabled(): Boolean {
    val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?

    val enabled = accessibilityManager?.isEnabled ?: false
    // Both flags must be true; a missing manager makes each flag false, so the result is false.
    val talkBack = accessibilityManager?.isTouchExplorationEnabled ?: false

    return enabled && talkBack
}

fun Fragment.isTalkBackEnabled(): Boolean {
    return context?.isTalkBackEnabled() ?: false
}

fun Context.announceForAccessibility(announcement: String) {
    val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    // Need to announce via an accessibility event or else no announcement will be made.
    val accessibilityEvent = AccessibilityEvent.obtain()
    accessibilityEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
    // The class name is the runtime class of the receiving Context, such as the calling activity.
    accessibilityEvent.className = javaClass.name
    accessibilityEvent.packageName = packageName
    accessibilityEvent.text.add(announcement)

    // The event is built either way but sent only when the manager reports accessibility enabled.
    if (accessibilityManager.isEnabled) {
        accessibilityManager.sendAccessibilityEvent(accessibilityEvent)
    }
}

fun Fragment.announceForAccessibility(announcement: String) {
    context?.announceForAccessibility(announcement)
}

fun View.setAccessibilityActionDescription(description: String) {
    // Installs a new delegate on every call, replacing any delegate already set on the view.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {

        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)

            // The label is what the framework will read out to the user when viewing this node.
            info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_FOCUS, description))
            // The same label goes on the focus, select, click and accessibility-focus actions.
            info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_SELECT, description))
            info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, description))
            info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, description))
        }
    })
}

fun View.removeAccessibilityClickDescription() {
    // Goes through the same path, so all four actions get the no-break space as their label.
    setAccessibilityActionDescription(NO_BREAK_SPACE)
}
