/*
 * Hosts the live player fragment as the activity's whole content. On creation it enables content
 * transitions and reads the intent extras: layout, player state, fragment class name, and the
 * caption, deep-link and expand flags. It then builds a LivePlayerFragment and places it in
 * android.R.id.content. Activity results and user interaction are forwarded to that fragment.
 */
package com.evtetec.datg.android.disney.live

import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.Fragment
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.Layout

open class LivePlayerActivity : CommonBaseActivity() {

    protected var fragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before any content is added, so this runs before the
        // fragment transaction.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        val intent = intent
        if (intent != null) {
            val playerState = intent.getSerializableExtra(LivePlayer.LIVE_PLAYER_STATE_EXTRA) as LivePlayerState
            // The layout extra is required, and the !! throws if it is absent.
            val layout = intent.getParcelableExtra<Layout>(LivePlayer.LAYOUT_EXTRA)!!
            @Suppress("UNCHECKED_CAST")
            val fragmentClass = Class.forName(intent.getStringExtra(LivePlayer.FRAGMENT_LIVE_CLASS_EXTRA)) as Class<Fragment>
            // Boolean extras that are missing fall back to false.
            val closedCaptionsOn = intent.getBooleanExtra(LivePlayer.FRAGMENT_CC_ON, false)
            val closedCaptionsEnabled = intent.getBooleanExtra(LivePlayer.FRAGMENT_CC_ENABLED, false)
            val fromDeepLink = intent.getBooleanExtra(LivePlayer.LIVE_PLAYER_DEEPLINK_EXTRA, false)
            val liveExpandVideoEnabled = intent.getBooleanExtra(LivePlayer.EXTRA_LIVE_EXPAND_VIDEO_ENABLED, false)


            fragment = LivePlayerFragment.newInstance(layout, playerState, closedCaptionsOn, closedCaptionsEnabled, liveExpandVideoEnabled, fromDeepLink, fragmentClass)

            supportFragmentManager
                .beginTransaction().replace(android.R.id.content, fragment!!).commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The fragment receives the result before the superclass handling runs.
        fragment?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Forwards only when the fragment is a LivePlayerFragment, and the superclass method is not
     * called.
     */
    override fun onUserInteraction() {
        (fragment as? LivePlayerFragment)?.onUserInteraction()
    }

}
