/*
 * Contract between the hero page and its presenter: the presenter loads a channel layout, pushes
 * the hero image and call to action to the view, and handles hero link navigation.
 */
package com.evtetec.datg.android.starlord.home.hero

import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.common.ui.TilePagePresenter
import io.reactivex.Observable

interface Hero {

    interface View : PageView {
        fun showImage(imageUrl: String?)
        fun showCTA(title: String?, text: String, accent: String)
        fun showExternalLinkWarning(onConfirm: () -> Unit)
    }

    interface Presenter : TilePagePresenter {
        fun loadChannel(resource: String)
        fun destroy()
        fun goToLink(): Observable<Any>
    }
}
