/*
 * Callable that fades out the wrapped view, letting the junior fragment pass the fade as a
 * callback.
 */
package com.evtetec.datg.android.disneynow.live

import com.evtetec.datg.android.starlord.common.extensions.fadeOut

internal class LivePlayerJuniorFragmentChannelFadeOut(private val view: android.view.View): () -> Unit {
    override fun invoke() {
        view.fadeOut()
    }
}
