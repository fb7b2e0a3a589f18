package com.evtetec.datg.novacorps.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import io.reactivex.Observable

/**
 * Streams of the device's audio changes for the players: audio becoming noisy (a headset
 * unplugged), audio focus changes, and headset plug state.
 */
class AudioChangeDetector(val context: Context) {

    private val audioManager: AudioManager
        get() = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Emits each ACTION_AUDIO_BECOMING_NOISY broadcast until disposed.
     */
    fun audioChangeObservable(): Observable<Intent> =
        broadcasts(AudioManager.ACTION_AUDIO_BECOMING_NOISY)

    /**
     * Emits true when a headset is plugged in and false when it is unplugged.
     */
    fun headsetConnectObservable(): Observable<Boolean> =
        broadcasts(Intent.ACTION_HEADSET_PLUG).map { it.getIntExtra("state", 0) == 1 }

    /**
     * Requests audio focus for music and emits every focus change until disposed, when the focus
     * is abandoned; a refused request is an error.
     */
    fun audioFocusObservable(): Observable<Int> {
        return Observable.create { emitter ->
            val listener = AudioManager.OnAudioFocusChangeListener { focusChange -> emitter.onNext(focusChange) }
            emitter.setCancellable { audioManager.abandonAudioFocus(listener) }
            val result = audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                emitter.onError(IllegalStateException("Error when acquiring audio focus"))
            }
        }
    }

    private fun broadcasts(action: String): Observable<Intent> {
        return Observable.create { emitter ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (intent.action == action) {
                        emitter.onNext(intent)
                    }
                }
            }
            context.registerReceiver(receiver, IntentFilter(action))
            emitter.setCancellable { context.unregisterReceiver(receiver) }
        }
    }
}
