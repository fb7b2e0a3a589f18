/*
 * Routes a tapped share option: position indexes shareDialog.apps, so that list must match the
 * adapter's order; Facebook targets get their dedicated share, all others the generic one.
 */
package com.evtetec.datg.android.starlord.player

import android.view.View
import android.widget.AdapterView

class ShareDialogItemClickListener(private val shareDialog: ShareDialog): AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val ri = shareDialog.apps[position]
        val activityInfo = ri.activityInfo

        if (shareDialog.isSharingToFacebook(activityInfo)) {
            shareDialog.displayFacebookShare()
        } else {
            shareDialog.displayGenericShare(activityInfo)
        }
    }
}
