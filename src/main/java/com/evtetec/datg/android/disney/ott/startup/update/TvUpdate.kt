package com.evtetec.datg.android.disney.ott.startup.update

import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.startup.InitialNavigation

/**
 * Contract between the forced or optional update screen and its presenter.
 */
interface TvUpdate {

    interface View : InitialNavigation.View {
        /**
         * A null laterButton means the update is forced and the screen offers no way past it.
         */
        fun showUpdate(header: String, message: String, updateButton: String, laterButton: String?)
    }

    interface Presenter : PagePresenter {
        fun init()

        /**
         * Opens the store and closes the screen.
         */
        fun update()

        /**
         * Skips an optional update and goes on with the first navigation of the app.
         */
        fun later()

        fun destroy()
    }
}
