package com.evtetec.datg.android.disneynow.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process-wide sound player: short sounds go through a SoundPool, long or looping ones through a
 * single MediaPlayer, and every player is looked up by the name stored in a string resource.
 */
class AudioEngine private constructor(var context: Context) {

    companion object {
        const val FADE_ONE_SECOND = 1.0f
        /**
         * Carries the same value as FADE_ONE_SECOND, so both produce a one-second fade.
         */
        const val FADE_HALF_SECOND = 1.0f
        const val LOOP_FOREVER = -1
        private val initialized = AtomicBoolean()

        var instance: AudioEngine? = null
            private set

        fun initialize(context: Context) {
            // getAndSet makes initialization happen once even if called from several threads;
            // later contexts are ignored.
            if(!initialized.getAndSet(true)) {
                instance = AudioEngine(context)
            }
        }
    }

    var muted = false
        private set

    var headphonesInUse = false
        private set

    private var maxStreams = 4
    private val priority = 1

    private var timer: Timer? = null
    private var fadingPlayer: AudioPlayer? = null
    private var fadeOutVolume = 1.0f
    private var fadeOutDecrement = 1.0f

    // Media Player
    private var mediaPlayer: MediaPlayer? = null
    private var loopCounter: Int = 0
    private var loopMax: Int = 0

    // Sound Pool
    private var soundPool: SoundPool
    private var players = ArrayList<AudioPlayer>()

