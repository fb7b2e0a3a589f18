/*
 * Abstract base screen for entering a birthdate in a profile flow, acting as the view that a
 * Birthdate.Presenter drives. onCreate reads the profile, flow type and theme from intent extras,
 * sets the subclass layout, lets the subclass inject the presenter and view provider, then starts
 * the presenter and wires the buttons. After that the presenter pushes text, button state,
 * backgrounds, dialogs and closing through the Birthdate.View overrides. The view fields are
 * lateinit and filled only by initializeViewProvider from the provider's IDs, so that must run
 * before configureButtons or any setter touches them.
 */
package com.evtetec.datg.android.disney.profile.birthdate

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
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
import com.evtetec.datg.android.starlord.common.extensions.getBirthdateYearSpan
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User
import java.util.Calendar
import javax.inject.Inject

abstract class ProfileBirthdateActivity : CommonBaseActivity(), Birthdate.View{

    /**
     * When false, a back press is ignored entirely: the presenter is not told and the activity
     * does not finish.
     */
    override var onBackPressedEnabled: Boolean = true

    @Inject lateinit var presenter: Birthdate.Presenter
    @Inject lateinit var profileViewProvider: Birthdate.ViewProvider

    /**
     * Stays null if the profile extra is absent, and in that case inject is skipped.
     */
    var userProfile: UserProfile? = null
    lateinit var userProfileFlowType: ProfileFlowType
    var theme: Theme? = null

    lateinit var birthdateEntryTitle: TextView
    lateinit var birthdateEntrySubtitle: TextView
    lateinit var birthdateEntryNextButton: Button
    lateinit var birthdateEntrySkipButton: Button
    lateinit var birthdateEntryFooter: TextView
    lateinit var birthdateBackground: ImageView

    companion object {

        const val EXTRA_PROFILE = "com.evtetec.datg.android.disneynow.profile.birthdate.profile"
        const val EXTRA_PROFILE_FLOW_TYPE = "com.evtetec.datg.android.disneynow.profile.birthdate.profileFlowType"
        const val EXTRA_THEME = "com.evtetec.datg.android.disneynow.profile.birthdate.theme"

        private const val TAG = "ProfileBirthdateActivity"

        /**
         * The class parameter lets a caller start whichever concrete subclass it needs, and the
         * three extras are the ones onCreate reads back; theme may be null.
         */
        fun <T> newIntent(
            context: Context,
            userProfile: UserProfile,
            profileFlowType: ProfileFlowType,
            theme: Theme?,
            profileBirthdateActivity: Class<T>
        ) = Intent(context, profileBirthdateActivity).apply {
            putExtra(EXTRA_PROFILE, userProfile)
            putExtra(EXTRA_PROFILE_FLOW_TYPE, profileFlowType)
            putExtra(EXTRA_THEME, theme)
        }
    }

    abstract fun getLayoutResourceId(): Int
    abstract fun inject(profile: UserProfile, flowType: ProfileFlowType, theme: Theme?)
    abstract fun setGroupAppTheme(group: User.Group)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        userProfile = intent.getParcelableExtra(EXTRA_PROFILE)
        // The flow type extra is required: if it is missing, casting null to the non-null type
        // throws.
        userProfileFlowType = intent.getSerializableExtra(EXTRA_PROFILE_FLOW_TYPE) as ProfileFlowType
        theme = intent.getParcelableExtra(EXTRA_THEME)

        // The layout is set before inject and presenter.init so that the views exist before
        // anything looks them up.
        setContentView(getLayoutResourceId())

        userProfile?.let { user ->
            inject(user, userProfileFlowType, theme)
        }

        // Must follow inject, because presenter is a lateinit injected field and reading it
        // earlier throws.
        presenter.init()

