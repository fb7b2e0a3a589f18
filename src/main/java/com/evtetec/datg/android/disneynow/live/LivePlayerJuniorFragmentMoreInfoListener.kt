/*
 * Click listener that tracks the button's label, then opens the stored more-info URL through the
 * fragment's presenter.
 */
package com.evtetec.datg.android.disneynow.live

import android.widget.Button

internal class LivePlayerJuniorFragmentMoreInfoListener(private val button: Button, private val fragment: LivePlayerJuniorFragment, private val moreInfoUrl: String) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        val buttonText = button.text.toString()
        fragment.presenter.trackClick(buttonText)

        // Only the first letter changes, so "more info" becomes "More info".
        val label = buttonText.capitalize()
        fragment.presenter .openMoreInfoLink(moreInfoUrl, label)
    }
}
