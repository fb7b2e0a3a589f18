/*
 * Hosts the TV live player and gives its fragment first pick of back presses and key presses.
 */
package com.evtetec.datg.android.disney.ott.live

import android.view.KeyEvent
import com.evtetec.datg.android.disney.live.LivePlayerActivity

class TvLivePlayerActivity : LivePlayerActivity() {
    companion object {
        val CURRENT_CHANNEL_REQUEST_CODE = 100
        val EXTRA_CURRENT_CHANNEL_POSITION = "com.evtetec.datg.android.starlord.liveplayer.channel.position"
    }

    /**
     * The fragment stores the current channel as the result before the default back handling can
     * finish the activity; a fragment that isn't a TvLivePlayer.View is skipped.
     */
    override fun onBackPressed() {
        (fragment as? TvLivePlayer.View)?.setCurrentChannelAsResult()
        super.onBackPressed()
    }

    // Lets the hosted fragment consume key presses before the activity handles them
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        if(fragment is KeyEvent.Callback && (fragment as KeyEvent.Callback).onKeyDown(keyCode, event)) {
            true
        } else {
            // This runs when the fragment isn't a KeyEvent.Callback or returns false for the key.
            super.onKeyDown(keyCode, event)
        }
}
