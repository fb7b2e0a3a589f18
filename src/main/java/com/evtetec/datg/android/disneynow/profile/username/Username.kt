/*
 * Declares the contracts for the username screen. View renders the avatar, button, background and
 * submit state. Presenter takes speech input, back clicks and validation requests. Input is an
 * editable field that publishes typed text and speech-button taps as Rx subjects.
 */
package com.evtetec.datg.android.disneynow.profile.username

import android.text.InputFilter

import com.evtetec.datg.android.disneynow.common.presenter.Linking
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Theme

import kotlin.Unit

import rx.subjects.PublishSubject

interface Username {
    interface View : PageView, ProfileResiliency.View {
        fun toggleSubmitButton(enable: Boolean)
        fun setupSpeechIntent()
        fun loadDefaultAvatar(resource: Int)
        fun loadAvatar(avatar: String)
        fun loadButtonState(enable: Boolean)
        fun loadButtonText(text: String)
        fun loadBackground(theme: Theme)
    }

    interface Presenter : Linking.Presenter {
        fun inputFromSpeech(input: String)
        fun handleBackClick()
        fun validateName()
    }

    interface Input {
        /**
         * Input reports text changes and speech requests through these subjects rather than
         * callbacks; being PublishSubjects, they reach only subscribers present at the moment of
         * emission.
         */
        val inputSubject: PublishSubject<String>
        val speechSubject: PublishSubject<Unit>
        fun setInput(username: String)
        fun broadcastError(error: String)
        var maxLength: Int
        fun setTextToUppercase(toUpper: Boolean)
        fun setInputHint(hint: String)
        fun setInputFilters(filters: List<InputFilter>)
    }
}
