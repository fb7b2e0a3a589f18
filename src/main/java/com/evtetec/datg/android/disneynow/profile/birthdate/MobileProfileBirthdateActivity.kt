/*
 * A mobile birthdate entry screen that injects its own presenter, shows a bounded date picker and
 * asks for confirmation before validating. The chosen date flows from the picker into onDateSet,
 * which forwards it to the presenter and keeps a local Date for the confirmation dialog. The
 * presenter then calls back into updateBirthdateEntryField and setToolbarVisibility to drive the
 * text field, the Next button state and the visible skip controls. The skip menu item's visibility
 * lives in a flag that is read each time the options menu is rebuilt.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import com.evtetec.datg.android.disney.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.setAppTheme
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.birthdate.BirthdayUtil
import com.evtetec.datg.android.disney.profile.birthdate.ProfileBirthdateActivity
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.adnroid.dnow.core.extensions.formatDate
import com.evtetec.dtci.adnroid.dnow.core.extensions.setTint
import com.evtetec.dtci.adnroid.dnow.core.extensions.setupBackNavigation
import com.evtetec.dtci.adnroid.dnow.core.extensions.setupWindowInsets
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_birthdate_entry.*
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class MobileProfileBirthdateActivity: ProfileBirthdateActivity(), MobileBirthdate.View, DatePickerDialog.OnDateSetListener {

    /**
     * Read by setSkipMenuItem on every menu rebuild; only the EDIT flow clears it.
     */
    private var isSkipMenuItemVisible = true
    /**
     * Starts as the current moment, so pressing Next before picking a date confirms today's date.
     */
    private var birthDate: Date = Date()

    /**
     * Handed to the confirmation dialog and disposed together in onDestroy.
     */
    private var disposables = CompositeDisposable()

    @Inject
    lateinit var messagesManager: DisneyMessages.Manager

    @Inject
    lateinit var mobilePresenter : MobileBirthdate.Presenter

    /**
     * Each step is null-safe, so a missing menu, item or action view is skipped silently.
     */
    private fun setSkipMenuItem(menu: Menu?) {
        val item = menu?.findItem(R.id.menuItemSkip)
        // The click listener is attached to the item's action view rather than relying on
        // onOptionsItemSelected.
        item?.actionView?.setOnClickListener { presenter.handleSkipButton() }
        item?.isVisible = isSkipMenuItemVisible
    }

    private fun setupListeners() {
        birthdateEntryDate.setOnClickListener { mobilePresenter.handleBirthdateEntryClick() }
        birthdateEntryNextButton.setOnClickListener { onNextClicked() }
    }

    private fun setupToolbar() {
        setupBackNavigation(this, birthdateToolbar, btnBack)
        btnBack?.setTint(
            ContextCompat.getColor(
                this,
                R.color.colorButtonBlue
            )
        )
    }

    private fun showCreateToolbar() {
        birthdateEntrySkipButton.visibility = View.GONE
        birthdateToolbar.visibility = View.VISIBLE
    }

    private fun showPromptToolbar() {
        birthdateToolbar.visibility = View.GONE
        birthdateEntrySkipButton.visibility = View.VISIBLE
    }

    private fun showSettingsToolbar() {
        birthdateEntrySkipButton.visibility = View.GONE
        birthdateToolbar.visibility = View.VISIBLE
        // The flag is cleared before invalidateOptionsMenu, so the rebuilt menu hides the skip
        // item; invalidating first would show it again.
        isSkipMenuItemVisible = false
        invalidateOptionsMenu()
    }

    override fun inject(
        userProfile: UserProfile,
        profileFlowType: ProfileFlowType,
        theme: Theme?
    ) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(
            ProfileBirthdateModule(
                view = this,
                context = this,
                userProfile = userProfile,
                profileFlowType = profileFlowType,
                theme = theme
            )
        ).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupListeners()
        configureTextField()
        // mobilePresenter is lateinit, so this throws unless injection has already happened by
        // this point in onCreate.
        mobilePresenter.init()
        setupWindowInsets(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_birthdate, menu)
        setSkipMenuItem(menu)
        return true
    }

    override fun onDateSet(v: DatePicker?, year: Int, month: Int, day: Int) {
        mobilePresenter.handleDateSet(year, month, day)
        // The Calendar keeps the current time of day and only replaces year, zero-based month and
        // day; for example, picking 2010, 0, 15 gives January 15.
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        birthDate = calendar.time
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Plays the select sound and then opens the confirmation dialog; validation runs only on the
     * positive choice, and the negative choice does nothing.
     */
    fun onNextClicked() {

        AudioEngine.instance?.play(R.string.sound_select)

        BirthdayUtil.showBirthdayConfirmationDialog(
            activity = this,
            messagesManager = messagesManager,
            analyticsTracker = mobilePresenter.analyticsTracker,
            disposables = disposables,
            birthDate = birthDate,
            onPositiveClick = { presenter.validateBirthdate() },
            onNegativeClick = { }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val isHandled: Boolean
        // The home or up arrow notifies the presenter before going back and consumes the event.
        if (item.itemId == android.R.id.home) {
            presenter.handleBackClick()
            onBackPressed()
            isHandled = true
        } else {
            isHandled = super.onOptionsItemSelected(item)
        }
        return isHandled
    }

    override fun setToolbarVisibility(profileFlowType: ProfileFlowType) {
        // CREATE and EDIT both show the toolbar and hide the inline skip button, but EDIT also
        // hides the skip menu item; PROMPT hides the toolbar and shows the inline skip button
        // instead.
        when(profileFlowType) {
            ProfileFlowType.CREATE ->  showCreateToolbar()
            ProfileFlowType.PROMPT -> showPromptToolbar()
            ProfileFlowType.EDIT -> showSettingsToolbar()
        }
    }

    override fun setButtonsState(flowType: ProfileFlowType) {
        setToolbarVisibility(flowType)
    }

    override fun showDatePickerDialog(birthdateCalendar: Calendar) {
        // The picker is limited to the range from getMinimumDate to getMaximumDate, and it reports
        // back through this activity's onDateSet.
        val datePicker = MobileDatePicker.newInstance(getMinimumDate(), getMaximumDate(), this)
        datePicker.show(supportFragmentManager,MobileDatePicker::class.java.toString())
    }

    override fun updateBirthdateEntryField(birthdateCalendar: Calendar) {
        val formattedDate = formatDate(date = birthdateCalendar.time)
        // The !! requires formatDate to return a value here; a null would throw before the field
        // updates.
        presenter.formatChosenDate(formattedDate!!)
        // Next is enabled only when the formatted text is non-empty and the presenter reports the
        // chosen date as valid.
        loadButtonState(formattedDate.isNotEmpty() && presenter.isChosenDateValid)
        birthdateEntryDate.setText(formattedDate)
    }

    private fun configureTextField() {
        // Restores the earlier input into the field; nothing is set when there is no prior input
        // or it cannot be formatted.
        val previousSelection = presenter.currentUserInput
        previousSelection?.let {
            formatDate(it)?.let { newDate -> birthdateEntryDate.setText(newDate) }
        }
    }

    override fun errorMessage() {
        //No-op
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_birthdate_entry
    }

    override fun loadTextSelectColor(color: Int) {
        birthdateEntryNextButton.setTextColor(color)
    }

    override fun setGroupAppTheme(profile: User.Group) {
        setAppTheme(profile)
    }

    override fun setProfileBirthdateHint(hint: String) {
        birthdateEntryDate.hint = hint
    }
}