        configureButtons()
    }

    override fun initializeViewProvider() {
        birthdateEntryTitle = findViewById(profileViewProvider.birthdateEntryTitleRes)
        birthdateEntrySubtitle = findViewById(profileViewProvider.birthdateEntrySubtitleRes)
        birthdateEntryNextButton = findViewById(profileViewProvider.birthdateEntryNextButtonRes)
        birthdateEntrySkipButton = findViewById(profileViewProvider.birthdateEntrySkipButtonRes)
        birthdateEntryFooter = findViewById(profileViewProvider.birthdateEntryFooterRes)
        birthdateBackground = findViewById(profileViewProvider.birthdateBackgroundRes)
    }

    private fun configureButtons() {
        birthdateEntryNextButton.setOnClickListener { validateBirthdate() }
        birthdateEntrySkipButton.setOnClickListener { presenter.handleSkipButton() }
    }

    override fun onResume() {
        super.onResume()

        presenter.onResume()
    }

    override fun onDestroy() {
        presenter.onDestroy()

        super.onDestroy()
    }

    /**
     * The presenter is notified before super finishes the screen, so it can react while the
     * activity is still alive.
     */
    override fun onBackPressed() {
        if (onBackPressedEnabled) {
            presenter.handleBackClick()
            super.onBackPressed()
        }
    }

    /**
     * Goes back the configured span from now; with a span of 13 this is the current moment 13
     * years ago, and together with getMaximumDate it excludes future dates.
     */
    fun getMinimumDate(): Long = Calendar.getInstance().apply {
        add(Calendar.YEAR, -Guardians.getBirthdateYearSpan())
    }.timeInMillis

    fun getMaximumDate(): Long = Calendar.getInstance().timeInMillis

    /**
     * Open so that subclasses can style the next button differently.
     */
    open fun loadTextSelectColor(color: Int) {
        // Set button text color for next button depending on background
        val colorStates = arrayOf(
            intArrayOf(-android.R.attr.state_focused, android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled))

        // One entry per state row above: the theme color when enabled, the disabled color else.
        val colors = intArrayOf(
            color,
            getColorCompat(profileViewProvider.birthdateButtonDisableTextColorRes))

        // The first row that matches the button's state wins, so the enabled-and-unfocused row is
        // checked before the disabled row.
        val colorStateList = ColorStateList(colorStates, colors)

        birthdateEntryNextButton.setTextColor(colorStateList)
    }

    /**
     * The text colour waits for the remote image to finish loading, and is applied only when the
     * theme defines a background colour.
     */
    override fun loadBackground(theme: Theme) {
        val request = Glide.with(this)
            .load(theme.getBackgroundImage()?.assetUrl)
        request.into(birthdateBackground)
        request.into(object : DrawableImageViewTarget(birthdateBackground) {
                override fun onResourceReady(
                    resource: Drawable,
                    animation: Transition<in Drawable>?
                ) {
                    super.onResourceReady(resource, animation)
                    // The theme colour is converted with toInt to the ARGB int that ColorStateList
                    // expects.
                    theme.getBackgroundColor()?.let { color ->
                        loadTextSelectColor(color.toInt())
                    }
                }
            })
    }

    /**
     * In this local-resource variant the text colour is applied at once, without waiting for the
     * image.
     */
    override fun loadBackground(imageRes: Int, colorRes: Int) {
        Glide.with(this)
                .load(imageRes)
                .into(birthdateBackground)

        loadTextSelectColor(getColorCompat(colorRes))
    }

    override fun setUpTitle(title: String) {
        birthdateEntryTitle.text = title
    }

    override fun setUpSubTitle(subtitle: String) {
        birthdateEntrySubtitle.text = subtitle
    }

    override fun setUpConfirmButton(confirm: String) {
        birthdateEntryNextButton.text = confirm
    }

    override fun showDialog(title: String, message: String, positive: String, negative: String?, positiveAction: () -> Unit, negativeAction: () -> Unit, extra: String?) {
        showMessageDialog(title, message, positive, negative, positiveAction, negativeAction, extra)
    }

    override fun toggleLoadingState(isLoading: Boolean) {
        toggleLoading(isLoading)
    }

    override fun toggleNavigation(enable: Boolean) {
        // Routes to the Birthdate.View default body rather than to any version in
        // CommonBaseActivity.
        super<Birthdate.View>.toggleNavigation(enable)
    }

    override fun setupFooter(message: SpannableString) {
        birthdateEntryFooter.text = message
    }

    /**
     * This changes only clickability, so the button keeps its enabled look and text colour;
     * loadButtonState also flips isEnabled, which brings in the disabled colour from
     * loadTextSelectColor.
     */
    override fun toggleSubmitButton(enabled: Boolean) {
        birthdateEntryNextButton.isClickable = enabled
    }

    override fun loadButtonState(enabled: Boolean) {
        birthdateEntryNextButton.isEnabled = enabled
        birthdateEntryNextButton.isClickable = enabled
    }

    override fun loadButtonText(text: String) {
        birthdateEntryNextButton.text = text
    }

    /**
     * Finishing triggers onDestroy, which releases the presenter before super.onDestroy.
     */
    override fun close() {
        finish()
    }

    override fun hideSkipButton() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        birthdateEntrySkipButton.visibility = View.INVISIBLE
    }

    override fun showNoInternetConnectionError() {
        super<Birthdate.View>.showNoInternetConnectionError()
    }

    override fun showGenericErrorDialog() {
        super<Birthdate.View>.showGenericErrorDialog()
    }

    /**
     * Plays the select sound only when an AudioEngine instance exists, then leaves reading and
     * checking the date entirely to the presenter.
     */
    private fun validateBirthdate() {
        AudioEngine.instance?.play(R.string.sound_select)
        presenter.validateBirthdate()
    }
}
