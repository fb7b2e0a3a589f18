/*
 * Runs the screen that confirms a saved birthdate. newIntent packs the profile, flow type and
 * optional theme as extras, and onCreate reads them back and passes them to a subclass's inject,
 * which sets presenter and viewProvider. The layout and view references then come from
 * viewProvider, and the presenter fills those views. A Lottie animation starts with its sound.
 * Lifecycle calls are forwarded to the presenter, which later calls close to finish the screen,
 * and back presses are ignored.
 */
package com.evtetec.datg.android.disney.profile.birthdate.success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.disney.extensions.backgroundImage
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import javax.inject.Inject

abstract class ProfileBirthdateSuccessActivity : CommonBaseActivity(), ProfileBirthdateSuccess.View {

    companion object {
        private const val EXTRA_PROFILE = "com.evtetec.datg.android.disneynow.birthdatesuccess.userProfile"
        private const val EXTRA_THEME = "com.evtetec.datg.android.disneynow.birthdatesuccess.theme"
        private const val EXTRA_FLOW_TYPE = "com.evtetec.datg.android.disneynow.birthdatesuccess.profileFlowType"

        /**
         * Builds an intent for the concrete subclass passed as birthdateSuccessActivity, using the
         * same keys that onCreate reads; theme may be null.
         */
        fun <T> newIntent(context: Context, userProfile: UserProfile, profileFlowType: ProfileFlowType,
                          theme: Theme?, birthdateSuccessActivity: Class<T>): Intent {
            return Intent(context, birthdateSuccessActivity).apply {
                putExtra(EXTRA_PROFILE, userProfile)
                putExtra(EXTRA_THEME, theme)
                putExtra(EXTRA_FLOW_TYPE, profileFlowType)
            }
        }
    }

    @Inject
    lateinit var presenter: ProfileBirthdateSuccess.Presenter

    @Inject
    lateinit var viewProvider: ProfileBirthdateSuccess.ViewProvider

    lateinit var title: TextView
    lateinit var subtitle: TextView
    lateinit var background: ImageView
    lateinit var birthdate: TextView

    /**
     * Order matters: inject supplies viewProvider and presenter, setupView binds the lateinit
     * views, and only then can initializeView call loadBirthdate, loadBackground and loadMessages
     * on those views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val profile = intent.getParcelableExtra<UserProfile>(EXTRA_PROFILE)
        val theme = intent.getParcelableExtra<Theme?>(EXTRA_THEME)
        val profileFlowType = intent.getSerializableExtra(EXTRA_FLOW_TYPE) as ProfileFlowType
        // inject runs only when a profile extra is present, and the lines below use the fields it
        // sets.
        if (profile != null) {
            inject(profile, profileFlowType, theme)
        }

        setContentView(viewProvider.layoutRes)

        setupView()

        presenter.initializeView()

        setupVideo()
    }

    override fun onPause() {
        // Fades out, over AudioEngine.FADE_HALF_SECOND, the calendar sound that setupVideo starts,
        // each time the screen leaves the foreground.
        AudioEngine.instance?.fadeOut(R.string.sound_birthdate_calendar, AudioEngine.FADE_HALF_SECOND)
        super.onPause()
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun showGenericErrorDialog() {
        // Explicitly picks the ProfileBirthdateSuccess.View implementation over any inherited
        // through CommonBaseActivity.
        super<ProfileBirthdateSuccess.View>.showGenericErrorDialog()
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    override fun onDestroy() {
        // Presenter teardown, which records the page exit, runs before the activity's own
        // teardown.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * The presenter calls this once its timer has ended the flow.
     */
    override fun close() {
        finish()
    }

    abstract fun inject(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?)

    private fun setupVideo() {

        findViewById<LottieAnimationView>(R.id.loopLottieView).setVisible(true)

        // The composition loads asynchronously and the listener runs when it is ready; only a
        // non-null result sets the animation, plays it and starts the sound that onPause fades
        // out.
        LottieCompositionFactory.fromRawRes(this, R.raw.birthday_alert_success).addListener { composition ->
            if (composition != null) {
                findViewById<LottieAnimationView>(R.id.loopLottieView).setComposition(composition)
                findViewById<LottieAnimationView>(R.id.loopLottieView).playAnimation()
                AudioEngine.instance?.play(R.string.sound_birthdate_calendar)
            }
        }
    }

    private fun setupView() {
        birthdate = findViewById(viewProvider.birthdateRes)
        background = findViewById(viewProvider.backgroundRes)
        title = findViewById(viewProvider.titleRes)
        subtitle = findViewById(viewProvider.subtitleRes)
    }

    override fun loadBirthdate(birthdate: String) {
        this.birthdate.text = birthdate
    }

    override fun loadBackground(theme: Theme) {
        // assetUrl is null when the theme has no background image, and Glide receives that value
        // as it is.
        Glide.with(this).load(theme.backgroundImage?.assetUrl).into(background)
    }

    override fun loadMessages(title: String, subtitle: String) {
        this.title.text = title
        this.subtitle.text = subtitle
    }
}
