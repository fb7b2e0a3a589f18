/*
 * Bundles a live layout and launch options and starts LivePlayerActivity with them as intent
 * extras, keyed by the constants in LivePlayer.
 */
package com.evtetec.datg.android.disneynow.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtetec.datg.nebula.pluto.model.Layout

data class LiveIntentData(val layout: Layout,
                          val fromLandingPlayer: Boolean = false,
                          val animationBundle: Bundle? = null,
                          val channelLayouts: ArrayList<Layout>? = null) {

    fun startActivity(context: Context) {
        val activityIntent = Intent(context.applicationContext, LivePlayerActivity::class.java)
        // The new-task flag lets startActivity succeed even when the given context is not an
        // activity.
        activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activityIntent.putExtra(LivePlayer.FROM_LANDING_PLAYER_EXTRA, fromLandingPlayer)
        activityIntent.putExtra(LivePlayer.LAYOUT_EXTRA, layout)
        activityIntent.putParcelableArrayListExtra(LivePlayer.CHANNEL_LAYOUTS_EXTRA, channelLayouts)

        // If animation options exist they go to the two-argument startActivity; otherwise the
        // plain call is used.
        animationBundle?.let {
            context.startActivity(activityIntent, it)
        } ?: run {
            context.startActivity(activityIntent)
        }
    }
}
