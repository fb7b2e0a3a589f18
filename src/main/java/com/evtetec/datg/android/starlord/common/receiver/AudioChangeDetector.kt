/*
 * Turns two audio signals from the platform into RxJava streams: one of becoming-noisy intents,
 * and one of audio focus change codes that holds music-stream focus for as long as it is
 * subscribed. Each subscription to the focus stream makes its own request, so two subscribers hold
 * two listeners.
 */
package com.evtetec.datg.android.starlord.common.receiver

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.evtetec.datg.android.starlord.common.extensions.createBroadcastReceiver
import com.evtetec.datg.android.starlord.common.extensions.audioManager
import io.reactivex.Observable

class AudioChangeDetector(val context: Context) {

    fun audioChangeObserver(): Observable<Intent> {
        // The action is checked again after receipt, so only becoming-noisy intents pass
        // downstream, whatever else arrives on the stream.
        return context.createBroadcastReceiver(IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
                .filter { it.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY }
    }

    fun audioFocusObserver(): Observable<Int> {
        return Observable.create { subscriber ->

            // create listener
            val listener = AudioManager.OnAudioFocusChangeListener { focusChange -> subscriber.onNext(focusChange) }

            // request audio focus
            val result = context.audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)

            // check that we successfully acquired audio focus
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                subscriber.onError(IllegalStateException("Error when acquiring audio focus"))
            }

            // when unsubscribed, abandon audio focus and release listener
            subscriber.setCancellable { context.audioManager.abandonAudioFocus(listener) }
        }
    }
}
