/*
 * Plays a celebration background when profile creation finishes. On resume it starts a rotating
 * rays animation and, because getVideoPath never returns null, loads and starts a bundled video,
 * falling back to a static image if playback errors. The presenter's finishCreation is called both
 * when the video completes and when the success sound from setupAudio ends. toggleBackground keeps
 * the video view and the fallback image on opposite visibility. onPause stops playback and the
 * animation, so each resume starts them again from scratch.
 */
package com.evtetec.datg.android.disney.ott.profile.creation.finish

import android.media.MediaPlayer
import android.net.Uri
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.VideoView

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationFinishModule
import com.evtetec.datg.android.disney.profile.creation.finish.ProfileCreationFinishActivity
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

class TvProfileCreationFinishActivity : ProfileCreationFinishActivity() {

    /**
     * Fills this activity's injected members, including presenter, through a subcomponent built
     * from the finished profile and theme; the cast requires the application component to be a
     * DisneyApplicationComponent.
     */
    public override fun inject(userProfile: UserProfile, theme: Theme?) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(ProfileCreationFinishModule(this, this, userProfile, theme))
            .inject(this)
    }

    override fun onResume() {
        super.onResume()
        val anim = AnimationUtils.loadAnimation(this, R.anim.rotate_and_scale_animation)
        findViewById<ImageView>(R.id.backgroundRays).startAnimation(anim)
        // Shows the fallback image first; prepareVideo hides it again as soon as a video path is
        // available.
        toggleBackground(true)
        getVideoPath()?.let { videoPath ->
            prepareVideo(videoPath)
        }
    }

    override fun onPause() {
        // stopPlayback releases the player, which is why onResume sets the video URI again each
        // time.
        findViewById<VideoView>(R.id.backgroundVideoView)?.stopPlayback()
        findViewById<ImageView>(R.id.backgroundRays).clearAnimation()
        super.onPause()
    }

    private fun prepareVideo(videoPath: String) {
        toggleBackground(false)
        // Returning true marks the error as handled, so VideoView shows no error dialog and does
        // not call the completion listener; the fallback image replaces the video.
        findViewById<VideoView>(R.id.backgroundVideoView)?.setOnErrorListener{ player, _, _ ->
            player.stop()
            toggleBackground(true)
            true
        }
        findViewById<VideoView>(R.id.backgroundVideoView)?.setVideoURI(Uri.parse(videoPath))
        // Runs when the video plays to its end: the fallback image is shown again and the
        // presenter is asked to finish creation.
        findViewById<VideoView>(R.id.backgroundVideoView)?.setOnCompletionListener {
            toggleBackground(true)
            presenter.finishCreation()
        }
        // The blue background set below covers the video until the first frame renders; clearing
        // it then (resource 0 removes the background) reveals the video. Other info codes return
        // false and are left unhandled.
        findViewById<VideoView>(R.id.backgroundVideoView)?.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                findViewById<VideoView>(R.id.backgroundVideoView)?.setBackgroundResource(0)
                true
            } else false
        }
        // Set before start so the view shows a solid background, not a blank surface, while the
        // video loads.
        findViewById<VideoView>(R.id.backgroundVideoView)?.setBackgroundResource(R.drawable.blue_disney_background)
        findViewById<VideoView>(R.id.backgroundVideoView)?.start()
    }

    /**
     * true shows the fallback image and hides the video; false does the reverse.
     */
    private fun toggleBackground(isError: Boolean) {
        findViewById<VideoView>(R.id.backgroundVideoView)?.setVisible(!isError)
        findViewById<ImageView>(R.id.fallbackBackgroundImageView)?.setVisible(isError)
    }

    private fun getVideoPath(): String? {
        // Points at the raw resource profile_success_video in this app's package.
        return "android.resource://$packageName/raw/profile_success_video"
    }

    override fun setupAudio() {
        // The closure runs when the success sound ends and also asks the presenter to finish
        // creation, independently of the video's completion listener.
        AudioEngine.instance?.play(R.string.sound_profilesuccess, closure = {
            presenter.finishCreation()
        })
        // The background bed fades over one second while the success sound plays.
        AudioEngine.instance?.fadeOut(R.string.sound_profile_bed, AudioEngine.FADE_ONE_SECOND)
    }
}
