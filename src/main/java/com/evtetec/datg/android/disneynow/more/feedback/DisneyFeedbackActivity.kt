/*
 * Android screen for sending feedback, built on a shared feedback activity and acting as the view
 * for a presenter. onCreate reads an optional Layout from the intent, fills the field lists and
 * maps, then builds a Dagger subcomponent through DisneyFeedbackModule, which receives this view
 * and that layout and injects the presenter. After that it wires the field listeners and the
 * birthdate picker. From then on the presenter drives the screen through close, the error methods,
 * theme and background. errorList is shared state: setup fills it, and displayError and
 * clearErrors read it by index.
 */
package com.evtetec.datg.android.disneynow.more.feedback

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.common.extension.showGenericErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.starlord.common.extensions.DialogValues
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.help.feedback.FeedbackActivity
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import javax.inject.Inject

class DisneyFeedbackActivity : FeedbackActivity(), DisneyFeedback.View {

    companion object {
        /**
         * Key for the Layout extra; newIntent writes it and onCreate reads it back as a
         * Parcelable.
         */
        private const val EXTRA_ARG_LAYOUT = "com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackActivity.layout"
        private const val TAG = "DisneyFeedbackActivity"

        /**
         * A null layout is stored under the key as null and reaches the module as null.
         */
        fun newIntent(context: Context, layout: Layout?) = Intent(context, DisneyFeedbackActivity::class.java).apply {
            putExtra(EXTRA_ARG_LAYOUT, layout)
        }
    }

