/*
 * Final step of profile creation: shows the new profile's avatar and message, then plays a success
 * sound. The UserProfile and optional Theme travel in the intent extras built by newIntent.
 * onCreate reads them and hands them to the overridable inject, which must supply the presenter
 * and view provider. It then inflates the layout and binds the views by ids from the provider
 * before starting the presenter. The presenter drives the screen through the View callbacks. It
 * closes the screen through close, since back is ignored.
 */
package com.evtetec.datg.android.disney.profile.creation.finish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.common.toggleLoading
import com.evtetec.datg.android.disney.common.ui.animators.AvatarBounceAnimator
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.creation.ProfileCreation
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User
import javax.inject.Inject
import android.widget.ImageView
import android.widget.TextView

open class ProfileCreationFinishActivity : CommonBaseActivity(), ProfileCreation.Finish.View {
    companion object {
        private const val EXTRA_PROFILE = "com.evtetec.datg.android.disneynow.profilecreation.finish.userProfile"
        private const val EXTRA_THEME = "com.evtetec.datg.android.disneynow.profilecreation.finish.theme"
        /**
         * The activity class is a parameter, so a subclass can be launched with the same extras. A
         * null theme is left out of the intent, not stored as null.
         */
        fun <T> newIntent(context: Context, userProfile: UserProfile, theme: Theme?,
                          profileCreationFinishActivity: Class<T>): Intent {
            val intent = Intent(context, profileCreationFinishActivity)
            intent.putExtra(EXTRA_PROFILE, userProfile)
            if (theme != null) {
                intent.putExtra(EXTRA_THEME, theme)
            }
            return intent
        }
    }

    @Inject
    lateinit var presenter: ProfileCreation.Finish.Presenter
    @Inject
    lateinit var viewProvider: ProfileCreation.Finish.ViewProvider
    lateinit var profileCreationFinishAvatarImageView: ImageView
    lateinit var profileCreationFinishMessageTextView: TextView
    lateinit var pageProgressBackground: ImageView
    lateinit var profileCreationPageProgressLottieAnimationView: LottieAnimationView

    /**
     * Loads a bundled drawable with no bounce animation.
     */
    override fun loadDefaultProfileAvatar(drawableRes: Int) {
        Glide.with(this)
                .load(drawableRes)
                .into(profileCreationFinishAvatarImageView)
    }

    /**
     * A custom target lets the bounce animation start only after the image is actually set on the
     * view.
     */
    override fun loadProfileAvatar(imageUrl: String) {
        Glide.with(this)
                .load(imageUrl)
                .into(object : DrawableImageViewTarget(profileCreationFinishAvatarImageView) {
                    override fun onResourceReady(drawable: Drawable, animation: Transition<in Drawable>?) {
                        super.onResourceReady(drawable, animation)
                        AvatarBounceAnimator.get(profileCreationFinishAvatarImageView).start()
                    }
                })

    }

    override fun loadProfileMessage(message: String) {
        profileCreationFinishMessageTextView.text = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a profile extra, inject is never called.
        val userProfile = intent.getParcelableExtra<UserProfile>(EXTRA_PROFILE)
        val theme = if (intent.hasExtra(EXTRA_THEME)) {
            intent.getParcelableExtra<Theme>(EXTRA_THEME)
        } else null
        if (userProfile != null) {
            // This base version is empty. presenter and viewProvider are lateinit and are read
            // just below, so a subclass override must fill them, or the first read throws
            // UninitializedPropertyAccessException.
            inject(userProfile, theme)
        }
        // setContentView must run before the findViewById calls, which look up ids in the inflated
        // layout. The layout and ids come from viewProvider, so each variant can supply its own.
        setContentView(viewProvider.layoutRes)
        profileCreationFinishMessageTextView = findViewById(viewProvider.finishMessageTextViewRes)
        profileCreationFinishAvatarImageView = findViewById(viewProvider.finishAvatarImageViewRes)
        pageProgressBackground = findViewById(viewProvider.finishPageProgressBackgroundRes)
        profileCreationPageProgressLottieAnimationView = findViewById(viewProvider.finishPageProgressLottieAnimationViewRes)
        // Runs after every view field is bound, because presenter callbacks write to these views.
        presenter.initialize()
    }

    override fun onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * Hook for subclasses to set the injected fields from the profile and theme.
     */
    open fun inject(userProfile: UserProfile, theme: Theme?) {

    }

    override fun onStart() {
        super.onStart()
        setupAudio()
    }

    /*  --  Audio -- */

    protected open fun setupAudio() {
        AudioEngine.instance?.fadeOut(R.string.sound_profile_bed, AudioEngine.FADE_ONE_SECOND)
        AudioEngine.instance?.stopPlayback()
        AudioEngine.instance?.play(R.string.sound_profilesuccess)
    }

    override fun onBackPressed() {
        // Back press disabled
    }

    override fun showGenericErrorDialog() {
        // The qualified super call selects the default implementation in the
        // ProfileCreation.Finish.View interface, not the one from the activity base class.
        super<ProfileCreation.Finish.View>.showGenericErrorDialog()
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun toggleLoadingState(isLoading: Boolean) {
        // Shows or hides the Lottie progress animation according to isLoading.
        toggleLoading(profileCreationPageProgressLottieAnimationView, isLoading)
    }

    override fun setTheme(profile: User.Group) {
        //TODO need to implement theme
    }

    override fun loadBackgroundImage(backgroundUrl: String) {
        //TODO need to implement background image load
    }

    override fun close() {
        // This is the only way the screen closes, since back presses are swallowed.
        finish()
    }

}
