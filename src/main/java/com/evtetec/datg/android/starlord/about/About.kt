package com.evtetec.datg.android.starlord.about

import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView

/**
 * Contract between the About screen and its presenter.
 */
interface About {
    interface View : PageView {
        fun updateAppInfo(appNameAndVersion: String)
        fun updateCopyrightYear(aboutPublishText: String)
        fun onDataSetChanged()
    }

    interface Presenter : PagePresenter {
        fun init()
        fun destroy()
        fun goToLink(link: String, text: String)
        /**
         * Opens the Nielsen link; unlike goToLink, the presenter supplies the target itself.
         */
        fun gotToNielsenLink()
    }
}
