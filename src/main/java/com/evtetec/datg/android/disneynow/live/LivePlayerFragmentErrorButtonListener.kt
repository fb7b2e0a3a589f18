/*
 * Click listener that ignores the clicked view and runs the supplied onClick callback.
 */
package com.evtetec.datg.android.disneynow.live

internal class LivePlayerFragmentErrorButtonListener(private val text: String, private val onClick: () -> Unit) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        onClick()
    }
}
