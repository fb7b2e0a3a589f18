/*
 * Supplies the mobile view provider to the shared are-you-still-watching dialog through Dagger,
 * and gives the dialog a frameless style.
 */
package com.evtetec.datg.android.disneynow.common.ui.player

import android.os.Bundle
import com.evtetec.datg.android.disney.extensions.applicationComponent
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatchingDialogFragment
import javax.inject.Inject

class MobileAreYouStillWatchingDialogFragment : AreYouStillWatchingDialogFragment() {

    @Inject
    override lateinit var viewProvider: AreYouStillWatching.ViewProvider

    /**
     * Adds MobileAreYouStillWatchingModule to the application graph so that viewProvider gets
     * filled. The cast assumes the application component is a DisneyApplicationComponent; any
     * other component throws ClassCastException.
     */
    override fun inject() {
        (applicationComponent as DisneyApplicationComponent).plus(MobileAreYouStillWatchingModule()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when it is called before the dialog is created, and onCreate
        // runs before that point.
        setStyle(STYLE_NO_FRAME, R.style.AreYouStillWatching_Dialog)
    }
}