    /**
     * Set by inject() in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var disneyPresenter: DisneyFeedback.Presenter

    private var layout: Layout? = null
    /**
     * Links each of the three text fields to the label that setUpListeners passes to both its
     * click and focus listeners.
     */
    private val editableComponentWithClickText = mutableMapOf<EditText, String>()
    private val defaultList = mutableListOf<String>()
    /**
     * Links the same EditText instances as editableComponentWithClickText to the field names from
     * string resources.
     */
    private val editableComponentWithField = mutableMapOf<EditText, String>()
    /**
     * These are lazy, so the resource strings are loaded on first use, which setUpList triggers
     * during onCreate.
     */
    private val feedbackEmailField by lazy { resources.getString(R.string.feedback_email_field) }
    private val feedbackConfirmEmailField by lazy { resources.getString(R.string.feedback_confirm_email_field) }
    private val feedbackMessageField by lazy { resources.getString(R.string.feedback_message_field) }
    /**
     * Error prompts kept in the index order that setup adds them.
     */
    private val errorList = mutableListOf<TextView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
        // This is read before inject() because the module keeps the layout it is given when it is
        // built.
        layout = intent.extras.getParcelable<Layout>(EXTRA_ARG_LAYOUT)
        setUpList()
        // This must run before setUpListeners, which loops over the map; on an empty map no
        // listeners would be added.
        setUpMap()
        inject()
        isABCApp = false
        setUpListeners()
        setUpBirthdatePicker()
    }

    override fun onBackPressed() {
        // The presenter gets the "back" label before the base activity handles the back press.
        disneyPresenter.handleFeedbackItemClick("back")
        super.onBackPressed()
    }

    override fun onDestroy() {
        disneyPresenter.onDestroy()
        super.onDestroy()
    }

    override fun close() {
        // All three dialog texts come from the presenter; only the positive action finishes the
        // activity, so the screen stays open until the user confirms.
        val header = disneyPresenter.retrieveDialogComponent(DialogValues.HEADER)
        val message = disneyPresenter.retrieveDialogComponent(DialogValues.MESSAGE)
        val button = disneyPresenter.retrieveDialogComponent(DialogValues.POSITIVE)

        this.showMessageDialog(
                title = header,
                message = message,
                positive = button,
                positiveAction = { finish() }
        )
    }

    override fun showNoInternetConnectionError() = showNoInternetConnectionErrorMessage()

    override fun showGenericErrorDialog() = showGenericErrorMessage()

    override fun setUpSendFeedback() {
        findViewById<Button>(R.id.disneySendFeedback).setOnClickListener { sendFeedback() }
    }

    override fun setUpTheme(userProfile: User.Group) = setAppTheme(userProfile)

    override fun setBackground(assetURL: String?) {
        // A null URL leaves the background as it was. DiskCacheStrategy.DATA keeps the fetched
        // source data in Glide's disk cache.
        assetURL?.let {
            Glide.with(this)
                    .load(assetURL)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(findViewById<ImageView>(R.id.feedbackBackground))
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_feedback)
    }

    override fun setUpListeners() {
        // Each field gets both listeners with its own label, for example "email" for the email
        // field.
        editableComponentWithClickText.forEach { (editText, ctaText) ->
            editText.apply {
                addClickListeners(this, ctaText)
                addFocusChangeListeners(this, ctaText)
            }
        }
    }

    override fun setup() {
        // The order is the base's indices, which displayError is called with: 0 topic, 1 birthdate,
        // 2 age, 3 email, 4 confirm email, 5 message.
        errorList.add(findViewById<TextView>(R.id.feedbackTopicPrompt))
        errorList.add(findViewById<TextView>(R.id.feedbackEnterBirthdatePrompt))
        errorList.add(findViewById<TextView>(R.id.feedbackBirthdateAgePrompt))
        errorList.add(findViewById<TextView>(R.id.feedbackEnterEmailPrompt))
        errorList.add(findViewById<TextView>(R.id.feedbackReEnterEmailPrompt))
        errorList.add(findViewById<TextView>(R.id.feedbackEnterMessagePrompt))
    }

    override fun displayError(index: Int) {
        // An index outside 0..5, or a call before setup() has filled the list, throws.
        errorList[index].setVisible(true)
    }

    override fun clearErrors() {
        errorList.forEach { it.setVisible(false) }
    }

    override fun setFeedbackSpinner() {
        super.setFeedbackSpinner()
    }

    override fun getItemFeedbackSpinner() = R.layout.item_feedback_spinner

    /**
     * The cast throws ClassCastException if the application component isn't a
     * DisneyApplicationComponent; plus() creates the subcomponent that provides disneyPresenter.
     */
    private fun inject() = (getApplicationComponent() as DisneyApplicationComponent).plus(DisneyFeedbackModule(this, layout)).inject(this)

    private fun setUpMap() {
        // Each findViewById returns the same view instance here and at the matching line below, so
        // both maps share their keys.
        editableComponentWithClickText[findViewById<EditText>(R.id.feedbackEmailEditText)] = "email"
        editableComponentWithClickText[findViewById<EditText>(R.id.feedbackEmailConfirmationEditText)] = "email confirmation"
        editableComponentWithClickText[findViewById<EditText>(R.id.feedbackYourFeedbackEditText)] = "feedback text"

        editableComponentWithField[findViewById<EditText>(R.id.feedbackEmailEditText)] = feedbackEmailField
        editableComponentWithField[findViewById<EditText>(R.id.feedbackEmailConfirmationEditText)] = feedbackConfirmEmailField
        editableComponentWithField[findViewById<EditText>(R.id.feedbackYourFeedbackEditText)] = feedbackMessageField
    }

    /**
     * The birthdate is picked, as on the birthdate screen, and written in the form the presenter
     * reads ("MMMM dd, yyyy").
     */
    private fun setUpBirthdatePicker() {
        val birthdate = findViewById<EditText>(R.id.feedbackBirthdateEditText)
        birthdate.setOnClickListener {
            // The picker always opens at today's date, not at a date already entered.
            val today = Calendar.getInstance()
            // The callback's month is zero-based, as GregorianCalendar expects. Picking 5 March
            // 2010 gives month 2 and the text "March 05, 2010", with English month names because
            // of Locale.US.
            DatePickerDialog(this, { _, year, month, day ->
                birthdate.setText(SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(GregorianCalendar(year, month, day).time))
            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
        }
    }

    private fun setUpList() {
        // The order is email, confirmation, then message.
        defaultList.add(feedbackEmailField)
        defaultList.add(feedbackConfirmEmailField)
        defaultList.add(feedbackMessageField)
    }

}
