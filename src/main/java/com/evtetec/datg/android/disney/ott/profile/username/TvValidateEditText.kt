/*
 * An EditText that passes every key event reaching it before the IME to an optional single
 * listener. It always returns false, so normal key handling still happens afterwards.
 */
package com.evtetec.datg.android.disney.ott.profile.username

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText

class TvValidateEditText(context: Context, attrs: AttributeSet) : EditText(context, attrs) {

    private var keyImeChangeListener: KeyImeChange? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        keyImeChangeListener?.onKeyIme(keyCode, event)
        return false
    }

    fun setKeyImeChangeListener(listener: KeyImeChange) {
        // Replaces any previous listener.
        keyImeChangeListener = listener
    }

    interface KeyImeChange {
        fun onKeyIme(keyCode: Int, event: KeyEvent)
    }
}
