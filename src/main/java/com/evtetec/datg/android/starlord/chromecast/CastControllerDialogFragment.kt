package com.evtetec.datg.android.starlord.chromecast

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker

/**
 * The Cast route controller dialog in the app's cast dialog style; its owner hears when it is
 * shown and when it is dismissed.
 */
class CastControllerDialogFragment(
    analyticsTracker: AnalyticsTracker?,
    private val onShow: () -> Unit,
    private val onDismiss: () -> Unit
) : MediaRouteControllerDialogFragment() {

    override fun onCreateControllerDialog(context: Context, savedInstanceState: Bundle?): MediaRouteControllerDialog =
        CastControllerDialog(context, ChromeCastDialogFactory.DIALOG_STYLE)

    override fun onStart() {
        super.onStart()
        onShow.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }
}
