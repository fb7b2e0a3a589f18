/*
 * Plays short sounds through a SoundPool and longer ones through one shared MediaPlayer, and finds
 * each sound by the string that its resource ID resolves to. Only the first initialize call builds
 * the engine and exposes it as instance. The public methods return early while instance is null.
 * addSound fills the players list. play, pause, stop, fadeOut and isPlaying resolve the resource
 * ID to a name and act on the first entry with that name. Pooled entries work through the stream
 * ID saved at their last play, while Player entries all share the mediaPlayer field, which each
 * new Player playback replaces.
 */
package com.evtetec.datg.android.disney.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Build
import android.os.Handler
import com.evtetec.datg.groot.Groot
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("unused")
class AudioEngine private constructor(var context: Context) {
    /**
     * Lookups scan this list in order and stop at the first matching name, so a later entry with a
     * duplicate name is never reached.
     */
    private val players = ArrayList<AudioPlayer>()
    /**
     * Priority passed to every soundPool.play call.
     */
    private val priority = 1
    /**
     * Read only when init builds the pool, so a later change does not alter the pool's stream
     * limit.
     */
    private var maxStreams = 4
    internal lateinit var soundPool: SoundPool
    /**
     * Null until a Player-type sound is played, and set back to null whenever it is released.
     */
    internal var mediaPlayer: MediaPlayer? = null
    /**
     * Cleared whenever mediaPlayer is released; fade ticks set MediaPlayer volume only while this
     * is true.
     */
    internal var isPrepared = false

    /**
     * While true, play returns without playing; only toggleMute changes it.
     */
    var muted = false
        private set
    /**
     * Set during construction by detectConnectedDevices; no shown code sets it back to false.
     */
    var headphonesInUse = false
        get() = field
        private set

    /**
     * Completions counted so far for the current finite-loop MediaPlayer sound.
     */
    private var loopCounter = 0
    /**
     * Requested loop count for the current MediaPlayer sound; LOOP_FOREVER turns the counting off.
     */
    private var loopMax = 0

