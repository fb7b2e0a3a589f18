/*
 * Function object that fades out the given view when invoked, usable as a callback.
 */
package com.evtetec.datg.android.disneynow.live

import com.evtetec.datg.android.starlord.common.extensions.fadeOut

internal class LivePlayerFragmentChannelFadeOut(private val view: android.view.View): () -> Unit {
    override fun invoke() {
        view.fadeOut()
    }
}
