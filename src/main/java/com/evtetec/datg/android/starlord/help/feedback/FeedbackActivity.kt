/*
 * Runs a feedback form screen: a topic spinner and text fields whose labels, options and error
 * messages come from a layout module handed to updateScreen, with input and analytics events
 * forwarded to an injected presenter. onCreate binds views and fills editTextLayoutList in a fixed
 * order before injecting, restoring and initialising the presenter, then attaches listeners that
 * iterate that list. updateScreen fills arraySpinner from a DropdownField or from a fallback pair
 * of strings, and it records each field's error message by position. sendFeedback checks the
 * spinner position, reads four text fields and passes the chosen option id to the presenter.
 */
package com.evtetec.datg.android.starlord.help.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.hideKeyboard
import com.evtetec.datg.android.starlord.common.extensions.isNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.showGenericErrorDialog
import com.evtetec.datg.android.starlord.common.extensions.showNoInternetConnectionErrorDialog
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.DropdownField
import com.evtetec.datg.nebula.pluto.model.DropdownOption
import com.evtetec.datg.nebula.pluto.model.TextField
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

open class FeedbackActivity : CommonBaseActivity(), Feedback.View {

    @Inject
    lateinit var presenter: Feedback.Presenter
    /**
     * Set by onUserInteraction and never reset; it suppresses spinner-item and focus tracking for
     * selections and focus changes that happen before the user touches the screen.
     */
    protected var userInteracted: Boolean = false
    /**
     * Replaced by the DropdownField's options; option i sits at spinner position i + 1.
     */
    protected var optionsList = mutableListOf<DropdownOption>()
    protected var feedbackSpinner: Spinner? = null
    /**
     * Order is spinner, birthdate, email, confirmation and feedback parents; updateFields and
     * displayError index straight into it, and clearErrors walks it.
     */
    private var editTextLayoutList = mutableListOf<TextInputLayout>()
    /**
     * Holds one errorMessage per content field in content order, the dropdown included, so it
     * shares indices with the fields.
     */
    private var editTextErrorList = mutableListOf<String>()
    /**
     * Analytics label per layout; the spinner and birthdate layouts have no entry, so their
     * lookups yield null.
     */
    private var editableComponentWithText = mutableMapOf<TextInputLayout, String>()
    /**
     * True only when the fallback topic list is shown; sendFeedback then sends an empty topic id.
     */
    private var defaultOption: Boolean  = false
    protected val arraySpinner = mutableListOf<String>()
    protected val subscribeOn: Scheduler = Schedulers.io()
    protected val observeOn: Scheduler = AndroidSchedulers.mainThread()
    protected var isABCApp = true

    companion object {
        private val TAG = "FeedbackActivity"

        fun newIntent(context: Context) = Intent(context, FeedbackActivity::class.java)

        const val TOPIC_INDEX = 0
        const val BIRTHDATE_INDEX = 1
        const val BIRTHDATE_AGE_INDEX = 2
        const val EMAIL_INDEX = 3
        const val EMAIL_CONFIRMATION_INDEX = 4
        const val MESSAGE_INDEX = 5
    }

    /**
     * setup must run before setUpListeners, which iterates the list it fills, and inject must run
     * before any presenter call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView()
        setFeedbackSpinner()

        setUpSupportActionBar(findViewById<Toolbar>(R.id.feedbackToolbar))
        setup()
        inject()
        presenter.restoreInstanceState(savedInstanceState)
        presenter.init()
        handleSpinnerTracking()
        setUpListeners()
        setUpSendFeedback()
    }

    /**
     * Passes this activity to FeedbackModule so the injected presenter talks back to this view.
     */
    private fun inject() {
        getApplicationComponent()
            .plus(FeedbackModule(this))
            .inject(this)
    }

