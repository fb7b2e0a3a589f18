/*
 * Passes each system UI visibility change from a View straight to the given function.
 */
package com.evtetec.datg.android.starlord.live

import android.view.View

internal class SystemUiVisibilityChangeListener(private val function: (Int) -> Unit) :
    View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        function(visibility)
    }
}
