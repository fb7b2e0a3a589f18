package com.evtetec.datg.android.disney.navigation

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.compulsiveRewardCount
import com.evtetec.datg.android.starlord.common.extensions.compulsiveRewardEnabled
import com.evtetec.datg.android.starlord.common.extensions.isSoundEffectsEnabled
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class NavigationPresenter(
        private val context: Context,
        private val view: Navigation.View,
        private val subscribeOn: Scheduler = Schedulers.io(),
        private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : Navigation.Presenter {
    private var compulsiveRewardTapCount = 0

    private var currentButtonId: String? = null

    private val compulsiveCache: MutableMap<String, CompulsiveData> = hashMapOf()

    /**
     * Subscribes at construction, so taps are counted as soon as the bar exists.
     */
    init {
        setupNavigationButtonSubscription()
    }

    private fun cacheAndRunComposition(composition: LottieComposition,
                                       animationName: String,
                                       location: AnimationLocation,
                                       soundName: String? = null) {
        // The sound name is the cache key, so without one the composition plays but is not cached.
        if (soundName != null) {
            compulsiveCache[soundName] = CompulsiveData(animationName, composition, location)
        }
        view.runCompulsiveAnimation(composition, animationName, soundName)
    }

    /**
     * Counts consecutive taps on the same button while nothing is animating. A tap on another
     * button, or a tap during an animation, restarts the count at 1, counting that tap. For
     * example, with compulsiveRewardCount 3, three quiet taps on one button play the reward and
     * reset the count to 0.
     */
    private fun compulsiveRewardAnimation(button: NavigationButton) {
        if (currentButtonId == button.getMenuItem()?.getId()
                && !view.isAnimating()) {
            compulsiveRewardTapCount++
            val fullScreenAnimation = button.getFullScreenAnimation()

            if (compulsiveRewardTapCount >= Guardians.compulsiveRewardCount) {
                if (fullScreenAnimation == null) {
                    setupCompulsiveFromRaw(button.getLottieIconType())
                } else {
                    setupCompulsiveFromJSON(fullScreenAnimation, button.getLottieIconType())
                }
                compulsiveRewardTapCount = 0
            }
        } else {
            compulsiveRewardTapCount = 1
            currentButtonId = button.getMenuItem()?.getId()
        }
    }

    /**
     * Replays a cached composition keyed by compulsive name. When a location is given, only an
     * entry from that location counts, so a cached local animation does not stand in for a server
     * one.
     */
    private fun existsInCacheOrOverride(animationName: String, location: AnimationLocation? = null): Boolean {
        val data = compulsiveCache[animationName]
        if (data != null && (location == null || data.location == location)) {
            view.runCompulsiveAnimation(data.composition, data.animationName, animationName)
            return true
        }
        return false
    }

    private fun setupCompulsiveFromJSON(json: String, type: NavigationButton.LottieIconType?) {
        // Stops any running reward before the replacement loads.
        view.cancelCompulsiveAnimation()

        if (type != null && existsInCacheOrOverride(type.getCompulsiveName(), AnimationLocation.SERVER)) return

        // The Lottie "nm" field, lowercased, becomes the animation name; getString throws if it is
        // absent.
        val name = JSONObject(json).getString("nm").toLowerCase()

        LottieComposition.Factory.fromJsonString(json) {
            if (it != null) {
                cacheAndRunComposition(it, name, AnimationLocation.SERVER, type?.getCompulsiveName())
            }
        }
    }

    private fun setupCompulsiveFromRaw(type: NavigationButton.LottieIconType?) {
        if (type == null) {
            return
        }

        // Runs only after the null check, so a button without an icon type leaves a running
        // animation untouched.
        view.cancelCompulsiveAnimation()

        if (existsInCacheOrOverride(type.getCompulsiveName())) return

        val name = context.getString(R.string.default_compulsive_name, type.getCompulsiveName())

        // No raw resource means nothing is played.
        type.getCompulsiveRes()?.toInt()?.let { res ->
            LottieComposition.Factory.fromRawFile(
                    context,
                    res
            ) {
                if (it != null) {
                    cacheAndRunComposition(it, name, AnimationLocation.LOCAL, type.getCompulsiveName())
                }
            }
        }
    }

    private fun setupNavigationButtonSubscription() {
        // Taps are handled on observeOn, the main thread by default, because handling them drives
        // the view.
        view.navigationButtonSubject
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        {
                            if (Guardians.compulsiveRewardEnabled) {
                                compulsiveRewardAnimation(it)
                            }
                        },
                        {
                            Groot.error(TAG, "Error on navigation bar getting emission", it)
                        }
                )
    }

    override fun playCompulsiveSound(animationName: String) {
        // Compared with false, so a null setting still plays sounds; only an explicit false mutes
        // them.
        if (Guardians.isSoundEffectsEnabled == false) return
        val soundKey = "sound_$animationName"
        val soundId = context.resources.getIdentifier(soundKey, "string", context.packageName)
        val soundIdDelay = context.resources.getIdentifier("${soundKey}_delay", "integer", context.packageName)

        // getIdentifier returns 0 for a missing resource. Sound therefore plays only when both the
        // sound_<name> string and the sound_<name>_delay integer exist.
        if (soundId > 0 && soundIdDelay > 0) {
            val delay = context.resources.getInteger(soundIdDelay).toLong()
            AudioEngine.instance?.play(soundId, delay = delay)
        }
    }

    companion object {
        private const val TAG = "NavigationPresenter"
    }
}