    protected open fun setup() {
        editTextLayoutList.add(findViewById(R.id.feedbackSpinnerParent))
        editTextLayoutList.add(findViewById(R.id.feedbackBirthdateEditTextParent))
        editTextLayoutList.add(findViewById(R.id.feedbackEmailEditTextParent))
        editTextLayoutList.add(findViewById(R.id.feedbackEmailConfirmationEditTextParent))
        editTextLayoutList.add(findViewById(R.id.feedbackYourFeedbackEditTextParent))


        editableComponentWithText[findViewById(R.id.feedbackEmailEditTextParent)] = "email"
        editableComponentWithText[findViewById(R.id.feedbackEmailConfirmationEditTextParent)] = "email confirmation"
        editableComponentWithText[findViewById(R.id.feedbackYourFeedbackEditTextParent)] = "feedback text"
    }

    /**
     * Appends a prompt at position 0 and one default option at position 1; position 0 is rejected
     * as "no topic" in sendFeedback.
     */
    private fun updateDefaultDropDownField() {
        arraySpinner.add(getString(R.string.feedback_select_a_topic))
        arraySpinner.add(getString(R.string.feedback_default_option))
        defaultOption = true
        setUpSpinnerAdapter()
        feedbackSpinner?.invalidate()
    }

    /**
     * Example: options A and B give spinner entries [description, A, B]; picking B (position 2)
     * maps back to optionsList[1].
     */
    private fun updateDropdownField(it: DropdownField) {
        arraySpinner.add(it.description)
        optionsList = it.options
        for(topic  in it.options) {
            arraySpinner.add(topic.description)
        }
        setUpSpinnerAdapter()
        feedbackSpinner?.invalidate()
    }

    /**
     * index is the field's position in content.fields, so the content order must line up with
     * editTextLayoutList. Outside ABC mode the layout is shown; in ABC mode only its hint changes.
     */
    private fun updateFields(field: TextField, index: Int) {
        if(!isABCApp){
            editTextLayoutList[index].setVisible(true)
        } else {
            editTextLayoutList[index].hint = field.description
        }
    }

