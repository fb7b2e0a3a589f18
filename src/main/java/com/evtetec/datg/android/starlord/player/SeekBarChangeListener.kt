/*
 * Connects a SeekBar's drag gestures to the player presenter and shows a thumbnail preview while
 * the user scrubs. When a touch starts, it records whether playback was running, tells the
 * presenter a seek began, and reveals the time label and preview image. Each user-driven progress
 * change is floored to a whole second, sent to the presenter and pushed into a subject. The
 * subject's chain drops repeated positions, looks up a thumbnail URL, skips empty URLs and loads
 * the image with Glide, showing the progress bar during the load. On release, the floored position
 * is sought, and playback resumes only if it was playing at touch start.
 */
package com.evtetec.datg.android.starlord.player

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.toMetaFormat
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.PublishSubject

class SeekBarChangeListener(private val presenter: VodPlayer.Presenter,
                            private val requestManager: RequestManager,
                            var thumbnailTime: TextView,
                            private var previewImage: ImageView,
                            var progressBar: ProgressBar,
                            private val showThumbAlways: Boolean) : SeekBar.OnSeekBarChangeListener {

    /**
     * Set in onStartTrackingTouch and read in onStopTrackingTouch, so the release chooses between
     * seekTo and seekToAndResume based on the state at touch start.
     */
    private var wasPlaying = false
    private val previewImageChangedSubject: PublishSubject<Int> = PublishSubject.create()

    init {
        // Because positions are already floored to whole seconds, distinctUntilChanged skips
        // reloads within one second: 12340 and 12999 both become 12000 and trigger a single load.
        previewImageChangedSubject
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.DROP)
            .map { position ->
                presenter.getThumbnailUrlForTime(position) to position
            }
            .filter { it.first.isNotEmpty() }
            .subscribe { pair ->
                requestManager
                    .load(pair.first)
                    .placeholder(R.drawable.scrub_preview)
                    .dontAnimate()
                    .into(object : DrawableImageViewTarget(previewImage) {
                        override fun onLoadStarted(placeholder: Drawable?) {
                            super.onLoadStarted(placeholder)
                            progressBar.setVisible(true)
                            // The label is set when the load begins, so it shows the requested
                            // position before the image arrives.
                            thumbnailTime.text = pair.second.toMetaFormat()
                        }

                        override fun onResourceReady(resource: Drawable,
                                                     animation: Transition<in Drawable>?) {
                            super.onResourceReady(resource, animation)
                            // Ready, failed and cleared each hide the progress bar shown in
                            // onLoadStarted, so every end of a load hides it.
                            progressBar.setVisible(false)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            progressBar.setVisible(false)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            super.onLoadCleared(placeholder)
                            progressBar.setVisible(false)
                        }
                    })
            }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress changes set from code arrive with fromUser false and are ignored, so only drags
        // move the presenter's position or request previews.
        if (fromUser) {
            val roundedProgress = progress.roundMillisToPreviousSecondInMillis()
            presenter.updateSeekBarPosition(roundedProgress)
            previewImageChangedSubject.onNext(roundedProgress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        wasPlaying = !presenter.isVideoPaused()
        presenter.startSeek()
        (seekBar as? SeekBarWithMarks)?.showingThumb = true
        thumbnailTime.setVisible(true)
        previewImage.setVisible(true)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // A null seekBar seeks to 0.
        val roundedProgress = seekBar?.progress?.roundMillisToPreviousSecondInMillis() ?: 0
        if (wasPlaying) {
            presenter.seekToAndResume(roundedProgress)
        } else {
            presenter.seekTo(roundedProgress)
        }

        // With showThumbAlways the thumb stays visible after the drag ends; the preview views are
        // hidden either way.
        if (!showThumbAlways) {
            (seekBar as? SeekBarWithMarks)?.showingThumb = false
        }
        thumbnailTime.visibility = View.GONE
        previewImage.visibility = View.GONE
    }

    private fun Int.roundMillisToPreviousSecondInMillis(): Int {
        // Integer division truncates toward zero, so 12999 gives 12 and then 12000, and -1500
        // gives -1000.
        return (this / 1000) * 1000
    }
}
