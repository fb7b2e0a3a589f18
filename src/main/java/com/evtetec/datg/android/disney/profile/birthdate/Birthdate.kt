/*
 * Declares the contract for the birthdate entry screen as three nested interfaces. Presenter holds
 * the chosen date and handles validation, formatting, back and skip. View takes the texts,
 * background, hint, footer and button states that the presenter pushes to it. ViewProvider exposes
 * the integer references that the view reads for its background, texts and colors.
 */
package com.evtetec.datg.android.disney.profile.birthdate

import android.text.SpannableString
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Theme
import java.util.Date

interface Birthdate {
    interface Presenter : Linking.Presenter {
        /**
         * Nullable and mutable, so the presenter can hold no chosen date at all.
         */
        var currentUserInput: Date?
        val isChosenDateValid: Boolean

        fun validateBirthdate()
        fun formatChosenDate(date: String)
        fun birthdateEntryError(): String
        fun handleBackClick()
        fun handleSkipButton()
        fun init()
    }

    interface View : PageView, ProfileResiliency.View {
        fun errorMessage()
        fun hideSkipButton()
        fun initializeViewProvider()
        /**
         * Overloaded with the Theme version below, so the background can be set either from two
         * plain integers or from a Theme.
         */
        fun loadBackground(background: Int, hintTextColor: Int)
        fun loadBackground(theme: Theme)
        fun loadButtonState(state: Boolean)
        fun loadButtonText(text: String)
        fun setButtonsState(flowType: ProfileFlowType)
        fun setProfileBirthdateHint(hint: String)
        fun setUpConfirmButton(confirmButton: String)
        fun setUpSubTitle(subtitle: String)
        fun setUpTitle(title: String)
        fun setupFooter(footer: SpannableString)
        fun toggleSubmitButton(enable: Boolean)
    }

    /**
     * Each member is an Int named as a resource reference, which keeps the view's colors and
     * strings replaceable per implementation.
     */
    interface ViewProvider {
        val birthdateBackgroundRes: Int
        val birthdateButtonDisableTextColorRes: Int
        val birthdateEntryFooterRes: Int
        val birthdateEntryNextButtonRes: Int
        val birthdateEntrySkipButtonRes: Int
        val birthdateEntrySubtitleRes: Int
        val birthdateEntryTitleRes: Int
        val birthdateSelectorTextColorRes: Int
    }

}
