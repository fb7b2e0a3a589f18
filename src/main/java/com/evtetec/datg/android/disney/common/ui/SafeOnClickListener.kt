/*
 * Ignores clicks within interval ms of the last accepted one. lastClickTime is shared by every
 * instance; with interval 500, clicks at 1000 and 1500 run, 1300 doesn't.
 */
package com.evtetec.datg.android.disney.common.ui

import android.view.View
import com.evtetec.datg.android.starlord.common.constants.AdapterItemConstants

class SafeOnClickListener(private val interval: Long = AdapterItemConstants.CLICK_TIME_INTERVAL, private val action: (View) -> Unit) : View.OnClickListener {

    companion object {
        private var lastClickTime: Long = 0
    }

    override fun onClick(v: View) {
        val clickTime = System.currentTimeMillis()
        if (clickTime - lastClickTime < interval) {
            return
        }
        lastClickTime = clickTime
        action(v)
    }
}
