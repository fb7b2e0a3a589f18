/*
 * Supplies the media router with custom chooser and controller dialog fragments. Both receive the
 * analytics tracker, and only the controller dialog gets the show and dismiss callbacks.
 * DIALOG_STYLE exposes the cast dialog theme.
 */
package com.evtetec.datg.android.starlord.chromecast

import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker

class ChromeCastDialogFactory(
    private val analyticsTracker: AnalyticsTracker?,
    private val onShow: () -> Unit,
    private val onDismiss: () -> Unit
) : MediaRouteDialogFactory() {

    override fun onCreateControllerDialogFragment(): MediaRouteControllerDialogFragment =
        CastControllerDialogFragment(analyticsTracker, onShow, onDismiss).apply {
            // Retaining keeps this fragment instance, and the callbacks it holds, across activity
            // recreation.
            retainInstance = true
        }

    override fun onCreateChooserDialogFragment(): MediaRouteChooserDialogFragment =
        CastChooserDialogFragment(analyticsTracker).apply {
            retainInstance = true
        }

    companion object {
        val DIALOG_STYLE = R.style.AppTheme_CastDialogTheme
    }
}
