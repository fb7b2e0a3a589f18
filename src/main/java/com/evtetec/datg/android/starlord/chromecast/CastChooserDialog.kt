/*
 * Media route chooser dialog that, after the base dialog builds its views, restyles them by
 * passing the parent of the route list to checkCastDialogStyling.
 */
package com.evtetec.datg.android.starlord.chromecast

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.mediarouter.app.MediaRouteChooserDialog

import com.evtetec.datg.android.disney.ott.R

class CastChooserDialog(context: Context, theme: Int = 0) : MediaRouteChooserDialog(context, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<View>(R.id.mr_chooser_list).run {
            // If the list view is not found, the safe call passes null to checkCastDialogStyling
            // instead of throwing.
            this@CastChooserDialog.checkCastDialogStyling(this?.parent as View?)
        }
    }
}
