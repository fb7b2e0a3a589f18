/*
 * The TV version of the profile username screen. It extends ProfileUsernameActivity, uses the
 * theme background color as the text and focus color, and links the input field and the confirm
 * button for D-pad navigation. As a global layout listener, it infers on every layout pass whether
 * the on-screen keyboard is taking space and resizes the avatar to match. Each onResume starts a
 * delayed task that focuses the input and shows the keyboard, and onPause cancels it. Devices
 * where isFireTv() is true keep the confirm button and get a keyboard label, while other devices
 * hide the button and close the screen on Back.
 */
package com.evtetec.datg.android.disney.ott.profile.username

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtetec.datg.android.disney.common.getDimensInPixelForId
import com.evtetec.datg.android.disney.common.showKeyboard
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.extension.putLabelOnKeyboard
import com.evtetec.datg.android.disney.ott.common.extension.setFocusTextColor
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.username.ProfileUsernameActivity
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.backgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getKeyboardDisplayDelay
import com.evtetec.datg.android.starlord.common.extensions.hideKeyboard
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TvProfileUsernameActivity: ProfileUsernameActivity(), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Holds the theme background color, which is reused as a text color. It stays 0 unless
     * loadBackground sees a non-null color before onCreate reads it.
     */
    private var backgroundColor: Int = 0
    private lateinit var tvProfileUsernameValidateInputView: TvValidateInputView
    private var keyboardDelayDisposable: Disposable? = null

    /**
     * Builds the username subcomponent from the application component and injects into this
     * activity. The cast throws ClassCastException if the application component is not a
     * DisneyApplicationComponent.
     */
    override fun inject(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(ProfileUsernameModule(this, this, profileUsernameValidateInputView, userProfile, profileFlowType, theme))
            .also { it.inject(this) }
    }

    override fun loadBackground(theme: Theme) {
        super.loadBackground(theme)
        // A null theme color leaves the previous value unchanged.
        theme.backgroundColor?.let { backgroundColor = it }
    }

    override fun loadTextSelectorColor(defaultColor: Int) {
        // Does nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The typed field is lateinit, so nothing may read it before this cast. The cast throws if
        // the layout's input view is not a TvValidateInputView.
        tvProfileUsernameValidateInputView = profileUsernameValidateInputView as TvValidateInputView
        tvProfileUsernameValidateInputView.setTextColor(backgroundColor)

        setupViewListeners()
        // setTvNavigation uses !! on the inner edit text, so the input layout must contain
        // validateInputEditTextView.
        setTvNavigation()
        // Registers this activity for layout callbacks, and onDestroy removes it.
        setNativeKeyboardShowHideListener()

        profileUsernameConfirmButton.setFocusTextColor(
            focusedColor = backgroundColor,
            normalColorRes = R.color.profile_username_textview_color,
            disabledColorRes = profileViewProvider.profileUsernameButtonDisableTextColorRes
        )

        tvProfileUsernameValidateInputView.validateInputEditTextView?.apply {
            setFocusTextColor(backgroundColor, R.color.profile_username_textview_color)
        }

        if (isFireTv()) {
            tvProfileUsernameValidateInputView.validateInputEditTextView?.putLabelOnKeyboard(getString(R.string.profile_username_keyboard_label))
            // The listener returns false for every action it receives.
            profileUsernameValidateInputView.setEditorListener { _, _, _ -> false }
        } else {
            (profileUsernameAvatarImageView.layoutParams as ConstraintLayout.LayoutParams).run {
                // The layout params are reassigned so the zeroed top margin takes effect.
                topMargin = 0
                profileUsernameAvatarImageView.layoutParams = this
            }

            profileUsernameConfirmButton.setVisible(false)
            // Without a confirm button, Back pressed while the keyboard has the key is caught
            // before the IME and closes the screen.
            tvProfileUsernameValidateInputView.validateInputEditTextView?.setKeyImeChangeListener(object:
                TvValidateEditText.KeyImeChange {
                override fun onKeyIme(keyCode: Int, event: KeyEvent) {
                    if (KeyEvent.KEYCODE_BACK == event.keyCode) {
                        close()
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        // The listener is removed before super.onDestroy so layout passes stop calling back into a
        // destroyed activity.
        findViewById<ConstraintLayout>(R.id.rootProfileUsernameActivity).viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onDestroy()
    }

    override fun onGlobalLayout() {
        // Treats the height gap between the root view and the layout as the keyboard. For example,
        // with a 1080 px root, a 700 px layout and a 200 px gap dimension, the 380 px difference
        // selects the larger focus size.
        val minKeyboardSize = getDimensInPixelForId(R.dimen.profile_username_gap_keyboard)
        if (findViewById<ConstraintLayout>(R.id.rootProfileUsernameActivity).rootView.height -
            findViewById<ConstraintLayout>(R.id.rootProfileUsernameActivity).height > minKeyboardSize) {
            setProfileAvatarImageSize(true)
        } else {
            setProfileAvatarImageSize(false)
        }
    }

    /**
     * Applies one of two square sizes, where true means the keyboard appears to be showing.
     */
    private fun setProfileAvatarImageSize(focused: Boolean) {
        val params = profileUsernameAvatarImageView.layoutParams
        // The pair is captured before the mutation because params is changed in place.
        val oldSize = params.width to params.height
        if (focused) {
            params.width = getDimensInPixelForId(R.dimen.profile_username_avatar_size_textbox_focus)
            params.height = getDimensInPixelForId(R.dimen.profile_username_avatar_size_textbox_focus)
        } else {
            params.width = getDimensInPixelForId(R.dimen.profile_username_avatar_size)
            params.height = getDimensInPixelForId(R.dimen.profile_username_avatar_size)
        }
        // Without this early return, every layout pass would reassign the params and request
        // another layout, which fires onGlobalLayout again.
        if (oldSize == params.width to params.height) return
        profileUsernameAvatarImageView.layoutParams = params
        profileUsernameAvatarImageView.invalidate()
    }

    private fun setTvNavigation() {
        // Up and down both point to the other control, so the D-pad alternates between the field
        // and the button.
        profileUsernameValidateInputView.nextFocusDownId = profileUsernameConfirmButton.id
        profileUsernameValidateInputView.nextFocusUpId = profileUsernameConfirmButton.id
        profileUsernameConfirmButton.nextFocusDownId = tvProfileUsernameValidateInputView.validateInputEditTextView!!.id
        profileUsernameConfirmButton.nextFocusUpId = tvProfileUsernameValidateInputView.validateInputEditTextView!!.id
    }

    private fun setupViewListeners() {
        // Gaining focus plays the select sound and clears the hint. Losing focus shrinks the
        // avatar and restores the hint.
        tvProfileUsernameValidateInputView.validateInputEditTextView?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                AudioEngine.instance?.play(R.string.sound_select)
                setupProfileUsernameInputHint(true)
            }
            else {
                setProfileAvatarImageSize(false)
                setupProfileUsernameInputHint(false)
            }
        }

        profileUsernameConfirmButton.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Moving focus to the button dismisses the keyboard. The avatar is reset whether
                // focus is gained or lost.
                this.hideKeyboard()
                AudioEngine.instance?.play(R.string.sound_select)
            }
            setProfileAvatarImageSize(false)
        }
    }

    @SuppressLint("CheckResult")
    private fun startCounterToShowKeyboard() {
        // The delay lets the screen settle before focusing; the subscription is kept and
        // disposed when the activity pauses.
        keyboardDelayDisposable?.dispose()
        keyboardDelayDisposable = Observable.just(true).delay(Guardians.getKeyboardDisplayDelay(), TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                // The keyboard is shown only if requestFocus succeeds. It is posted so it runs
                // after the focus change has been processed.
                tvProfileUsernameValidateInputView.validateInputEditTextView
                    ?.takeIf { view -> view.requestFocus() }
                    ?.let { view ->
                        view.post {
                            this.showKeyboard(view)
                        }
                    }
            }
    }

    private fun setupProfileUsernameInputHint(focused: Boolean) {
        if (isFireTv()) {
            // Applies only when isFireTv() is true: the hint is empty while focused and the
            // standard hint otherwise. Other devices keep their hint.
            val hintText = if (focused) "" else getString(R.string.validate_text_input_hint)
            setProfileUsernameHint(hintText)
        }
    }

    private fun isFireTv(): Boolean {
        // Matches when the upper-cased model name contains the model constant or when the system
        // reports the feature.
        return Build.MODEL.toUpperCase().contains(FIRETV_BUILD_MODEL) ||
            packageManager.hasSystemFeature(AMAZON_FEATURE_FIRE_TV)
    }

    override fun onResume() {
        super.onResume()
        // Every resume restarts the delay, so returning to the screen refocuses the input.
        startCounterToShowKeyboard()
    }

    override fun onPause() {
        // Cancels a pending focus so it cannot fire while the activity is paused.
        keyboardDelayDisposable?.dispose()
        keyboardDelayDisposable = null
        super.onPause()
    }

    private fun setNativeKeyboardShowHideListener() {
        findViewById<ConstraintLayout>(R.id.rootProfileUsernameActivity).viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    companion object {
        private const val AMAZON_FEATURE_FIRE_TV = "amazon.hardware.fire_tv"
        private const val FIRETV_BUILD_MODEL = "AFT"
    }

    override fun getLayoutResourceId() = R.layout.activity_profile_username

    override fun getInputViewResourceId() = R.id.profileUsernameValidateInputView

}
