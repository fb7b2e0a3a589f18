/*
 * Forwards each system UI visibility change value to the wrapped Kotlin function.
 */
package com.evtetec.datg.android.starlord.player

import android.view.View

class SystemUiVisibilityChangeListener(private val function: (Int) -> Unit): View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        function(visibility)
    }
}