    /**
     * On API 23 and later, sets headphonesInUse if any output device is wired headphones, a
     * Bluetooth SCO device or a wired headset; older versions copy the deprecated isWiredHeadsetOn
     * flag.
     */
    private fun detectConnectedDevices(manager: AudioManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val devices = manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            for (device in devices) {
                if (device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    headphonesInUse = true
                    break
                }
            }
        } else {
            @Suppress("DEPRECATION")
            val isConnected = manager.isWiredHeadsetOn
            headphonesInUse = isConnected
        }
    }

    init {
        val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        detectConnectedDevices(manager)

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        // The pool is built here so it exists before any addSound call loads into it.
        soundPool = SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .setMaxStreams(maxStreams)
            .build()
    }

    companion object {
        const val TAG = "AudioEngine"

        const val FADE_HALF_SECOND = 0.5F
        const val FADE_ONE_SECOND = 1F
        const val LOOP_FOREVER = -1

        /**
         * getAndSet lets only the first initialize call build an engine, even if calls race; later
         * calls and their contexts are ignored.
         */
        private val initialized = AtomicBoolean()

        var instance: AudioEngine? = null
            private set

        @Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
        fun initialize(context: Context) {
            if (!initialized.getAndSet(true)) {
                instance = AudioEngine(context)
            }
        }
    }

    /**
     * Pooled sounds are loaded now and keep the pool's sound ID, while Player sounds keep the raw
     * resource ID for MediaPlayer.create at play time. The name must equal the string that the
     * resource ID given to play resolves to.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun addSound(
        name: String,
        resId: Int,
        volume: Float = 1F,
        type: AudioPlayer.PlayerType = AudioPlayer.PlayerType.Pooled
    ) {
        if (instance == null) return
        val soundId: Int
        if (type == AudioPlayer.PlayerType.Pooled) {
            // SoundPool loads asynchronously, so the ID exists before the sound may be ready to
            // play.
            soundId = soundPool.load(context, resId, 1)
        } else {
            soundId = resId
        }
        players.add(AudioPlayer(name, soundId, volume, type))
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun addSound(name: String, filename: String?, path: String, volume: Float = 1F) {
        if (instance == null) return
        if (filename != null) {
            val soundId = soundPool.load(path, 1)
            players.add(AudioPlayer(name, soundId, volume))
        }
    }

    /**
     * convenience function
     * retrieves a string value using the specified string resource ID
     */
    private fun retrieveStringValue(resId: Int) : String {
        return context.getString(resId)
    }

    fun cleanup() {
        if (instance == null) return
        // Stops streams before the pool is released, because stopPlayback calls into the pool.
        stopPlayback()
        soundPool.release()
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
    }

    /**
     * Fades the first sound with the matching name in ten timed steps on a new Timer thread; an
     * unknown name does nothing.
     */
    fun fadeOut(resId: Int, overTime: Float) {
        if (instance == null) return
        val resName = retrieveStringValue(resId)
        for (i in 0..players.size - 1) {
            if (players[i].name == resName) {
                val timer = Timer()
                val timertask = getFadeoutTimerTask(resId, players[i], overTime, timer)
                // Example: overTime 1.5 gives 1000 * 1.5 / 10 = 150 ms between ticks. An overTime
                // below 0.01 gives 0, which scheduleAtFixedRate rejects with
                // IllegalArgumentException.
                val interval = (1000 * overTime / 10).toLong()
                timer.scheduleAtFixedRate(timertask, interval, interval)
                break
            }
        }
    }

    /**
     * Captures the player's volume, stream ID and type when created, and lowers the volume by a
     * tenth of the start value each tick. Example: 0.8 steps by 0.08 and reaches zero around the
     * tenth tick, where the sound is stopped.
     */
    private fun getFadeoutTimerTask(resId: Int, player: AudioPlayer, overTime: Float, timer: Timer): TimerTask {
        return object : TimerTask() {
            var volume = player.volume
            val fadeOutDecrement = player.volume / 10
            val streamID = player.streamID
            val type = player.type

            override fun run() {
                Groot.debug(TAG, "getFadeoutTimerTask resId $resId, streamID: $streamID, volume: $volume")
                volume -= fadeOutDecrement
                if (volume <= 0) {
                    // The timer is cancelled before stopping so that no further tick runs after the
                    // sound has been stopped, and its thread ends.
                    timer.cancel()
                    if (type == AudioPlayer.PlayerType.Pooled) {
                        soundPool.stop(streamID)
                    } else {
                        try {
                            // The MediaPlayer is torn down only if it is still playing, and
                            // isPrepared is cleared with it.
                            if (mediaPlayer?.isPlaying == true) {
                                mediaPlayer?.stop()
                                mediaPlayer?.reset()
                                mediaPlayer?.release()
                                mediaPlayer = null
                                isPrepared = false
                            }
                        } catch (e: IllegalStateException) {
                            Groot.error(TAG, "Internal player engine has not been initialized or has been released.", e)
                        }
                    }
                } else {
                    if (type == AudioPlayer.PlayerType.Pooled) {
                        soundPool.setVolume(streamID, volume, volume)
                    } else {
                        if (isPrepared) {
                            try {
                                mediaPlayer?.setVolume(volume, volume)
                            } catch (e: IllegalStateException) {
                                Groot.error(TAG, "Failed to fade out sound with resID: $resId", e)
                            }
                        } else {
                            // An unprepared MediaPlayer is prepared here, and its prepared
                            // callback calls fadeOut again, which starts another timer from the
                            // stored volume while this timer keeps ticking.
                            prepareMediaPlayer(resId, {
                                fadeOut(resId, overTime)
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Only Player-type entries can report true, and they read the shared MediaPlayer, whichever
     * Player sound it holds; Pooled and unknown names give false.
     */
    fun isPlaying(resId: Int): Boolean {
        if (instance == null) return false
        val resName = retrieveStringValue(resId)
        for (i in 0..players.size - 1) {
            if (players[i].name == resName) {
                if (players[i].type == AudioPlayer.PlayerType.Player) {
                    if (mediaPlayer != null)
                        return mediaPlayer?.isPlaying as Boolean
                }
                break
            }
        }
        return false
    }

    fun pause(resId: Int) {
        if (instance == null) return
        val resName = retrieveStringValue(resId)
        for (i in 0..players.size - 1) {
            if (players[i].name == resName) {
                if (players[i].type == AudioPlayer.PlayerType.Pooled) {
                    // Pauses only the stream from this sound's most recent play.
                    soundPool.pause(players[i].streamID)
                } else {
                    mediaPlayer?.pause()
                }
                break
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun play(resId: Int, loop: Int = 0, volume: Float = -1F, delay: Long = 0, closure: (() -> Unit)? = null) {
        if (instance == null || muted) return
        if (delay > 0) {
            val handler = Handler()
            handler.postDelayed({
                internalPlayback(resId, loop, volume, closure)
            }, delay)
        } else {
            internalPlayback(resId, loop, volume, closure)
        }
    }

    /**
     * Stop playback of the sound with the given resource ID.
     */
    fun stop(resId: Int) {
        if (instance == null) return
        val resName = retrieveStringValue(resId)
        for (i in 0..players.size - 1) {
            if (players[i].name == resName) {
                if (players[i].type == AudioPlayer.PlayerType.Pooled) {
                    soundPool.stop(players[i].streamID)
                } else {
                    // Stops the shared MediaPlayer whichever Player sound it is playing.
                    mediaPlayer?.stop()
                    mediaPlayer?.release()
                    mediaPlayer = null
                    isPrepared = false
                }
                break
            }
        }
    }

    /**
     * Stop playback of any sounds that are playing.
     */
    fun stopPlayback() {
        if (instance == null) return
        // Each Player entry reaches the same mediaPlayer, so after the first one releases it the
        // rest find it null and do nothing.
        for (i in 0..players.size - 1) {
            if (players[i].type == AudioPlayer.PlayerType.Pooled) {
                soundPool.stop(players[i].streamID)
            } else {
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
                isPrepared = false
            }
        }
    }

    fun toggleMute(muted: Boolean) {
        if (instance == null) return
        this.muted = muted
        // Unmuting does not restart anything; it only lets later play calls through.
        if (muted) stopPlayback()
    }

    private fun internalPlayback(resId: Int, loop: Int, volume: Float, closure: (() -> Unit)? = null) {
        val resName = retrieveStringValue(resId)
        for (i in 0..players.size - 1) {
            if (players[i].name == resName) {
                // -1 is the marker for the registered volume.
                val vol = if (volume == -1F) {
                    players[i].volume
                } else {
                    volume
                }
                if (players[i].type == AudioPlayer.PlayerType.Pooled) {
                    Groot.debug(TAG, "internalPlayback soundPool play resId $resId, streamID: ${players[i].soundID}")
                    // The returned stream ID is 0 when SoundPool fails to play, and it is stored
                    // either way.
                    val streamID = soundPool.play(players[i].soundID, vol, vol, priority, loop, 1f)
                    players[i].setStream(streamID)
                } else {
                    // A new MediaPlayer releases and replaces the previous one, and only the latest
                    // one can be paused, stopped or faded.
                    mediaPlayer?.release()
                    // create returns null on failure, and then every ?. call below does nothing.
                    mediaPlayer = MediaPlayer.create(context, players[i].soundID)
                    mediaPlayer?.setOnPreparedListener {
                        isPrepared = true
                    }
                    if (loop == LOOP_FOREVER || loop > 0) {
                        loopMax = loop
                        loopCounter = 0
                        // LOOP_FOREVER loops natively; a loop count is played out by the completion
                        // listener below, which counts loops and restarts until loopMax.
                        mediaPlayer?.isLooping = loop == LOOP_FOREVER
                        mediaPlayer?.setVolume(vol, vol)
                        mediaPlayer?.setOnCompletionListener { player: MediaPlayer ->
                            loopCounter++
                            if (loopMax != LOOP_FOREVER) {
                                // Example with loop 2: completions 1 and 2 restart the player, and
                                // the third stops it, so there are three plays in all.
                                if (loopCounter > loopMax) {
                                    mediaPlayer?.stop()
                                    mediaPlayer?.release()
                                    mediaPlayer = null
                                    isPrepared = false
                                } else player.start()
                            }
                        }
                    } else {
                        // One-shot playback runs closure on completion before the player is
                        // stopped and released.
                        mediaPlayer?.setOnCompletionListener { player: MediaPlayer ->
                            closure?.invoke()
                            player.stop()
                            player.release()
                            mediaPlayer = null
                        }
                    }
                    Groot.debug(TAG, "internalPlayback mediaPlayer start resId $resId, streamID: ${players[i].soundID}")
                    mediaPlayer?.start()
                }
                break
            }
        }
    }

    /**
     * Prepares the current MediaPlayer and registers a listener that sets isPrepared and then runs
     * closure. Any exception is passed to Groot.error with the resource's entry name and not
     * rethrown.
     */
    internal fun prepareMediaPlayer(resId : Int, closure: () -> Unit) {
        try {
            mediaPlayer?.prepare()
            mediaPlayer?.setOnPreparedListener {
                isPrepared = true
                closure()
            }
        } catch (e: Exception) {
            Groot.error(TAG, "Error preparing media player for file ${context.resources.getResourceEntryName(resId)}", e)
        }
    }
}
