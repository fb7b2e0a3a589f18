package com.evtetec.datg.android.starlord.chromecast

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker

/**
 * The Cast device chooser dialog in the app's cast dialog style.
 */
class CastChooserDialogFragment(analyticsTracker: AnalyticsTracker?) : MediaRouteChooserDialogFragment() {

    override fun onCreateChooserDialog(context: Context, savedInstanceState: Bundle?): MediaRouteChooserDialog =
        CastChooserDialog(context, ChromeCastDialogFactory.DIALOG_STYLE)
}
