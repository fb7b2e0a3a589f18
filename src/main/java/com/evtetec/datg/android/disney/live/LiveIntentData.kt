/*
 * Groups the values used to open the live player: a required layout, a player state that defaults
 * to LANDING, optional animation and channel layouts, and a deep-link flag.
 */
package com.evtetec.datg.android.disney.live

import android.os.Bundle
import com.evtetec.datg.nebula.pluto.model.Layout

data class LiveIntentData(val layout: Layout,
                          val playerState: LivePlayerState = LivePlayerState.LANDING,
                          val animationBundle: Bundle? = null,
                          val channelLayouts: ArrayList<Layout>? = null,
                          val fromDeepLink: Boolean = false)
