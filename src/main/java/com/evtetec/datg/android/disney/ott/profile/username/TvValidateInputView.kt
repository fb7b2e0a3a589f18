/*
 * A ValidateInputView for TV that turns off speech in both constructors and uses the OTT layout.
 * Its input subscription only clears the error text on each emission and logs errors. It also
 * exposes the inner TvValidateEditText by id for coloring and focus.
 */
package com.evtetec.datg.android.disney.ott.profile.username

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.username.ValidateInputView
import com.evtetec.datg.groot.Groot

class TvValidateInputView : ValidateInputView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        enableSpeech(false)
    }

    override fun setupInputDisposable() {
        // Every emission from inputSubject blanks errorText. A stream error is logged under TAG.
        inputSubject.subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({
                errorText.text = ""
            }, {
                Groot.error(TAG, "Error getting input message", it)
            })
    }

    constructor(defStyleAttr: Int, context: Context, attrs: AttributeSet?) : super(context, attrs) {
        enableSpeech(false)
        // This constructor also sets layoutResource to the OTT layout.
        layoutResource = R.layout.view_validate_input_ott
    }

    override val validateLayoutResource: Int get() = R.layout.view_validate_input_ott

    fun setTextColor(@ColorInt newColor: Int) {
        findViewById<TvValidateEditText>(R.id.validateInputEditTextView).setTextColor(newColor)
    }

    /**
     * Looked up on every access. It is null when the inflated layout has no view with this id.
     */
    val validateInputEditTextView: TvValidateEditText?
        get() = findViewById(R.id.validateInputEditTextView)

    companion object {
        private const val TAG = "TvValidateInputView"
    }
}
