/*
 * Extends the VOD player view contract with attaching listeners to a given media player.
 */
package com.evtetec.datg.android.disneynow.watchnplay

import com.evtetec.datg.android.disney.player.DisneyVodPlayer
import com.evtetec.datg.novacorps.player.MediaPlayer

interface InteractiveVodView : DisneyVodPlayer.View {
    fun initListeners(mediaPlayer: MediaPlayer)
}
