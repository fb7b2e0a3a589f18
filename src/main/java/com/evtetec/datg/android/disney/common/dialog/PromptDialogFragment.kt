/*
 * Each factory packs the caller's values into the arguments Bundle through create, and the
 * lifecycle methods read only that Bundle, so a key a form never sets reads back as 0 or null and
 * its feature is skipped. onCreate picks the style and makes the dialog non-cancelable, and
 * onCreateView picks the layout. onViewCreated then fills whichever text views the layout has and
 * wires the buttons to the subjects. It runs the image, Lottie and video setup in that order, and
 * only then emits the finished view.
 */
package com.evtetec.datg.android.disney.common.dialog

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.Image
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Modal prompt with a title, a message, an optional subtitle, a positive and an optional negative
 * button, and optionally an image, a Lottie animation or a video (played once, then its loop).
 * Button taps and view creation reach the caller through the subjects below.
 */
class PromptDialogFragment : DialogFragment() {

    /**
     * The four newInstance forms set different subsets of these keys, for example only the last
     * sets ARG_STYLE, ARG_VIDEO_VIEW and ARG_INSTRUMENTATION_CODE. Each reader therefore treats 0
     * or null as "not requested".
     */
    companion object {
        private const val ARG_TITLE = "com.evtetec.datg.android.disney.prompt.title"
        private const val ARG_MESSAGE = "com.evtetec.datg.android.disney.prompt.message"
        private const val ARG_SUBTITLE = "com.evtetec.datg.android.disney.prompt.subtitle"
        private const val ARG_POSITIVE = "com.evtetec.datg.android.disney.prompt.positive"
        private const val ARG_NEGATIVE = "com.evtetec.datg.android.disney.prompt.negative"
        private const val ARG_USER_GROUP = "com.evtetec.datg.android.disney.prompt.userGroup"
        private const val ARG_INSTRUMENTATION_CODE = "com.evtetec.datg.android.disney.prompt.instrumentationCode"
        private const val ARG_LAYOUT = "com.evtetec.datg.android.disney.prompt.layout"
        private const val ARG_STYLE = "com.evtetec.datg.android.disney.prompt.style"
        private const val ARG_IMAGE = "com.evtetec.datg.android.disney.prompt.image"
        private const val ARG_IMAGE_SIZE = "com.evtetec.datg.android.disney.prompt.imageSize"
        private const val ARG_IMAGE_VIEW = "com.evtetec.datg.android.disney.prompt.imageView"
        private const val ARG_X_MARGIN = "com.evtetec.datg.android.disney.prompt.xMargin"
        private const val ARG_Y_MARGIN = "com.evtetec.datg.android.disney.prompt.yMargin"
        private const val ARG_LOTTIE = "com.evtetec.datg.android.disney.prompt.lottie"
        private const val ARG_LOTTIE_WIDTH = "com.evtetec.datg.android.disney.prompt.lottieWidth"
        private const val ARG_LOTTIE_HEIGHT = "com.evtetec.datg.android.disney.prompt.lottieHeight"
        private const val ARG_LOTTIE_LOOPS = "com.evtetec.datg.android.disney.prompt.lottieLoops"
        private const val ARG_LOTTIE_SPEED = "com.evtetec.datg.android.disney.prompt.lottieSpeed"
        private const val ARG_VIDEO = "com.evtetec.datg.android.disney.prompt.video"
        private const val ARG_VIDEO_VIEW = "com.evtetec.datg.android.disney.prompt.videoView"
        private const val ARG_LOOP_VIDEO = "com.evtetec.datg.android.disney.prompt.loopVideo"
        private const val ARG_VIDEO_FILE = "com.evtetec.datg.android.disney.prompt.videoFile"
        private const val ARG_LOOP_VIDEO_FILE = "com.evtetec.datg.android.disney.prompt.loopVideoFile"
        private const val ARG_SOUND = "com.evtetec.datg.android.disney.prompt.sound"

        /**
         * fill runs inside the same Bundle after the common keys, so each form adds only its own
         * keys. A null negativeText is stored as null, which later hides the secondary button.
         */
        private fun create(title: String, message: String, positiveText: String, negativeText: String?,
                           userGroup: User.Group?, fill: Bundle.() -> Unit) = PromptDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_POSITIVE, positiveText)
                putString(ARG_NEGATIVE, negativeText)
                putSerializable(ARG_USER_GROUP, userGroup)
                fill()
            }
        }

        /**
         * A plain prompt, or one whose layout holds an image view filled with the given image.
         */
        fun newInstance(title: String, message: String, positiveText: String, negativeText: String?,
                        userGroup: User.Group?, subtitle: String?, layoutId: Int = R.layout.dialog_prompt,
                        image: Image? = null, imageSize: Int = 0, imageResourceId: Int = 0,
                        xMargin: Int = 0, marginResourceId: Int = 0) =
            create(title, message, positiveText, negativeText, userGroup) {
                putString(ARG_SUBTITLE, subtitle)
                putInt(ARG_LAYOUT, layoutId)
                putParcelable(ARG_IMAGE, image)
                putInt(ARG_IMAGE_SIZE, imageSize)
                putInt(ARG_IMAGE_VIEW, imageResourceId)
                putInt(ARG_X_MARGIN, xMargin)
                // xMargin is kept as raw pixels, while marginResourceId is a dimension resource id
                // that setupImage resolves to pixels for the top margin.
                putInt(ARG_Y_MARGIN, marginResourceId)
            }

        /**
         * A prompt showing a Lottie animation of the given size.
         */
        fun newInstance(title: String, message: String, positiveText: String, negativeText: String?,
                        userGroup: User.Group?, subtitle: String?, lottieResourceId: Int, width: Int, height: Int) =
            create(title, message, positiveText, negativeText, userGroup) {
                putString(ARG_SUBTITLE, subtitle)
                // ARG_LAYOUT is not set here, so onCreateView falls back to
                // dialog_prompt_with_lottie because this id is non-zero. Loops and speed are also
                // unset, so the animation repeats forever at speed 1.
                putInt(ARG_LOTTIE, lottieResourceId)
                putInt(ARG_LOTTIE_WIDTH, width)
                putInt(ARG_LOTTIE_HEIGHT, height)
            }

        /**
         * A prompt playing a video once, then its loop video until dismissed, with an optional sound.
         */
        fun newInstance(title: String, message: String, positiveText: String, negativeText: String?,
                        userGroup: User.Group?, subtitle: String?, mp4VideoResourceId: Int,
                        loopVideoResourceId: Int, mp4VideoFileName: String? = null,
                        loopVideoFileName: String? = null, soundFileResorceId: Int = 0) =
            create(title, message, positiveText, negativeText, userGroup) {
                putString(ARG_SUBTITLE, subtitle)
                // With ARG_LAYOUT unset, a non-zero video id selects dialog_prompt_with_video.
                // With ARG_VIDEO_VIEW unset, setupVideo looks for promptVideoView.
                putInt(ARG_VIDEO, mp4VideoResourceId)
                putInt(ARG_LOOP_VIDEO, loopVideoResourceId)
                putString(ARG_VIDEO_FILE, mp4VideoFileName)
                putString(ARG_LOOP_VIDEO_FILE, loopVideoFileName)
                putInt(ARG_SOUND, soundFileResorceId)
            }

        /**
         * The form that carries an instrumentation code (shown as an error code) and a dialog
         * style. Here videoRes is the id of the layout's video view, and the videos are named by
         * their raw file names.
         */
        fun newInstance(title: String, message: String, positiveText: String, negativeText: String?,
                        minimumAge: User.Group?, instrumentationCode: String?, image: Image? = null,
                        imageSize: Int = 0, imageViewId: Int = 0, imageMargin: Int = 0,
                        layoutRes: Int = R.layout.dialog_prompt, dialogStyle: Int = 0,
                        animationLoops: Int = 0, lottieSpeed: Int = 1, videoRes: Int = 0,
                        videoFileName: String? = null, loopVideoFileName: String? = null, soundRes: Int = 0) =
            create(title, message, positiveText, negativeText, minimumAge) {
                // This form never sets ARG_LOTTIE or ARG_VIDEO. Any animation therefore comes from
                // the layout itself, with only its loops and speed changed, and the videos can
                // only be found by file name.
                putString(ARG_INSTRUMENTATION_CODE, instrumentationCode)
                putParcelable(ARG_IMAGE, image)
                putInt(ARG_IMAGE_SIZE, imageSize)
                putInt(ARG_IMAGE_VIEW, imageViewId)
                // imageMargin shares the key of the first form's marginResourceId, so it must also
                // be a dimension resource id, not pixels.
                putInt(ARG_Y_MARGIN, imageMargin)
                putInt(ARG_LAYOUT, layoutRes)
                // A dialogStyle of 0 makes onCreate use R.style.AlertDialog.
                putInt(ARG_STYLE, dialogStyle)
                putInt(ARG_LOTTIE_LOOPS, animationLoops)
                putInt(ARG_LOTTIE_SPEED, lottieSpeed)
                putInt(ARG_VIDEO_VIEW, videoRes)
                putString(ARG_VIDEO_FILE, videoFileName)
                putString(ARG_LOOP_VIDEO_FILE, loopVideoFileName)
                putInt(ARG_SOUND, soundRes)
            }
    }

    /**
     * Publish subjects deliver only to current subscribers, so a tap made before the caller
     * subscribes is lost.
     */
    private val positiveSubject = PublishSubject.create<Unit>()
    private val negativeSubject = PublishSubject.create<Unit>()
    /**
     * A BehaviorSubject replays the last view, so a caller that subscribes after onViewCreated
     * still receives it.
     */
    private val createViewSubject = BehaviorSubject.create<View>()

    fun positiveButtonSubject(): Observable<Unit> = positiveSubject

    fun negativeButtonSubject(): Observable<Unit> = negativeSubject

    /**
     * Emits the dialog's view once it has been created, so callers can fill extra views.
     */
    fun createViewSubject(): Observable<View> = createViewSubject

    /**
     * Shows the dialog even after the host has saved its state.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // The add is committed even after the host saved its state; if that state is later
        // restored, the dialog can be missing from it.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = arguments?.getInt(ARG_STYLE) ?: 0
        // A missing or 0 style falls back to R.style.AlertDialog.
        setStyle(STYLE_NO_TITLE, if (style != 0) style else R.style.AlertDialog)
        // Back presses and outside taps do not close the dialog, and the click listeners below
        // only emit. Closing it is left to whoever observes the button subjects.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // An explicit layout always wins. Otherwise the Lottie id is checked before the video id,
        // so a Bundle with both set gets the Lottie layout.
        val layout = args.getInt(ARG_LAYOUT).takeIf { it != 0 } ?: when {
            args.getInt(ARG_LOTTIE) != 0 -> R.layout.dialog_prompt_with_lottie
            args.getInt(ARG_VIDEO) != 0 -> R.layout.dialog_prompt_with_video
            else -> R.layout.dialog_prompt
        }
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Each lookup uses ?. so a layout without that view skips it. The title is never hidden,
        // even when empty.
        view.findViewById<TextView>(R.id.promptHeaderText)?.text = args.getString(ARG_TITLE)
        view.findViewById<TextView>(R.id.promptMessageText)?.apply {
            text = args.getString(ARG_MESSAGE)
            setVisible(!args.getString(ARG_MESSAGE).isNullOrEmpty())
        }
        view.findViewById<TextView>(R.id.promptSubtitleText)?.apply {
            text = args.getString(ARG_SUBTITLE)
            setVisible(!args.getString(ARG_SUBTITLE).isNullOrEmpty())
        }
        view.findViewById<TextView>(R.id.promptErrorCodeText)?.apply {
            text = args.getString(ARG_INSTRUMENTATION_CODE)
            setVisible(!args.getString(ARG_INSTRUMENTATION_CODE).isNullOrEmpty())
        }
        view.findViewById<TextView>(R.id.promptPrimaryButton)?.apply {
            text = args.getString(ARG_POSITIVE)
            setOnClickListener { positiveSubject.onNext(Unit) }
            // Focus starts on the primary button.
            requestFocus()
        }
        view.findViewById<TextView>(R.id.promptSecondaryButton)?.apply {
            val negative = args.getString(ARG_NEGATIVE)
            text = negative
            // Only null hides the secondary button; an empty string still shows it, unlike the
            // message, subtitle and error-code texts.
            setVisible(negative != null)
            setOnClickListener { negativeSubject.onNext(Unit) }
        }
        // The setups run before the view is emitted, so subscribers to createViewSubject see it
        // already filled.
        setupImage(view, args)
        setupLottie(view, args)
        setupVideo(view, args)
        createViewSubject.onNext(view)
    }

    private fun setupImage(view: View, args: Bundle) {
        // Without an image nothing changes, even if a size, margins or a view id were given.
        val image = args.getParcelable<Image>(ARG_IMAGE) ?: return
        // If the chosen id is not in the layout, the image is skipped.
        val imageView = view.findViewById<ImageView>(args.getInt(ARG_IMAGE_VIEW).takeIf { it != 0 } ?: R.id.promptImageView)
            ?: return
        val size = args.getInt(ARG_IMAGE_SIZE)
        (imageView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            if (size > 0) {
                params.width = size
                params.height = size
            }
            // For example, an xMargin of 16 sets both the left and right margins to 16 pixels.
            args.getInt(ARG_X_MARGIN).takeIf { it != 0 }?.let { params.leftMargin = it; params.rightMargin = it }
            args.getInt(ARG_Y_MARGIN).takeIf { it != 0 }?.let { params.topMargin = resources.getDimensionPixelSize(it) }
            // Reassigning the params makes the changed margins and size take effect.
            imageView.layoutParams = params
        }
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(image.assetUrl).into(imageView)
    }

    private fun setupLottie(view: View, args: Bundle) {
        val lottieView = view.findViewById<LottieAnimationView>(R.id.promptLottieView) ?: return
        val lottie = args.getInt(ARG_LOTTIE)
        // Without a Lottie id, the layout's own animation is kept and only its loops and speed are
        // adjusted.
        if (lottie == 0) {
            val layoutLoops = args.getInt(ARG_LOTTIE_LOOPS)
            // For example, 3 loops becomes repeatCount 2, which plays three times in all. A value
            // of 0 or less leaves the layout's count unchanged.
            if (layoutLoops > 0) lottieView.repeatCount = layoutLoops - 1
            // The default of 1 covers forms that never store a speed, and a speed of 1 leaves the
            // layout's value as it is.
            val layoutSpeed = args.getInt(ARG_LOTTIE_SPEED, 1)
            if (layoutSpeed != 1) lottieView.speed = layoutSpeed.toFloat()
            return
        }
        val width = args.getInt(ARG_LOTTIE_WIDTH)
        val height = args.getInt(ARG_LOTTIE_HEIGHT)
        // The size is changed only when both sides are positive; otherwise the layout's size
        // stays.
        if (width > 0 && height > 0) {
            lottieView.layoutParams = lottieView.layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
        lottieView.setAnimation(lottie)
        val loops = args.getInt(ARG_LOTTIE_LOOPS)
        // For example, 0 loops repeats forever, and 1 loop gives repeatCount 0, which plays once.
        lottieView.repeatCount = if (loops > 0) loops - 1 else LottieDrawable.INFINITE
        lottieView.speed = args.getInt(ARG_LOTTIE_SPEED, 1).toFloat()
        lottieView.playAnimation()
    }

    /**
     * A video named by resource id or, without one, by its raw file name.
     */
    private fun rawUri(resId: Int, fileName: String?): Uri? {
        val context = context ?: return null
        // A non-zero resId wins over the name. A null or empty name gives 0, and getIdentifier
        // also returns 0 when no raw resource has that name.
        val id = if (resId != 0) resId else fileName?.takeIf { it.isNotEmpty() }
            ?.let { context.resources.getIdentifier(it, "raw", context.packageName) } ?: 0
        // A 0 id yields null, which the caller treats as "no video".
        return if (id == 0) null else Uri.parse("android.resource://${context.packageName}/$id")
    }

    private fun setupVideo(view: View, args: Bundle) {
        // Only the last newInstance form can choose the view id; the others use promptVideoView.
        val videoViewId = args.getInt(ARG_VIDEO_VIEW).takeIf { it != 0 } ?: R.id.promptVideoView
        val videoView = view.findViewById<VideoView>(videoViewId) ?: return
        // Without an intro video the loop and the sound are skipped too.
        val intro = rawUri(args.getInt(ARG_VIDEO), args.getString(ARG_VIDEO_FILE)) ?: return
        val loop = rawUri(args.getInt(ARG_LOOP_VIDEO), args.getString(ARG_LOOP_VIDEO_FILE))
        // The listener is set before start so the switch to the loop happens when the intro ends.
        // Without a loop, the video simply stops after the intro.
        videoView.setOnCompletionListener {
            loop?.let {
                videoView.setVideoURI(it)
                // Looping is turned on once the loop video is prepared, so it repeats on its own
                // until the dialog goes away.
                videoView.setOnPreparedListener { player -> player.isLooping = true }
                videoView.start()
            }
        }
        videoView.setVideoURI(intro)
        videoView.start()
        // The sound plays once, together with the intro, and nothing plays if AudioEngine.instance
        // is null.
        args.getInt(ARG_SOUND).takeIf { it != 0 }?.let {
            AudioEngine.instance?.play(it)
        }
    }
}
