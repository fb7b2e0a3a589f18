/*
 * Mobile splash screen. It injects its splash module using the deep-link data and notification
 * extras from the launching intent. It registers each sound with the audio engine at a volume
 * chosen by its name. It supplies the bundled audio and the loop and intro videos to use as
 * fallbacks. It shows a static image in place of the player view. isTvApp marks this as the non-TV
 * variant.
 */
package com.evtetec.datg.android.disneynow.startup

import com.evtetec.datg.android.disney.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.disney.sound.AudioPlayer
import com.evtetec.datg.android.disney.startup.DisneySplashScreenActivity
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.dtci.adnroid.dnow.core.extensions.shown

open class MobileSplashScreenActivity : DisneySplashScreenActivity() {

    override fun inject() {
        // channelId is null when the extra is absent.
        val channelId = intent.getStringExtra("notification_channel")
        // The hasExtra check makes a missing id null rather than -1. A present extra that is not a
        // long still yields the -1 default.
        val notificationId = if (intent.hasExtra("notification_id")) {
            intent.getLongExtra("notification_id", -1L)
        } else {
            null
        }
        (getApplicationComponent() as DisneyApplicationComponent).plus(
                DisneySplashScreenModule(this, intent.data, channelId, notificationId))
            .inject(this)
    }

    /**
     * Branches are tried in order and each one calls getString again. If two resource strings had
     * the same text, the earlier branch would win. Names with no branch, such as the unfavorite or
     * coin sounds from the fallback list, use addSound's default parameters. If
     * AudioEngine.instance is null, the sound is silently not registered.
     */
    override fun addSound(soundAssets: Pair<String, Int>) {
        when (soundAssets.first) {
            // Names registered with PlayerType.Player are all at full volume, 1.00f. The other
            // named sounds use the default player type at reduced volumes: select 0.65f, category
            // 0.45f, special select 0.75f and favorite 0.50f.
            getString(R.string.sound_profile_bed) -> AudioEngine.instance?.addSound(soundAssets.first, soundAssets.second, 1.00f, AudioPlayer.PlayerType.Player)
            getString(R.string.sound_select) -> AudioEngine.instance?.addSound(soundAssets.first, soundAssets.second, 0.65f)
            getString(R.string.sound_category) -> AudioEngine.instance?.addSound(soundAssets.first, soundAssets.second, 0.45f)
            getString(R.string.sound_special_select) -> AudioEngine.instance?.addSound(soundAssets.first, soundAssets.second, 0.75f)
            getString(R.string.sound_favorite) -> AudioEngine.instance?.addSound(soundAssets.first, soundAssets.second, 0.50f)
            getString(R.string.sound_rewards_vending_machine) -> AudioEngine.instance?.addSound(soundAssets.first, soundAssets.second, 1.00f, AudioPlayer.PlayerType.Player)
            getString(R.string.sound_birthdate_surprise) -> AudioEngine.instance?.addSound(soundAssets.first, soundAssets.second, 1.00f, AudioPlayer.PlayerType.Player)
            getString(R.string.sound_birthdate_prompt) -> AudioEngine.instance?.addSound(soundAssets.first, soundAssets.second, 1.00f, AudioPlayer.PlayerType.Player)
            getString(R.string.sound_rewards_daily_surprise_reveal) -> AudioEngine.instance?.addSound(soundAssets.first, soundAssets.second, 1.00f, AudioPlayer.PlayerType.Player)
            getString(R.string.sound_tokens_intro_flow) -> AudioEngine.instance?.addSound(soundAssets.first, soundAssets.second, 1.00f, AudioPlayer.PlayerType.Player)
            getString(R.string.sound_games_fanfare) -> AudioEngine.instance?.addSound(soundAssets.first, soundAssets.second, 1.00f, AudioPlayer.PlayerType.Player)
            getString(R.string.sound_time_to_update) -> AudioEngine.instance?.addSound(soundAssets.first, soundAssets.second, 1.00f, AudioPlayer.PlayerType.Player)
            else -> AudioEngine.instance?.addSound(soundAssets.first, soundAssets.second)
        }
    }

