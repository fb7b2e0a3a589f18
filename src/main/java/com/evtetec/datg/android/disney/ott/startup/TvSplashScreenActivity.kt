/*
 * Specializes the shared splash activity for TV by supplying fallback audio and video resources
 * and injecting its fields through a splash subcomponent. It also loads the New Relic
 * configuration in the background. The load starts in onCreate after super.onCreate, and its
 * subscription is kept so onDestroy can cancel it. addSound picks a volume and player type for
 * each sound key before registering it with the shared AudioEngine.
 */
package com.evtetec.datg.android.disney.ott.startup

import android.os.Bundle
import android.widget.ImageView

import com.evtetec.datg.android.disney.common.ui.player.DisneyVideoPlayerView
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.disney.sound.AudioPlayer
import com.evtetec.datg.android.disney.startup.DisneySplashScreenActivity
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicConfigurationFactory
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class TvSplashScreenActivity : DisneySplashScreenActivity() {

    /**
     * Must be set by inject() before setupNewRelic reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var newRelicConfigurationFactory: NewRelicConfigurationFactory

    /**
     * Null until setupNewRelic runs.
     */
    private var disposable: Disposable? = null

    override val isTvApp: Boolean = true

    /**
     * A getter, so the list is rebuilt on every read. getString needs an attached context, so read
     * it only once the activity exists.
     */
    override val fallbackAudios: List<Pair<String, Int>> get() = listOf(
        Pair(getString(R.string.sound_profile_info), R.raw.profile_intro),
        Pair(getString(R.string.sound_profile_bed), R.raw.profile_bed),
        Pair(getString(R.string.sound_select), R.raw.select),
        Pair(getString(R.string.sound_authentication), R.raw.authentication_intro)
    )

    /**
     * Passes this activity twice and the launch intent's data URI, which may be null. The cast
     * throws ClassCastException if the application component is of another type.
     */
    override fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(DisneySplashScreenModule(this, intent.data, this))
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNewRelic()
    }

    override fun onDestroy() {
        // Disposing first keeps a pending configuration result from reaching configure() after
        // destruction.
        disposable?.dispose()
        super.onDestroy()
    }

    /**
     * The configuration loads on the IO scheduler and is applied on the main thread. Errors are
     * ignored, so startup continues without the monitoring configuration.
     */
    private fun setupNewRelic() {
        disposable = newRelicConfigurationFactory.loadConfiguration()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newRelicConfiguration -> newRelicConfiguration.configure() }, { })
    }

    override fun showBackground() {
        // The safe calls skip any view that is null.
        playerView?.setVisible(false)
        fallbackBackgroundImageView?.setVisible(true)
    }

    /**
     * Keys are matched against string resources. For example, the profile bed gets full volume and
     * the Player type, select gets 0.65, and any other key uses AudioEngine defaults. Nothing is
     * added when AudioEngine.instance is null.
     */
    override fun addSound(soundAssets: Pair<String, Int>) {
        when (soundAssets.first) {
            getString(R.string.sound_profile_bed) -> {
                AudioEngine.instance?.addSound(
                    soundAssets.first,
                    soundAssets.second,
                    1f,
                    AudioPlayer.PlayerType.Player
                )
            }
            getString(R.string.sound_select) -> {
                AudioEngine.instance?.addSound(
                    soundAssets.first,
                    soundAssets.second,
                    0.65f
                )
            }
            else -> {
                AudioEngine.instance?.addSound(
                    soundAssets.first,
                    soundAssets.second
                )
            }
        }
    }

    override val fallbackSplashVideoRes: Int
        get() = R.raw.splash_video

    override val fallbackLoopVideoRes: Int
        get() = R.raw.splash_loop
}
