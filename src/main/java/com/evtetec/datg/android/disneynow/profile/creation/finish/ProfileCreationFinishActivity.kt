/*
 * Shows the last step of profile creation: a welcome message, the new profile's avatar and a
 * themed background, with confetti and a success sound. The activity reads the profile and an
 * optional theme from its intent and builds its layout. It then injects a presenter through the
 * application component, passing itself as the view. From then on the presenter drives the screen
 * through the View methods here (message, avatar, background, theme, loading, error, close), and
 * the activity forwards onResume and onDestroy to it. Confetti is purely local: one stream on
 * entry and a burst wherever the user presses.
 */
package com.evtetec.datg.android.disneynow.profile.creation.finish

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import com.bumptech.glide.Glide
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.toggleLoading
import com.evtetec.datg.android.disneynow.common.ui.animators.AvatarBounceAnimator
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreation
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationFinishModule
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.BaseActivity
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_profile_creation_finish.*
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class ProfileCreationFinishActivity : BaseActivity(), ProfileCreation.Finish.View {

    @Inject
    lateinit var presenter: ProfileCreation.Finish.Presenter

    companion object {

        private const val EXTRA_PROFILE = "com.evtetec.datg.android.disneynow.profilecreation.finish.userProfile"
        private const val EXTRA_THEME = "com.evtetec.datg.android.disneynow.profilecreation.finish.theme"

        /**
         * Builds the launch intent. The theme extra is written only when a theme is given, so
         * onCreate must check for it rather than assume it is there.
         */
        fun newIntent(context: Context,
                      userProfile: UserProfile,
                      theme: Theme?): Intent {
            val intent = Intent(context, ProfileCreationFinishActivity::class.java)
            intent.putExtra(EXTRA_PROFILE, userProfile as Parcelable)

            theme?.let {
                intent.putExtra(EXTRA_THEME, it as Parcelable)
            }

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()

        val userProfile: UserProfile = intent.getParcelableExtra(EXTRA_PROFILE)
        // A missing theme extra yields null, which the presenter treats as no background to load.
        val theme: Theme? = if (intent.hasExtra(EXTRA_THEME)) {
            intent.getParcelableExtra(EXTRA_THEME)
        } else {
            null
        }

        // The layout is set before inject so its views already exist if the injected presenter
        // calls back into this view while it is being built.
        setContentView(R.layout.activity_profile_creation_finish)
        inject(userProfile, theme)
        // Both calls are skipped when AudioEngine has no instance. The second fades the background
        // bed out over one second as the success sound starts.
        AudioEngine.instance?.play(R.string.sound_profilesuccess)
        AudioEngine.instance?.fadeOut(R.string.sound_profile_bed, AudioEngine.FADE_ONE_SECOND)

        entranceConfetti()
        setTouchEvent()
    }

    override fun onDestroy() {
        // The presenter is told first, so it can end the loading state and track the page exit
        // before the activity's own teardown runs.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so each return to this screen is tracked again as a page view.
        presenter.onResume()
    }

    override fun loadProfileMessage(message: String) {
        profileCreationFinishMessageTextView?.text = message
    }

    override fun loadProfileAvatar(imageUrl: String) {
        // A custom target lets the bounce start only once the image is actually in the view. The
        // default avatar below gets no bounce.
        Glide.with(this).load(imageUrl).into(object : DrawableImageViewTarget(profileCreationFinishAvatarImageView) {
            override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                super.onResourceReady(resource, animation)
                AvatarBounceAnimator.get(profileCreationFinishAvatarImageView).start()
            }
        })
    }

    override fun loadDefaultProfileAvatar(resource: Int) {
        Glide.with(this).load(resource).into(profileCreationFinishAvatarImageView)
    }

    override fun loadBackgroundImage(backgroundUrl: String) {
        // One request is built and sent into two targets, so the same URL fills both the page
        // background and the progress bar background.
        val request = Glide.with(this).load(backgroundUrl)
        request.into(profileCreationFinishBackgroundImageView)

        // Loads the second one as background of the progress bar
        request.into(pageProgressBackground)
    }

    override fun setTheme(profile: User.Group) {
        setAppTheme(profile)
    }

    override fun toggleLoadingState(state: Boolean) {
        toggleLoading(state)
    }

    override fun close() {
        finish()
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    private fun setTouchEvent() {
        // Each press fires a burst of 150 pieces at the finger's coordinates; they live 1.5
        // seconds and fade. Returning true on ACTION_DOWN consumes the press, while every other
        // action returns false and is left unhandled.
        profileCreationFinishConfettiView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    profileCreationFinishConfettiView.build()
                            .addColors(
                                    Color.YELLOW,
                                    Color.GREEN,
                                    Color.MAGENTA,
                                    Color.BLUE,
                                    Color.RED
                            )
                            .setDirection(-150.0, 359.0)
                            .setSpeed(3f, 8f)
                            .setFadeOutEnabled(true)
                            .setTimeToLive(1500L)
                            .addShapes(Shape.RECT, Shape.CIRCLE)
                            .addSizes(Size(12, 3f), Size(20, 2f))
                            .setPosition(event.x, event.y)
                            .burst(150) // emitter Count

                    return@setOnTouchListener true
                }
            }

            return@setOnTouchListener false
        }
    }

    private fun entranceConfetti() {
        // The display width in pixels sets the emitter line. On a 1080-pixel-wide screen, pieces
        // start anywhere from x 0 to x 1080 along the top edge (y 0).
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)

        val width = size.x
        // The entrance stream emits 500 pieces per second for 2500 ms, and each piece lives 2.5
        // seconds, so it covers the moment the screen opens.
        profileCreationFinishConfettiView.build()
                .addColors(
                        Color.YELLOW,
                        Color.GREEN,
                        Color.MAGENTA,
                        Color.BLUE,
                        Color.RED
                )
                .setDirection(0.0, width.toDouble())
                .setSpeed(3f, 8f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2500L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(Size(12, 3f), Size(20, 2f))
                .setPosition(0f, width.toFloat(), 0f, 0f)
                .streamFor(500, 2500L)
    }

    /**
     * The module receives this activity in two parameters along with the intent data. Inject then
     * fills presenter, which onResume and onDestroy rely on.
     */
    private fun inject(userProfile: UserProfile, theme: Theme?) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(ProfileCreationFinishModule(this, this, userProfile, theme))
                .inject(this)
    }
}
