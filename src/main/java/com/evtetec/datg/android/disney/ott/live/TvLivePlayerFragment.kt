/*
 * Runs the live player on TV, driven by the remote rather than touch. Key presses are mapped onto
 * presenter calls for showing controls and tracking player state. Channel buttons get
 * focus-dependent text colors. A fullscreen copy of this fragment is launched in
 * TvLivePlayerActivity with the session passed as intent extras. That copy hands the selected
 * channel position back through the activity result, and this fragment then activates that
 * channel. The presenter is injected only when launch data is present, so `presenter` is unset
 * until `inject` succeeds.
 */
package com.evtetec.datg.android.disney.ott.live

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.evtetec.datg.android.disney.live.LiveIntentData
import com.evtetec.datg.android.disney.live.LivePlayer
import com.evtetec.datg.android.disney.live.LivePlayerFragment
import com.evtetec.datg.android.disney.live.LivePlayerState
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.ui.TvThemedView
import com.evtetec.datg.android.disney.ott.common.ui.player.TvAreYouStillWatchingDialogFragment
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.backgroundColor
import com.evtetec.datg.android.disney.extensions.backgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatchingDialogFragment
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.profile.model.User

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class TvLivePlayerFragment : LivePlayerFragment(), TvLivePlayer.View, TvThemedView {

    /**
     * When controls are hidden, the first D-pad press toggles them visible. Later presses only
     * restart the fade-out timer, because toggling again would hide them.
     */
    private fun showControls() {
        if (!showingControls) {
            presenter.toggleControlsVisibility()
        } else {
            presenter.restartControlsFadeOutTimer()
        }
    }

    /**
     * After the default channel setup, `colorPrimary` is resolved from the theme (following
     * references) as the fallback focus color, and `colorAccent` is used as the unfocused color.
     */
    override fun addChannels(channels: List<MenuItem>, channelMap: Map<Int, String>) {
        super<TvLivePlayer.View>.addChannels(channels, channelMap)

        val typedValue = TypedValue()
        context?.theme?.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        val originalColor = context?.getColorCompat(R.color.colorAccent)

        // Pressing D-pad up from the first channel button moves focus to the filler space instead
        // of letting the system pick a target.
        channelButtons[0].nextFocusUpId = com.evtetec.datg.videoplatforms.android.watchdc.R.id.fillerSpace

        // Buttons are matched to menu items by index, so `channelButtons` must have at least as
        // many entries as `channelMenuItems`.
        channelMenuItems.forEachIndexed { index, channel ->
            val channelButton = channelButtons[index]
            val channelTextView = channelButton.findViewById<TextView>(R.id.channelButtonText)
            val theme = channel.backgroundTheme
            val defaultColor = theme?.backgroundColor
            // A channel with both a background theme and a theme color uses that color on focus;
            // otherwise it falls back to the resolved `colorPrimary` value.
            val newColor = if (theme != null && defaultColor != null) defaultColor else typedValue.data

            // Losing focus restores the accent color only when a context was available to resolve
            // it; otherwise the focused color stays.
            channelButton.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    channelTextView.setTextColor(newColor)
                } else if (originalColor != null) {
                    channelTextView.setTextColor(originalColor)
                }
            }
        }
    }

    /**
     * Carries the state, layout, this fragment's class name, channel layouts, caption flags and
     * expand flag to the fullscreen activity. `FLAG_ACTIVITY_SINGLE_TOP` reuses that activity if
     * it is already on top.
     */
    override fun gotoFullScreen(data: LiveIntentData): Single<Boolean> {
        val intent = Intent(context, TvLivePlayerActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra(LivePlayer.LIVE_PLAYER_STATE_EXTRA, data.playerState)
            putExtra(LivePlayer.LAYOUT_EXTRA, data.layout)
            putExtra(LivePlayer.FRAGMENT_LIVE_CLASS_EXTRA, TvLivePlayerFragment::class.java.name)
            putParcelableArrayListExtra(LivePlayer.CHANNEL_LAYOUTS_EXTRA, data.channelLayouts)
            putExtra(LivePlayer.FRAGMENT_CC_ON, ccChecked)
            putExtra(LivePlayer.FRAGMENT_CC_ENABLED, enabled)
            putExtra(LivePlayer.EXTRA_LIVE_EXPAND_VIDEO_ENABLED, isLiveExpandVideoEnabled)
        }

        startActivityForResult(intent, TvLivePlayerActivity.CURRENT_CHANNEL_REQUEST_CODE)
        // The `true` only means the launch was requested; it is emitted before the activity
        // appears.
        return Single.just(true)
    }

    override fun inject() {
        data?.also {
            (getApplicationComponent() as DisneyApplicationComponent)
                .plus(DisneyLivePlayerModule(this, this, it))
                .inject(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == TvLivePlayerActivity.CURRENT_CHANNEL_REQUEST_CODE) {
            // Any position from zero on is applied; a missing extra yields -1 and is skipped.
            if (intent?.getIntExtra(TvLivePlayerActivity.EXTRA_CURRENT_CHANNEL_POSITION, -1)?.let { it >= 0 } == true) {
                setActivatedChannel(intent.getIntExtra(TvLivePlayerActivity.EXTRA_CURRENT_CHANNEL_POSITION, -1))
            }
        }
        // The superclass still sees every result, including the channel-position one.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Media play/pause keys are consumed so nothing else reacts to them.
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE -> return true

            // Show controls when the user presses any D-Pad button
            KeyEvent.KEYCODE_DPAD_UP -> showControls()
            KeyEvent.KEYCODE_DPAD_DOWN -> showControls()
            KeyEvent.KEYCODE_DPAD_LEFT -> showControls()
            KeyEvent.KEYCODE_DPAD_RIGHT -> showControls()
            KeyEvent.KEYCODE_DPAD_CENTER -> showControls()

            // Back records the state change but still returns false, so default back handling
            // proceeds.
            KeyEvent.KEYCODE_BACK -> {
                data?.let { presenter.trackPlayerStateChange(it.playerState) }
            }
        }
        // Returning false lets D-pad keys continue into normal focus navigation after the controls
        // are shown.
        return false
    }

    /**
     * Long presses, repeats and key-ups are all reported as consumed.
     */
    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean = true
    override fun onKeyMultiple(keyCode: Int, count: Int, event: KeyEvent?): Boolean = true
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean = true

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Setting the expand button's left focus to itself keeps D-pad left from leaving it.
        requireView().findViewById<ImageView>(R.id.liveExpandVideoButton)
            .nextFocusLeftId = requireView().findViewById<ImageView>(R.id.liveExpandVideoButton).id
        requireView().findViewById<ImageView>(R.id.liveExpandVideoButton).visibility =
            if (isLiveExpandVideoEnabled) View.VISIBLE else View.GONE
        // In embedded mode, the button opens fullscreen. In fullscreen mode, it shows the minimize
        // icon and closes the activity after storing the current channel. The embedded fragment
        // that started the activity then receives that channel in `onActivityResult`.
        when (data?.playerState) {
            LivePlayerState.EMBEDED_PLAYER -> {
                requireView().findViewById<ImageView>(R.id.liveExpandVideoButton)?.setOnClickListener {
                    presenter.gotoFullScreen()
                }
            }
            LivePlayerState.FULLSCREEN_PLAYER -> {
                requireView().findViewById<ImageView>(R.id.liveExpandVideoButton)?.setImageResource(R.drawable.video_minimize_states)
                requireView().findViewById<ImageView>(R.id.liveExpandVideoButton)?.setOnClickListener {
                    data?.let { data -> presenter.trackPlayerStateChange(data.playerState) }
                    setCurrentChannelAsResult()
                    activity?.finish()
                }
            }
            else -> {}
        }
    }

    /**
     * The result uses the same extra key that `onActivityResult` reads, with `selectedChannel` as
     * the position.
     */
    override fun setCurrentChannelAsResult() {
        val resultIntent = Intent().apply {
            putExtra(TvLivePlayerActivity.EXTRA_CURRENT_CHANNEL_POSITION, selectedChannel)
        }
        activity?.setResult(Activity.RESULT_OK, resultIntent)
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun showAreYouStillWatchingPrompt(
        title: String,
        positiveButton: String,
        negativeButton: String,
        alertTimeoutObservable: Completable
    ): Maybe<AreYouStillWatching.Action> {
        // The shared dialog is created as the TV subclass; the timeout completable is handed to
        // `show`, and the returned Maybe carries the chosen action.
        return AreYouStillWatchingDialogFragment.newInstance(
            title, positiveButton, negativeButton, TvAreYouStillWatchingDialogFragment::class.java
        ).show(requireFragmentManager(), alertTimeoutObservable)
    }

    override fun showLandingPlayer() {
        super.showLandingPlayer()
        // TV never shows the play button once the landing player is up.
        playButtonVisible = false
    }

    override fun showNoAccess() {
        super.showNoAccess()
        // The no-access screen gets no back button on TV.
        hideNoAccessBackButton()
    }

    override fun showPlayerMode() {
        super.showPlayerMode()
        playButtonVisible = false
    }

    override fun close() {
        presenter.pausePlayback(true, false)
    }

    /**
     * Both parents define `setTheme`, so the TV theming default is chosen explicitly.
     */
    override fun setTheme(group: User.Group) {
        super<TvThemedView>.setTheme(group)
    }
}
