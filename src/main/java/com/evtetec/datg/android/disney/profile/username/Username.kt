/*
 * Declares the contracts for a username entry screen: an Input widget, a Presenter, a View and a
 * ViewProvider. Input reports typed text and speech requests through its two subjects, which
 * callers subscribe to, while its setters configure the field; the Presenter adds validation,
 * speech and back handling to Linking.Presenter.
 */
package com.evtetec.datg.android.disney.profile.username

import android.text.InputFilter
import android.view.View.OnClickListener
import android.widget.TextView
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Theme
import io.reactivex.subjects.PublishSubject

interface Username {

    interface Input {

        /**
         * In ValidateInputView, this emits the full text after every change, including clears, and
         * each emission blanks the shown error.
         */
        val inputSubject: PublishSubject<String>
        /**
         * Carries no data; in ValidateInputView it fires when the speech button is tapped.
         */
        val speechSubject: PublishSubject<Unit>
        var maxLength: Int

        fun setInput(input: String)
        fun setInputFilters(filters: List<InputFilter>)
        fun setClickListener(listener: OnClickListener)
        /**
         * ValidateInputView passes this through a subject to its error text on the main thread.
         */
        fun broadcastError(error : String)
        fun setClickableProperty(clickable: Boolean)
        fun setEditorListener(listener: TextView.OnEditorActionListener)
        fun setFocusableProperty(focusable: Boolean)
        fun setInputHint(hint: String)
        fun setTextToUppercase(toUppercase: Boolean)
    }

    interface Presenter : Linking.Presenter {

        fun validateName()
        fun inputFromSpeech(input: String)
        fun handleBackClick()
    }

    interface ViewProvider {
        val profileUsernameButtonDisableTextColorRes: Int
        val profileUsernameSelectorTextColorRes: Int
        val profileUsernameAvatarImageRes: Int
        val profileUsernameBackgroundRes: Int
        val profileUsernameConfirmButtonRes: Int
        val pageProgressBackgroundRes: Int
    }

    interface View : PageView, ProfileResiliency.View {

        fun initializeViewProvider()

        fun setupSpeechIntent()

        fun loadAvatar(avatar: String)
        fun loadDefaultAvatar(resId: Int)
        fun loadBackground(theme: Theme)

        fun loadButtonState(enabled: Boolean)
        fun loadButtonText(copy: String)

        fun setProfileUsernameHint(copy: String)

        fun toggleSubmitButton(enable: Boolean)
    }
}
