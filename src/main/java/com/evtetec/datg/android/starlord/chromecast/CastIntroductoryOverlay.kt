/*
 * Shows a one-time Cast introductory overlay anchored to a menu item. The activity is held only
 * weakly, so this helper does not keep it alive. show() builds a new overlay only while the
 * activity still exists and the item is visible, and the dismiss listener releases it.
 */
package com.evtetec.datg.android.starlord.chromecast

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.cast.framework.IntroductoryOverlay
import java.lang.ref.WeakReference

class CastIntroductoryOverlay(
    activity: AppCompatActivity,
    private val colorRes: Int,
    private val text: String,
    private val menuItem: MenuItem
) {

    private val weakActivity: WeakReference<AppCompatActivity> = WeakReference(
        activity
    )

    private var introductoryOverlay: IntroductoryOverlay? = null

    fun show() {
        // Clearing any current overlay first stops repeated show() calls from stacking overlays on
        // the same item.
        remove()
        val activity = weakActivity.get()
        if (activity != null && menuItem.isVisible) {
            introductoryOverlay =
                IntroductoryOverlay.Builder(
                    activity,
                    menuItem
                )
                    .setTitleText(text)
                    .setOverlayColor(colorRes)
                    .setSingleTime()
                    .setOnOverlayDismissedListener {
                        introductoryOverlay?.remove()
                        introductoryOverlay = null
                    }
                    .build()
            introductoryOverlay?.show()
        }
    }

    fun remove() {
        introductoryOverlay?.remove()
    }
}
