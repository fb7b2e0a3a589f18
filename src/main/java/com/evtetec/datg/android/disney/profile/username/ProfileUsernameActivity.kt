/*
 * Abstract base screen where a user types or speaks a profile username. newIntent packs the
 * profile, flow type and optional theme into extras, and onCreate reads them back. Subclasses
 * supply the layout, the input view id and an optional inject hook. The confirm button and the
 * keyboard's Next/Done actions both lead to presenter.validateName. The presenter then drives the
 * screen through the Username.View callbacks: button state and text, hint, dialogs, loading,
 * background, avatar, speech input and close. The presenter is also told about resume, destroy and
 * back presses.
 */
package com.evtetec.datg.android.disney.profile.username

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.common.showMessageDialog
import com.evtetec.datg.android.disney.common.toggleLoading
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject

abstract class ProfileUsernameActivity : CommonBaseActivity(), Username.View {

    companion object {

        /**
         * Extra keys shared by newIntent and onCreate; both sides must use the same strings or
         * onCreate finds nothing.
         */
        const val EXTRA_PROFILE = "com.evtetec.datg.android.disneynow.profile.username.profile"
        const val EXTRA_PROFILE_FLOW_TYPE = "com.evtetec.datg.android.disneynow.profile.username.profileFlowType"
        const val EXTRA_THEME = "com.evtetec.datg.android.disneynow.profile.username.theme"

        /**
         * Request code that onActivityResult uses to recognise the speech recogniser's reply.
         */
        private const val REQ_CODE_SPEECH_INPUT = 100
        private const val TAG = "ProfileUsernameActivity"

        /**
         * The theme extra is added only when theme is non-null, which is why onCreate checks
         * hasExtra before reading it.
         */
        fun <T> newIntent(context: Context, userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?, profileUsernameActivity: Class<T>): Intent {
            return Intent(context, profileUsernameActivity).apply {
                putExtra(EXTRA_PROFILE_FLOW_TYPE, profileFlowType)
                putExtra(EXTRA_PROFILE, userProfile)
                theme?.let { putExtra(EXTRA_THEME, it) }
            }
        }

    }

    var userProfile: UserProfile? = null
    var theme: Theme? = null
    private val subscribeOn = Schedulers.io()
    private val observeOn = AndroidSchedulers.mainThread()
    @Inject lateinit var profileViewProvider: Username.ViewProvider
    @Inject lateinit var presenter: Username.Presenter

    abstract fun getLayoutResourceId(): Int

    abstract fun getInputViewResourceId(): Int

    /**
     * When false, onBackPressed does nothing at all: the presenter is not told and the activity
     * stays open.
     */
    override var onBackPressedEnabled: Boolean = true
    lateinit var profileFlowType: ProfileFlowType

    // View components
    lateinit var profileUsernameConfirmButton: Button
    lateinit var pageProgressBackground: ImageView
    lateinit var profileUsernameBackground: ImageView
    lateinit var profileUsernameAvatarImageView: ImageView
    lateinit var profileUsernameValidateInputView: ValidateInputView

    override fun initializeViewProvider() {
        // The ids come from the injected view provider, so it must be set before this runs.
        profileUsernameConfirmButton = findViewById(profileViewProvider.profileUsernameConfirmButtonRes)
        pageProgressBackground = findViewById(profileViewProvider.pageProgressBackgroundRes)
        profileUsernameBackground = findViewById(profileViewProvider.profileUsernameBackgroundRes)
        profileUsernameAvatarImageView = findViewById(profileViewProvider.profileUsernameAvatarImageRes)
    }

    open fun inject(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?){}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userProfile = intent.getParcelableExtra(EXTRA_PROFILE)
        // The flow type extra is required; if it is missing or of another type, this cast throws
        // and the screen fails to start.
        profileFlowType = intent.getSerializableExtra(EXTRA_PROFILE_FLOW_TYPE) as ProfileFlowType
        if (intent.hasExtra(EXTRA_THEME)) {
            theme = intent.getParcelableExtra(EXTRA_THEME)
        }
        setContentView(getLayoutResourceId())

        profileUsernameValidateInputView = findViewById(getInputViewResourceId())
        // The inject hook runs only when a profile extra was supplied. It runs after
        // setContentView and before the provider is read for the selector colour.
        userProfile?.let { inject(it, profileFlowType, theme) }
        // The resource id is resolved to a color and used as the enabled text color.
        loadTextSelectorColor(ContextCompat.getColor(this, profileViewProvider.profileUsernameSelectorTextColorRes))
        // A button tap and the keyboard actions below share validateName, so both play the select
        // sound and ask the presenter to validate.
        profileUsernameConfirmButton.setOnClickListener {
            validateName()
        }

