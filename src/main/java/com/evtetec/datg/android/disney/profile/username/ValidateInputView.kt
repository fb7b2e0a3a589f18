package com.evtetec.datg.android.disney.profile.username

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.groot.Groot
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * A customizable [View] that displays an input field with support for speech intents including
 * a clear button, error text, input text filters, focus on input and hints.
 *
 */
open class ValidateInputView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), Username.Input {
    override val inputSubject: PublishSubject<String> = PublishSubject.create()
    override val speechSubject: PublishSubject<Unit> = PublishSubject.create()
    private val errorSubject: PublishSubject<String> = PublishSubject.create()

    override var maxLength: Int = 0

    /**
     * Stored by setTextToUppercase but never read anywhere in this class.
     */
    private var toUppercase: Boolean = true
    protected val subscribeOn = Schedulers.io()
    protected val observeOn = AndroidSchedulers.mainThread()

    // region bound views
    private val clearButton: ImageView
    private val speechButton: ImageView
    protected val editText: EditText
    protected val errorText: TextView
    // endregion

    open val validateLayoutResource: Int
        get() = R.layout.view_validate_input

    /**
     * The base constructor runs before this subclass override is initialized, so layoutResource
     * reads the open property while a subclass's state is still unset.
     */
    @Suppress("LeakingThis")
    protected var layoutResource: Int = (pendingLayoutResource ?: validateLayoutResource).also { pendingLayoutResource = null }

    /**
     * The given layout resource is handed to the init block before it runs, so it is the layout
     * that gets inflated.
     */
    constructor(@LayoutRes layoutResource: Int, context: Context, attrs: AttributeSet?): this(context.also { pendingLayoutResource = layoutResource }, attrs) {
        // keep the given layout resource recorded
        this.layoutResource = layoutResource
    }

    init {
        // inflate the layout given by layoutResource
        ViewGroup.inflate(context, layoutResource, this)

        // The resource value overwrites the default of 0. Setting maxLength on its own does not
        // add a length filter to editText.
        maxLength =  resources.getInteger(R.integer.profile_username_input_max_input)

        // bind the views
        clearButton = findViewById<ImageView>(R.id.validateInputClearButton)
        speechButton = findViewById<ImageView>(R.id.validateInputSpeechButton)
        editText = findViewById<EditText>(com.evtetec.datg.videoplatforms.android.watchdc.R.id.validateInputEditTextView)
        errorText = findViewById<TextView>(R.id.validateInputErrorTextView)

        // The subscriptions are made before the text listener is added, so no text change can
        // reach inputSubject before anything is observing it.
        setupErrorDisposable()
        setupInputDisposable()
        enableSpeech(true)
        setTextChangedListener()

        // click listeners
        clearButton.setOnClickListener { clearInput() }
        speechButton.setOnClickListener { speechSubject.onNext(Unit) }
    }

    private fun setupErrorDisposable() {
        // Errors are shown on the main thread because errorText is a view. Calls to broadcastError
        // can therefore come from any thread.
        errorSubject.subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        { message: String ->
                            errorText.text = message
                        },
                        { e -> Groot.error(TAG, "Error getting error message", e)
                        }
                )
    }

    /**
     * Shows the speech button only if an activity can handle speech recognition.
     *
     * @param show a [Boolean] that determines the visibility of the speech button
     */
    protected fun enableSpeech(show: Boolean) {
        val packageManager = context.packageManager
        // An empty result means no installed activity can handle speech recognition.
        val activities = packageManager.queryIntentActivities(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0)

        // only show the speech button if there is an intent available
        if (activities.isNotNullOrEmpty()) {
            speechButton.setVisible(show)
            speechButton.isEnabled = true
        } else {
            speechButton.setVisible(false)
            speechButton.isEnabled = false
        }
    }

    /**
     * Sets the given input and moves the cursor to its end.
     *
     */
    override fun setInput(input: String) {
        // setText triggers the TextWatcher, so inputSubject emits the new input.
        editText.setText(input)
        // The cursor goes to the end of the text as the input filters left it.
        editText.setSelection(editText.text.length)
    }

    override fun setInputFilters(filters: List<InputFilter>) {
        // This replaces every existing filter, including any from the layout, rather than adding
        // to them.
        editText.filters = filters.toTypedArray()
    }

    /**
     * Set a listener to watch for changes in input. If the input isn't empty then show the clear
     * button and hide the speech button. If the input is empty then show the speech button
     * and hide the clear button.
     *
     */
    open fun setupInputDisposable() {
        inputSubject.subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        { input: String? ->
                            val isEmpty = input.isNullOrEmpty()
                            clearButton.setVisible(!isEmpty)
                            // Speech is offered only while the field is empty. Once text exists,
                            // the clear button takes its place.
                            enableSpeech(isEmpty)
                            // Any text edit wipes the previous error message, so an error stays
                            // visible only until the input changes.
                            errorText.text = ""
                        },
                        { e ->
                            Groot.error(TAG, "Error getting input message", e)
                        }
                )
    }

    /**
     * Set the input to an empty string to clear the editText field.
     *
     */
    private fun clearInput() {
        // This fires afterTextChanged with an empty string, so inputSubject hides the clear button
        // again.
        editText.setText("")
    }

    override fun broadcastError(error: String) {
        errorSubject.onNext(error)
    }

    override fun setClickListener(listener: View.OnClickListener) {
        editText.setOnClickListener(listener)
    }

    override fun setClickableProperty(clickable: Boolean) {
        editText.isClickable = clickable
    }

    override fun setEditorListener(listener: TextView.OnEditorActionListener) {
        editText.setOnEditorActionListener(listener)
    }

    override fun setFocusableProperty(focusable: Boolean) {
        editText.isFocusable = focusable
    }

    override fun setInputHint(hint: String) {
        editText.hint = hint
    }

    open fun setTextChangedListener() {
        editText.addTextChangedListener(ValidateInputTextChangeListener())
    }

    override fun setTextToUppercase(toUppercase: Boolean) {
        this.toUppercase = toUppercase
    }

    private inner class ValidateInputTextChangeListener : TextWatcher {

        override fun afterTextChanged(editable: Editable) {
            // The whole current text is emitted after each edit, with no deduplication, so it can
            // repeat for the same value.
            inputSubject.onNext(editable.toString())
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) { }

    }

    companion object {
        private const val TAG = "ValidateInputView"
        private var pendingLayoutResource: Int? = null
    }

}