    override fun updateScreen(content: LayoutModule?) {
        if (content is com.evtetec.datg.nebula.pluto.model.module.Feedback) {
            if (content.fields.isNullOrEmpty()) {
                updateDefaultDropDownField()
            } else {
                content.fields.let {
                    // The error message is recorded before branching, so each field, dropdown or
                    // text, keeps its own slot in editTextErrorList.
                    it?.forEach { field ->
                        editTextErrorList.add(field.errorMessage)
                        if (field is DropdownField) {
                            updateDropdownField(field)
                        } else {
                            updateFields(field, it.indexOf(field))
                        }
                    }
                }
            }
        } else {
            updateDefaultDropDownField()
        }

        // Attached after the adapter is set, so later selections reach it.
        setupSpinnerListener()
        // In ABC mode the app bar title is the module type in lower case, and the greeting texts
        // fall back to null or an empty string when content is missing or not a Feedback module.
        if(isABCApp) {
            content?.type?.let { type ->
                findViewById<TextView>(R.id.feedbackAppBarTitle).text = type.toString().toLowerCase()
            }
            findViewById<TextView>(R.id.feedbackGreetingTextView).text = content?.title
            findViewById<TextView>(R.id.feedbackGreetingInfoTextView).text =
                (content as? com.evtetec.datg.nebula.pluto.model.module.Feedback)?.text ?: ""
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        userInteracted = true
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun setUpSendFeedback() {
        val sendFeedback = findViewById<ImageView>(R.id.sendFeedback)
        sendFeedback.setOnClickListener {
            sendFeedback()
        }
    }

    /**
     * The send click is tracked even when validation then fails; errors from a previous attempt
     * are cleared first.
     */
    protected fun sendFeedback() {
        presenter.handleFeedbackItemClick("send")
        clearErrors()
        // -1 means no item is selected, which happens when the adapter is still empty because no
        // content was loaded.
        if (feedbackSpinner?.selectedItemPosition == -1){
            showNoInternetConnectionError()
            return
        }
        if (feedbackSpinner?.selectedItemPosition == 0) {
            displayError(TOPIC_INDEX)
            return
        }
        
        val email = findViewById<EditText>(R.id.feedbackEmailEditText).text.toString()
        val confirmationEmail = findViewById<EditText>(R.id.feedbackEmailConfirmationEditText).text.toString()
        val feedback = findViewById<EditText>(R.id.feedbackYourFeedbackEditText).text.toString()
        val dateOfBirth = findViewById<EditText>(R.id.feedbackBirthdateEditText).text.toString()
        // If feedbackSpinner is null, both position checks above compare null and pass, and the
        // topic index falls back to 0.
        val selectedFeedbackTopic = if (defaultOption) {
            ""
        } else {
            // The first spinner entry is the field description, so options start at position 1
            val selectedTopic = feedbackSpinner?.selectedItemPosition?.let {
                if (it > 0) it - 1 else 0
            } ?: 0
            optionsList[selectedTopic].id
        }
        // Only the topic is checked here; the four text values go to the presenter as typed.
        presenter.submitFeedback(selectedFeedbackTopic, email, confirmationEmail, feedback, dateOfBirth)
    }

    protected open fun clearErrors() {
        editTextLayoutList.forEach{
            it.error = null
        }
    }

    override fun showNoInternetConnectionError(){
        showNoInternetConnectionErrorDialog { section ->
            presenter.trackClick(section)
        }
    }

    /**
     * Uses the same index into both lists; with no message, only the topic field gets a fallback
     * text and the others have their error cleared.
     */
    override fun displayError(index: Int) {
        // The fallback topic list comes without fields, and so without their error messages.
        editTextLayoutList[index].error = editTextErrorList.getOrNull(index)
            ?: if (index == TOPIC_INDEX) getString(R.string.feedback_select_a_topic) else null
    }

    /**
     * The activity finishes when the snackbar view detaches, so the confirmation is seen before
     * the screen closes.
     */
    override fun close() {
        val view = findViewById<LinearLayout>(R.id.feedbackTopLayout)
        val snackbar = Snackbar.make(view, R.string.feedback_send_confirmation, Snackbar.LENGTH_SHORT)
        snackbar.view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                finish()
            }
        })
        snackbar.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation goes through onBackPressed so that the page exit is tracked, and the call
        // still falls through to super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        presenter.trackPageExit()
        super.onBackPressed()
    }

    protected open fun setFeedbackSpinner() {
        feedbackSpinner = findViewById(R.id.feedbackSpinner)
    }

    protected open fun getItemFeedbackSpinner() = R.layout.item_feedback_spinner

    /**
     * The listener returns false so the spinner still handles the touch and opens. The keyboard is
     * hidden on every touch event, and a click is tracked only on ACTION_UP.
     */
    private fun handleSpinnerTracking() {
        feedbackSpinner?.setOnTouchListener { _, event ->
            hideKeyboard()
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    presenter.handleFeedbackItemClick("spinner")
                }
            }
            return@setOnTouchListener false
        }
    }

    private fun setupSpinnerListener() {
        feedbackSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (userInteracted) {
                    // The label comes from arraySpinner, so picking the prompt at position 0 is
                    // tracked with the prompt text.
                    presenter.handleFeedbackItemClick("spinner item " + arraySpinner[position])
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    protected fun addClickListeners(text: EditText?, description: String?) {
        text?.setOnClickListener {
            presenter.handleFeedbackItemClick(description)
        }
    }

    protected fun addFocusChangeListeners(text: EditText?, description: String?) {
        text?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && userInteracted) {
                presenter.handleFeedbackItemClick(description)
            }
        }
    }

    /**
     * Every layout except the spinner's gets click and focus tracking; the birthdate field is
     * tracked with a null description.
     */
    override fun setUpListeners() {
        editTextLayoutList.forEach { editText ->
            if (editText != findViewById<TextInputLayout>(R.id.feedbackSpinnerParent)) {
                addClickListeners(editText.editText, editableComponentWithText[editText])
                addFocusChangeListeners(editText.editText, editableComponentWithText[editText])
            }
        }
    }

    override fun setUpSpinnerAdapter() {
        // A new adapter is built on each call over the same arraySpinner list, so entries appended
        // earlier stay.
        val spinnerArrayAdapter = ArrayAdapter(this, getItemFeedbackSpinner(), arraySpinner)
        feedbackSpinner?.adapter = spinnerArrayAdapter
    }

    override fun setContentView() { setContentView(R.layout.activity_feedback) }

    override fun showGenericErrorDialog() {
        showGenericErrorDialog { section ->
            presenter.trackClick(section)
        }
    }
}
