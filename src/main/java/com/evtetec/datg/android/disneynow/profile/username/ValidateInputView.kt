/*
 * Implements Username.Input as a compound text field with an edit text, a clear button, a speech
 * button and an error label, and turns each text edit into an emission on inputSubject. Two
 * internal subscriptions drive the UI: input emissions toggle the clear and speech buttons and
 * wipe the error label, while errorSubject emissions set the label. Both deliver on the main
 * thread, so UI changes follow emissions asynchronously. Speech-button taps are only forwarded on
 * speechSubject.
 */
package com.evtetec.datg.android.disneynow.profile.username

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.constraintlayout.widget.ConstraintLayout
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.setVisible

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class ValidateInputView : ConstraintLayout, Username.Input {

    private val clearButton: ImageView
    private val editText: EditText
    private val errorText: TextView
    private val speechButton: ImageView
    /**
     * Takes the layout stored by the three-argument constructor and clears it at once, so a later
     * two-argument instance falls back to the default; property initializers run before the
     * constructor body, so inflate sees this value.
     */
    private var layoutResource: Int = (pendingLayoutResource ?: R.layout.view_validate_input).also { pendingLayoutResource = null }

    override var maxLength: Int = 0
    override val inputSubject: PublishSubject<String> = PublishSubject.create()
    override val speechSubject: PublishSubject<Unit> = PublishSubject.create()
    private val errorSubject: PublishSubject<String> = PublishSubject.create()

    private var toUppercase = true
    /**
     * Work is subscribed on the io scheduler, but UI changes are observed on the main thread.
     */
    private val subscribeOn = Schedulers.io()
    private val observeOn = AndroidSchedulers.mainThread()

    /**
     * Inflates layoutResource: the default layout, or the one handed over by the other
     * constructor before this one runs.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        inflate(context, layoutResource, this)
        maxLength = resources.getInteger(R.integer.profile_username_input_max_input)
        clearButton = findViewById(R.id.validateInputClearButton)
        speechButton = findViewById(R.id.validateInputSpeechButton)
        editText = findViewById(R.id.validateInputEditTextView)
        errorText = findViewById(R.id.validateInputErrorTextView)

        // Both subscriptions precede attaching the text listener because PublishSubject does not
        // replay, so emissions sent before subscribing would be lost.
        setupErrorSubscription()
        setupInputSubscription()

        enableSpeech(true)
        editText.addTextChangedListener(ValidateInputTextChangeListener())
        clearButton.setOnClickListener { clearInput() }
        speechButton.setOnClickListener { speechSubject.onNext(Unit) }
    }

    /**
     * The layout argument is handed to the delegated constructor, so it is the layout inflated.
     */
    constructor(layout: Int, context: Context, attr: AttributeSet?) : this(context.also { pendingLayoutResource = layout }, attr)

    override fun setInput(input: String) {
        // setText fires the text watcher, so the value is emitted on inputSubject and the buttons
        // update as if it were typed; the cursor then moves to the end.
        editText.setText(input)
        editText.setSelection(editText.text.length)
    }

    /**
     * The message reaches the label through errorSubject on the main thread; the next text change
     * clears it again.
     */
    override fun broadcastError(error: String) {
        errorSubject.onNext(error)
    }

    override fun setTextToUppercase(upper: Boolean) {
        toUppercase = upper
    }

    override fun setInputHint(hint: String) {
        editText.hint = hint
    }

    /**
     * Assigning the array replaces every filter set on the edit text before.
     */
    override fun setInputFilters(filters: List<InputFilter>) {
        editText.filters = filters.toTypedArray()
    }

    private fun clearInput() {
        // The watcher emits an empty string, which hides the clear button and lets the speech
        // button show again.
        editText.setText("")
    }

    // The speech button is only usable when a speech recognizer is installed
    @SuppressLint("NewApi")
    private fun enableSpeech(enable: Boolean) {
        val packageManager = context.packageManager
        val intentActivities = packageManager.queryIntentActivities(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0
        )
        // With a recognizer, visibility follows enable but the button stays enabled; without one,
        // it is hidden and disabled whatever enable is.
        when {
            intentActivities.isNotNullOrEmpty() -> {
                speechButton.setVisible(enable)
                speechButton.isEnabled = true
            }
            else -> {
                speechButton.setVisible(false)
                speechButton.isEnabled = false
            }
        }
    }

    private fun setupErrorSubscription() {
        errorSubject
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                { errorText.text = it },
                { Log.e(TAG, "Error getting error message", it) })
    }

    private fun setupInputSubscription() {
        inputSubject
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({
                // Buttons swap on emptiness: for "ab" the clear button shows and speech is hidden;
                // for "" the clear button hides and speech shows if a recognizer exists.
                clearButton.setVisible(it.isNullOrEmpty().not())
                enableSpeech(it.isNullOrEmpty())
                // Any edit wipes a previously broadcast error.
                errorText.text = ""
            }, {
                Log.e(TAG, "Error getting input message", it)
            })
    }

    private inner class ValidateInputTextChangeListener : TextWatcher {
        /**
         * Only the final text is used, emitted on every change, including programmatic setText
         * calls.
         */
        override fun afterTextChanged(editable: Editable) {
            inputSubject.onNext(editable.toString())
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    companion object {
        private const val TAG = "ValidateInputView"
        private const val AUDIO_PERMISSION = Manifest.permission.RECORD_AUDIO
        private var pendingLayoutResource: Int? = null
    }
}
