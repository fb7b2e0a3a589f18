/*
 * Contract between the cast button presenter, its view and the local player, plus the request
 * code, result codes and intent extra exchanged with the expanded controller activity.
 */
package com.evtetec.datg.android.starlord.chromecast

import android.content.Intent

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.ui.ErrorDialogView
import com.evtetec.datg.android.starlord.common.ui.ProgressView

interface CastButton {
    companion object {
        /**
         * Request code passed to startActivityForResult for the expanded controls.
         * handleReturnFromExpandedControls returns false for results with any other request code.
         */
        const val REQUEST_EXPANDED_CONTROLLER = 1
        /**
         * Result codes handled by the presenter: FINISHED_STREAM and USER_BACKED make the view
         * finish the activity, while STOP_CASTING resumes local playback at the returned position.
         */
        const val RESULT_CODE_FINISHED_STREAM = 1
        const val RESULT_CODE_STOP_CASTING = 2
        const val RESULT_CODE_USER_BACKED = 3
        /**
         * Intent extra key for the playback position. The view reads a missing extra or a null
         * intent as 0.
         */
        const val RESULT_INTENT_POSITION_EXTRA = "result_intent_position_extra"
    }

    interface Presenter {
        val analyticsTracker: AnalyticsTracker

        fun handleReturnFromExpandedControls(requestCode: Int, resultCode: Int, position: Int): Boolean
        fun startCastListener()
        fun isCasting(): Boolean
        fun stopCastListeners()
    }

    interface View : ProgressView, ErrorDialogView {
        fun setCasting(isCasting: Boolean)
        fun isCasting(): Boolean
        fun setCastButtonVisible(visible: Boolean)
        fun isCastButtonVisible(): Boolean
        fun startExpandedPlayerControls()
        fun finishActivity()
        fun pauseLocalPlayer()
        fun seekToOnLocalPlayer(position: Int)
        fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)
        fun onResume()
        fun onPause()
    }

    interface Player {
        fun pausePlaybackOnCastStarted()
        fun resumePlaybackOnCastEnd(position: Int = 0)
        val showingEndCards: Boolean
    }
}
