/*
 * Runs the name-entry screen as a passive view. onCreate reads the profile, flow type and optional
 * theme from the extras that newIntent writes. It then builds an activity component from
 * ProfileUsernameModule, passing this activity as both context and view, and injects the
 * presenter. From then on the presenter drives the screen through the Username.View callbacks:
 * avatar, button state and text, background, dialogs, loading and closing. The activity passes
 * lifecycle events, back presses, confirm clicks and speech results back to the presenter.
 * Injection must finish in onCreate, because every later hook uses the lateinit presenter.
 */
package com.evtetec.datg.android.disneynow.profile.username

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.toggleLoading
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import javax.inject.Inject

/**
 * Name entry of the profile flow: the name input (typed or spoken), the avatar, and the button
 * that validates the name.
 */
open class ProfileUsernameActivity : AppCompatActivity(), Username.View {

    /**
     * The extra keys are read only by onCreate and written only by newIntent. SPEECH_REQUEST marks
     * the speech-recognizer launch, so onActivityResult can pick out that result.
     */
    companion object {
        private const val EXTRA_PROFILE = "com.evtetec.datg.android.disneynow.profile.username.profile"
        private const val EXTRA_PROFILE_FLOW_TYPE = "com.evtetec.datg.android.disneynow.profile.username.profileFlowType"
        private const val EXTRA_THEME = "com.evtetec.datg.android.disneynow.profile.username.theme"
        private const val SPEECH_REQUEST = 1006

        /**
         * The profile and flow type are always written. The theme extra is left out when it is
         * null, and onCreate then reads null back for it.
         */
        fun newIntent(context: Context, userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?): Intent {
            return Intent(context, ProfileUsernameActivity::class.java).apply {
                putExtra(EXTRA_PROFILE, userProfile)
                putExtra(EXTRA_PROFILE_FLOW_TYPE, profileFlowType)
                theme?.let { putExtra(EXTRA_THEME, it) }
            }
        }
    }

    @Inject
    lateinit var presenter: Username.Presenter

    /**
     * When this is false, a back press does nothing at all: handleBackClick is not called. The
     * property comes from the view contract, so code holding the view can change it.
     */
    override var onBackPressedEnabled = true

    /**
     * The lookup runs on first use, which must come after setContentView. Before that,
     * findViewById returns null and assigning it to the non-null Button type throws.
     */
    private val confirmButton: Button by lazy { findViewById<Button>(R.id.profileUsernameConfirmButton) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_username)
        // Both required extras must be present: a missing profile fails the !!, and a missing flow
        // type fails the cast to the non-null ProfileFlowType.
        val userProfile: UserProfile = intent.getParcelableExtra(EXTRA_PROFILE)!!
        val profileFlowType = intent.getSerializableExtra(EXTRA_PROFILE_FLOW_TYPE) as ProfileFlowType
        val theme: Theme? = intent.getParcelableExtra(EXTRA_THEME)
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(ProfileUsernameModule(this, this, findViewById<ValidateInputView>(R.id.profileUsernameValidateInputView),
                        userProfile, profileFlowType, theme))
                .inject(this)
        // The listener is attached after injection, so a click always finds the presenter set.
        confirmButton.setOnClickListener { presenter.validateName() }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        // The presenter is notified before super on pause and destroy, but after super on resume.
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (onBackPressedEnabled) presenter.handleBackClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result of the speech request is used. Only the first entry of the
        // recognizer's result list reaches the presenter. A null intent or an empty list does
        // nothing.
        if (requestCode == SPEECH_REQUEST && resultCode == Activity.RESULT_OK) {
            data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let { presenter.inputFromSpeech(it) }
        }
    }

    override fun toggleSubmitButton(enable: Boolean) {
        confirmButton.isEnabled = enable
    }

    /**
     * This opens the free-form speech recognizer. If no activity on the device handles the intent,
     * startActivityForResult throws ActivityNotFoundException and the generic error dialog is
     * shown instead.
     */
    override fun setupSpeechIntent() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        try {
            startActivityForResult(intent, SPEECH_REQUEST)
        } catch (e: ActivityNotFoundException) {
            showGenericErrorDialog()
        }
    }

    override fun loadDefaultAvatar(resource: Int) {
        findViewById<ImageView>(R.id.profileUsernameAvatarImageView).setImageResource(resource)
    }

    override fun loadAvatar(avatar: String) {
        // Glide loads the avatar string asynchronously, tied to this activity's lifecycle, into
        // the same image view that loadDefaultAvatar fills from a resource.
        Glide.with(this).load(avatar).into(findViewById<ImageView>(R.id.profileUsernameAvatarImageView))
    }

    override fun loadButtonState(enable: Boolean) {
        confirmButton.isEnabled = enable
    }

    override fun loadButtonText(text: String) {
        confirmButton.text = text
    }

    override fun loadBackground(theme: Theme) {
        // If the theme gives no color, the background stays as it is.
        theme.getBackgroundColor()?.let { findViewById<ImageView>(R.id.profileUsernameBackground).setBackgroundColor(it) }
    }

    override fun showDialog(title: String, message: String, positiveButtonText: String, negativeButtonText: String?,
                            positiveAction: () -> Unit, negativeAction: () -> Unit, tag: String?) {
        showMessageDialog(title, message, positiveButtonText, negativeButtonText, positiveAction, negativeAction)
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun toggleLoadingState(isLoading: Boolean) {
        toggleLoading(isLoading)
    }

    override fun close() {
        // Finishing returns to whatever started the activity; no result is set first.
        finish()
    }
}
