package com.evtetec.datg.android.disney.ott.player

import android.text.SpannableString
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.extension.setAppTheme
import com.evtetec.datg.android.disney.ott.common.ui.player.TvAreYouStillWatchingDialogFragment
import com.evtetec.datg.android.disney.player.DisneyVodPlayerActivity
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatchingDialogFragment
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.player.SeekBarWithMarks
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * The TV VOD player: the shared player screen with the TV presenter, the remote's fast forward
 * and rewind keys as seek steps, and the screen kept on while a video plays.
 */
class TvDisneyVodPlayerActivity : DisneyVodPlayerActivity(), TvDisneyVodPlayer.View {

    /**
     * Position of the last remote seek step until the player reports the seek done, so quick
     * presses add up instead of each starting from the seek bar's not yet updated position.
     */
    private var seekTarget: Int? = null

    override var endcardPlayerHorizontalPosition = 0

    override var endcardPlayerVerticalPosition = 0

    override fun inject(playerData: PlayerData) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(DisneyVodPlayerModule(this, this, playerData))
            .inject(this)
    }

    override fun setTheme(groupType: User.Group) = setAppTheme(groupType)

    /**
     * The colour behind the video (the presenter passes transparent, or the end card's colour).
     */
    override fun setContainerBackgroundColor(backgroundColor: Int) {
        findViewById<View>(R.id.videoPlayerContainer)?.setBackgroundColor(backgroundColor)
    }

    /**
     * The still-watching question in the TV's dialog (as the TV live player asks it); the timeout
     * answers it when nobody does.
     */
    override fun showAreYouStillWatchingPrompt(title: String, positiveButton: String, negativeButton: String, timeout: Completable): Maybe<AreYouStillWatching.Action> =
        AreYouStillWatchingDialogFragment.newInstance(title, positiveButton, negativeButton, TvAreYouStillWatchingDialogFragment::class.java)
            .show(supportFragmentManager, timeout)

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
            selectVideo(forward = true)
            true
        }
        KeyEvent.KEYCODE_MEDIA_REWIND -> {
            selectVideo()
            true
        }
        else -> super.onKeyDown(keyCode, event)
    }

    override fun keepScreenOn(on: Boolean) {
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun updateShowNameSpannable(spannableString: SpannableString) {
        findViewById<TextView>(R.id.textShowName).text = spannableString
    }

    /**
     * Moves playback one step forward or back from the seek bar's position, within the video.
     */
    override fun selectVideo(forward: Boolean) {
        val seekBar = findViewById<SeekBarWithMarks>(R.id.seekBar)
        val step = if (forward) SEEK_STEP_MILLISECONDS else -SEEK_STEP_MILLISECONDS
        val target = ((seekTarget ?: seekBar.progress) + step).coerceIn(0, seekBar.max)
        seekTarget = target
        presenter.seekTo(target)
    }

    override fun seekFinished() {
        seekTarget = null
    }

    companion object {
        private const val SEEK_STEP_MILLISECONDS = 10_000
    }
}