    init {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        detectConnectedDevices(am)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()

            soundPool = SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(maxStreams)
                    .build()
        } else {
            soundPool = SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0)
        }
    }

    /**
     * Loads the given resource into the list to be referenced later.
     * @param name The name (or reference) for the resource.
     * @param resId The Android resource id (e.g. R.raw.file)
     * @param volume A value between 0 and 1 (0 being mute)
     * @param type The type of sound to play, either Pooled (for short sounds) or
     * Player (for long sounds and/or repeating sounds)
     */
    fun addSound(name: String, resId: Int, volume: Float = 1.0f, type: AudioPlayer.PlayerType = AudioPlayer.PlayerType.Pooled) {
        if (instance != null) {
            var soundId = resId

            if (type == AudioPlayer.PlayerType.Pooled) {
                // Pooled sounds keep the SoundPool id returned by load; Player sounds keep the raw
                // resource id and are created on each play.
                soundId = soundPool.load(context, resId, 1)
            }

            players.add(AudioPlayer(name, soundId, volume, type))
        }
    }

    /**
     * Plays the sound that was added under the name held by the given string resource.
     * @param resId A string resource whose value is the name the sound was added with.
     * @param loop The number of times a Player should loop the given sound file (default: 0).
     * @param volume An optional parameter (-1.0 = the volume with which the sound was added).
     */
    fun play(resId: Int, loop: Int = 0, volume: Float = -1.0f) {
        if (instance != null) {
            if (!muted) {
                val name = retrieveStringValue(resId)

                // Only the first player with a matching name is used; duplicate names are never
                // reached.
                for (i in 0..players.size - 1) {
                    if (players[i].name == name) {
                        var value = volume
                        // -1.0 is the marker for falling back to the volume given in addSound.
                        if (volume == -1.0f)
                            value = players[i].volume

                        if (players[i].type == AudioPlayer.PlayerType.Pooled) {
                            players[i].setStream(soundPool.play(players[i].soundID, value, value, priority, loop, 1.0f))
                        } else {
                            // Only one MediaPlayer is held, so starting another Player sound
                            // releases and replaces the previous one, and stop, pause and fade act
                            // on the latest one.
                            mediaPlayer?.release()
                            mediaPlayer = MediaPlayer.create(context, players[i].soundID)
                            // The completion listener counts loops and restarts the sound; loopMax 2
                            // stops after the third completion, while LOOP_FOREVER loops natively.
                            if (loop == LOOP_FOREVER || loop > 0) {
                                loopMax = loop
                                loopCounter = 0

                                mediaPlayer?.isLooping = loop == LOOP_FOREVER

                                mediaPlayer?.setVolume(value, value)
                                mediaPlayer?.setOnCompletionListener { mp ->
                                    loopCounter++
                                    if (loopMax != LOOP_FOREVER && loopCounter > loopMax) {
                                        mp.release()
                                        if (mediaPlayer === mp) mediaPlayer = null
                                    } else {
                                        mp.start()
                                    }
                                }
                            } else {
                                mediaPlayer?.setOnCompletionListener { mp ->
                                    mp.release()
                                    if (mediaPlayer === mp) mediaPlayer = null
                                }
                            }

                            mediaPlayer?.start()
                        }
                        break
                    }
                }
            }
        }
    }

    fun stop(resId: Int) {
        if (instance != null) {
            val name = retrieveStringValue(resId)

            for (i in 0..players.size - 1) {
                if (players[i].name == name) {
                    if (players[i].type == AudioPlayer.PlayerType.Pooled) {
                        soundPool.stop(players[i].streamID)
                    } else {
                        mediaPlayer?.stop()
                        mediaPlayer?.release()
                        mediaPlayer = null
                    }
                    break
                }
            }
        }
    }

    fun pause(resId: Int) {
        if (instance != null) {
            val name = retrieveStringValue(resId)

            for (i in 0..players.size - 1) {
                if (players[i].name == name) {
                    if (players[i].type == AudioPlayer.PlayerType.Pooled) {
                        soundPool.pause(players[i].streamID)
                    } else {
                        mediaPlayer?.pause()
                    }
                    break
                }
            }
        }
    }

    fun isPlaying(resId: Int): Boolean {
        var playing = false

        if (instance != null) {
            val name = retrieveStringValue(resId)

            for (i in 0..players.size - 1) {
                if (players[i].name == name) {
                    if (players[i].type == AudioPlayer.PlayerType.Player) {
                        // Pooled sounds always report false, since SoundPool offers no playing
                        // state.
                        playing = mediaPlayer?.isPlaying ?: false
                    }
                    break
                }
            }
        }

        return playing
    }

    fun fadeOut(resId: Int, time: Float) {
        if (instance != null) {
            val name = retrieveStringValue(resId)

            for (i in 0..players.size - 1) {
                if (players[i].name == name) {
                    fadingPlayer = players[i]
                    fadeOutVolume = players[i].volume
                    // For time 1.0 and volume 0.5 the decrement is 0.05 and ticks run every 100 ms,
                    // so the volume reaches zero after about 10 ticks.
                    fadeOutDecrement = fadeOutVolume / 10
                    val timerScale = (time * 1000 / 10).toLong()

                    timer?.cancel()
                    val fadeTimer = Timer()
                    val mainHandler = Handler(Looper.getMainLooper())
                    timer = fadeTimer
                    // The task ticks on the Timer thread and applies each step on the main thread,
                    // where mediaPlayer and soundPool are used; the timer field holds only the latest fade.
                    fadeTimer.scheduleAtFixedRate(object : TimerTask() {
                        override fun run() {
                            mainHandler.post {
                                if (timer !== fadeTimer) return@post
                                val fp = fadingPlayer as AudioPlayer
                                fadeOutVolume -= fadeOutDecrement

                                // On reaching zero the fade ends its timer, then stops and releases
                                // the sound.
                                if (fadeOutVolume <= 0) {
                                    fadeTimer.cancel()
                                    timer = null

                                    if (fp.type == AudioPlayer.PlayerType.Pooled) {
                                        soundPool.stop(fp.streamID)
                                    } else {
                                        if (mediaPlayer?.isPlaying == true) {
                                            mediaPlayer?.stop()
                                        }
                                        mediaPlayer?.release()
                                        mediaPlayer = null
                                    }

                                } else {
                                    if (fp.type == AudioPlayer.PlayerType.Pooled) {
                                        soundPool.setVolume(fp.streamID, fadeOutVolume, fadeOutVolume)
                                    } else {
                                        mediaPlayer?.setVolume(fadeOutVolume, fadeOutVolume)
                                    }
                                }
                            }

                        }

                    }, timerScale, timerScale)
                    break
                }
            }
        }
    }

    // stopPlayback is available if you need to quickly stop all current audio playback events
    fun stopPlayback() {
        if (instance != null) {
            for (i in 0..players.size - 1) {
                if (players[i].type == AudioPlayer.PlayerType.Pooled) {
                    soundPool.stop(players[i].streamID)
                } else {
                    mediaPlayer?.stop()
                    mediaPlayer?.release()
                    mediaPlayer = null
                }
            }
        }
    }

    // Sets the muted state; muting also stops all current playback
    fun toggleMute(status: Boolean) {
        if (instance != null) {
            muted = status
            // Unmuting does not resume anything that was stopped.
            if (muted == true) stopPlayback()
        }
    }

    // Stops all playback and releases the sound pool and media player
    fun cleanup() {
        if (instance != null) {
            stopPlayback()

            // After release the SoundPool cannot be used again, and instance stays set, so later
            // play calls reach a released pool.
            soundPool.release()

            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    // PRIVATE FUNCTIONS

    private fun detectConnectedDevices(am: AudioManager) {
        // Detect whether headphones are connected to this mobile device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val devices = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

            for (device in devices) {
                // Bluetooth SCO counts as headphones alongside wired headsets; the result is read
                // once at construction and not updated later.
                if (device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                        || device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    headphonesInUse = true
                    break
                }
            }
        } else {
            // Before API 23 only wired headsets can be detected here.
            headphonesInUse = am.isWiredHeadsetOn
        }
    }

    private fun retrieveStringValue(resId: Int): String {
        return context.getString(resId)
    }

}