    /**
     * The getter builds a new list and resolves every name string on each access. Each pair holds
     * a sound name and a raw resource, and addSound uses the name to pick that sound's volume.
     */
    override val fallbackAudios: List<Pair<String, Int>> get() {
        // The same raw clip serves both the select and the category names. addSound still gives
        // them different volumes: 0.65f for select and 0.45f for category.
        val select = R.raw.select
        return listOf(
                Pair(getString(R.string.sound_profile_info), R.raw.profile_intro),
                Pair(getString(R.string.sound_profile_bed), R.raw.profile_bed),
                Pair(getString(R.string.sound_select), select),
                Pair(getString(R.string.sound_category), select),
                Pair(getString(R.string.sound_special_select), R.raw.special_select),
                Pair(getString(R.string.sound_favorite), R.raw.favorite),
                Pair(getString(R.string.sound_unfavorite), R.raw.unfavorite),
                Pair(getString(R.string.sound_profilesuccess), R.raw.magicfx_profilesuccess),
                Pair(getString(R.string.sound_authentication), R.raw.authentication_intro),
                Pair(getString(R.string.sound_navfocus), R.raw.nav_focus),
                Pair(getString(R.string.sound_home_compulsive), R.raw.home_compulsive_sound),
                Pair(getString(R.string.sound_allshows_compulsive), R.raw.allshows_compulsive_sound),
                Pair(getString(R.string.sound_games_compulsive), R.raw.games_compulsive_sound),
                Pair(getString(R.string.sound_games_fanfare), R.raw.games_fanfare),
                Pair(getString(R.string.sound_onnow_compulsive), R.raw.onnow_compulsive_sound),
                Pair(getString(R.string.sound_more_compulsive), R.raw.more_compulsive_sound),
                Pair(getString(R.string.sound_my_profile_compulsive), R.raw.my_profile_compulsive_sound),
                Pair(getString(R.string.sound_dcom_compulsive), R.raw.dcom_compulsive_sound),
                Pair(getString(R.string.sound_rewards_vending_machine), R.raw.rewards_vending_machine),
                Pair(getString(R.string.sound_rewards_coin), R.raw.rewards_coin),
                Pair(getString(R.string.sound_birthdate_calendar), R.raw.birthdate_calendar),
                Pair(getString(R.string.sound_birthdate_surprise), R.raw.birthdate_surprise),
                Pair(getString(R.string.sound_birthdate_prompt), R.raw.birthdate_prompt),
                Pair(getString(R.string.sound_rewards_daily_surprise_loop), R.raw.rewards_daily_surprise_loop),
                Pair(getString(R.string.sound_rewards_daily_surprise_reveal), R.raw.rewards_daily_surprise_reveal),
                Pair(getString(R.string.sound_tokens_intro_flow), R.raw.tokens_intro_flow_sound),
                Pair(getString(R.string.sound_coach_check_profile), R.raw.vo_coach_check_profile),
                Pair(getString(R.string.sound_coach_earn_from_games), R.raw.vo_coach_earn_from_games),
                Pair(getString(R.string.sound_coach_tap_token), R.raw.vo_coach_tap_token),
                Pair(getString(R.string.sound_coachmark_onboarding_locked_emoji_tap), R.raw.vo_coachmark_onboarding_lockedemojitap),
                Pair(getString(R.string.sound_time_to_update), R.raw.vo_time_to_update),
                Pair(getString(R.string.sound_coach_here_are_your_tokens), R.raw.vo_coach_here_are_your_tokens),
                Pair(getString(R.string.sound_coach_you_can_try_trading), R.raw.vo_coach_you_can_try_trading)
            )
    }

    /**
     * The fallback loop video comes from a bundled raw resource.
     */
    override val fallbackLoopVideoRes: Int get() {
        return R.raw.splash_loop
    }

    /**
     * The fallback intro video also comes from a bundled raw resource.
     */
    override val fallbackSplashVideoRes: Int get() {
        return R.raw.splash_video
    }

    /**
     * Fixed false because this is the mobile variant.
     */
    override val isTvApp: Boolean get() {
        return false
    }

    /**
     * The player view is hidden and the fallback image is shown in the same step, so only one of
     * them is visible at a time.
     */
    override fun showBackground() {
        playerView?.shown = false
        fallbackBackgroundImageView?.shown = true
    }

}
