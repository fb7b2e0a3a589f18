package com.evtetec.datg.android.disneynow.live

import android.content.Intent
import android.os.Bundle
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.Layout

/**
 * Full-screen live player that LiveIntentData opens: the live player page for the layout the
 * intent carries, in the player state when opened from the landing player.
 */
class LivePlayerActivity : CommonBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val layout = intent.getParcelableExtra<Layout>(LivePlayer.LAYOUT_EXTRA)!!
            val fromLandingPlayer = intent.getBooleanExtra(LivePlayer.FROM_LANDING_PLAYER_EXTRA, false)
            val channelLayouts = intent.getParcelableArrayListExtra<Layout>(LivePlayer.CHANNEL_LAYOUTS_EXTRA)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, LivePlayerFragment.newInstance(layout, fromLandingPlayer, channelLayouts))
                .commit()
        }
    }

    /** The expanded Cast controls answer the live page's Cast button, which this activity started them for. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
