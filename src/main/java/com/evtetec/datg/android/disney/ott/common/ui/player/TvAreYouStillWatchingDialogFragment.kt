/*
 * TV variant of the are-you-still-watching dialog. Its view provider comes from dependency
 * injection, and the dialog is shown with a frameless style.
 */
package com.evtetec.datg.android.disney.ott.common.ui.player

import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatchingDialogFragment

import javax.inject.Inject

class TvAreYouStillWatchingDialogFragment : AreYouStillWatchingDialogFragment() {

    @Inject
    lateinit override var viewProvider: AreYouStillWatching.ViewProvider

    /**
     * Builds a subcomponent from the application component with TvAreYouStillWatchingModule and
     * injects this fragment, which fills viewProvider. The cast throws if the application
     * component is not a DisneyApplicationComponent.
     */
    override fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(TvAreYouStillWatchingModule())
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style takes effect because the dialog is built after onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AreYouStillWatching_Dialog)
    }
}
