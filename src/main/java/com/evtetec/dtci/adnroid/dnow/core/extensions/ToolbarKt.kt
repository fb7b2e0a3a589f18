package com.evtetec.dtci.adnroid.dnow.core.extensions

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Makes [toolbar] the activity's action bar and has [backButton] go back; either may be missing.
 */
fun attachToolbar(activity: AppCompatActivity, toolbar: Toolbar?, backButton: View?) {
    toolbar?.let { activity.setSupportActionBar(it) }
    backButton?.setOnClickListener { activity.onBackPressed() }
}

/**
 * Calls [listener] with true once the bar is scrolled fully up and with false once it opens again;
 * the first layout reports the starting state.
 */
fun AppBarLayout.onCollapsedChanged(listener: (collapsed: Boolean) -> Unit) {
    var collapsed: Boolean? = null
    addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { bar, verticalOffset ->
        val nowCollapsed = bar.totalScrollRange > 0 && abs(verticalOffset) >= bar.totalScrollRange
        if (nowCollapsed != collapsed) {
            collapsed = nowCollapsed
            listener(nowCollapsed)
        }
    })
}
