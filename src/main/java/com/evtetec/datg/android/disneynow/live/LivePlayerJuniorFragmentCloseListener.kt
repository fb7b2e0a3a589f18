/*
 * Click listener that records the button's current label as a tracked click, then asks the
 * fragment's presenter to close.
 */
package com.evtetec.datg.android.disneynow.live

import android.widget.Button

internal class LivePlayerJuniorFragmentCloseListener(private val button: Button, private val fragment: LivePlayerJuniorFragment) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        val buttonText = button.text.toString()
        fragment.presenter.trackClick(buttonText)
        fragment.presenter.close()
    }
}
