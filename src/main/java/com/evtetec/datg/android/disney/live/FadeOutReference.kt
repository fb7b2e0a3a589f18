/*
 * Adapts a view into a no-argument function that calls fadeOut on that view when invoked.
 */
package com.evtetec.datg.android.disney.live

import android.view.View
import com.evtetec.datg.android.starlord.common.extensions.fadeOut

internal class FadeOutReference(private val view: View) : () -> Unit {
    override fun invoke() = view.fadeOut()
}