        profileUsernameValidateInputView.setEditorListener { _, actionId, _ ->
            when (actionId) {
                // Next and Done are consumed by returning true; any other action returns false and
                // is left to the default handling.
                EditorInfo.IME_ACTION_NEXT,
                EditorInfo.IME_ACTION_DONE -> {
                    validateName()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Changes only clickability, so the button keeps its enabled look; loadButtonState changes
     * both.
     */
    override fun toggleSubmitButton(enable: Boolean) {
        profileUsernameConfirmButton.isClickable = enable
    }

    @SuppressLint("CheckResult")
    private fun validateName() {
        // If the audio engine has no instance, validation still runs, just without the sound.
        AudioEngine.instance?.play(R.string.sound_select)
        presenter.validateName()
    }

    override fun setProfileUsernameHint(hint: String) {
        profileUsernameValidateInputView.setInputHint(hint)
    }

    override fun toggleNavigation(enable: Boolean) {
        super.toggleNavigation(enable)
    }

    override fun showNoInternetConnectionError() {
        super.showNoInternetConnectionError()
    }

    override fun showGenericErrorDialog() {
        // Picks the Username.View default implementation rather than the one inherited from
        // CommonBaseActivity.
        super<Username.View>.showGenericErrorDialog()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun setupSpeechIntent() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // Asks for the device's current locale as a language tag, for example en-US.
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            putExtra(RecognizerIntent.EXTRA_PROMPT, resources.getString(R.string.profile_username_speech_prompt))
        }

        // With no recogniser installed the exception is swallowed, so the tap has no visible
        // effect.
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT)
        } catch (e: ActivityNotFoundException) {
            // no speech recognizer available, ignore
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            // A cancelled result or a missing data intent is ignored.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val res = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // Only the first candidate is passed to the presenter; an empty or missing list
                // passes nothing.
                res?.firstOrNull()?.let { result ->
                    presenter.inputFromSpeech(result)
                }
            }
        }
    }

    /**
     * Forwards every argument unchanged to the shared showMessageDialog helper.
     */
    override fun showDialog(title: String, message: String, positive: String, negative: String?, positiveAction: () -> Unit, negativeAction: () -> Unit, neutral: String?) {
        showMessageDialog(title, message, positive, negative, positiveAction, negativeAction, neutral)
    }

    override fun loadButtonState(enable: Boolean) {
        profileUsernameConfirmButton.isEnabled = enable
        profileUsernameConfirmButton.isClickable = enable
    }

    override fun loadButtonText(text: String) {
        profileUsernameConfirmButton.text = text
    }

    override fun toggleLoadingState(isLoading: Boolean) {
        toggleLoading(isLoading)
    }

    override fun loadBackground(theme: Theme) {
        val manager: RequestManager = Glide.with(this)
        // The same request is sent to two targets. The progress background just shows the image,
        // while the username background target also reacts when loading finishes.
        val request: RequestBuilder<Drawable> = manager.load(theme.getBackgroundImage()?.assetUrl)
        request.into(pageProgressBackground)
        request.into(object : DrawableImageViewTarget(profileUsernameBackground) {
                override fun onResourceReady(drawable: Drawable, animation: Transition<in Drawable>?) {
                    super.onResourceReady(drawable, animation)
                    // Runs only when the image loads successfully. The theme's background colour,
                    // converted with toInt, then becomes the enabled text colour, replacing the
                    // colour set in onCreate.
                    theme.getBackgroundColor()?.let { loadTextSelectorColor(it.toInt()) }
                }
            })
    }

    /**
     * The default avatar is shown while loading and again if the URL fails.
     */
    override fun loadAvatar(avatarUrl: String) {
        Glide.with(this)
            .load(avatarUrl)
            .placeholder(R.drawable.default_avatar_mickey)
            .error(R.drawable.default_avatar_mickey)
            .into(profileUsernameAvatarImageView)
    }

    /**
     * Same as loadAvatar, but loads a drawable resource instead of a URL.
     */
    override fun loadDefaultAvatar(defaultAvatarDrawableRes: Int) {
        Glide.with(this)
            .load(defaultAvatarDrawableRes)
            .placeholder(R.drawable.default_avatar_mickey)
            .error(R.drawable.default_avatar_mickey)
            .into(profileUsernameAvatarImageView)
    }

    /**
     * The argument becomes the enabled text colour, and the provider's disabled colour is used
     * otherwise. ColorStateList uses the first state set that matches: an enabled button matches
     * state_enabled, and a disabled one matches -state_enabled.
     */
    open fun loadTextSelectorColor(backgroundColor: Int) {
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), //enabled
            intArrayOf(-android.R.attr.state_enabled) //disabled
        )

        val colors = intArrayOf(backgroundColor, ContextCompat.getColor(this, profileViewProvider.profileUsernameButtonDisableTextColorRes))

        profileUsernameConfirmButton.setTextColor(ColorStateList(states, colors))
    }

    override fun close() {
        finish()
    }

    /**
     * The presenter is told about the back press before the default handling closes the screen.
     */
    override fun onBackPressed() {
        if (onBackPressedEnabled) {
            presenter.handleBackClick()
            super.onBackPressed()
        }
    }

}
