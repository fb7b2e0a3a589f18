/*
 * Declares the contract for a category list screen, split into a view, a presenter and a provider
 * of integer resource ids. The view extends the tile and permission views, the presenter extends
 * the playlist and ad-impression presenters, and the provider supplies the ids for the screen's
 * widgets.
 */
package com.evtetec.datg.android.disney.categorylist

import com.evtetec.datg.android.disney.common.MultipleTiles
import com.evtetec.datg.android.disney.common.presenters.AdImpression
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.pluto.model.module.AdMarker

interface CategoryList {

    interface View : MultipleTiles.View, Permissions.View {

        fun loadHeader(data: Any)
        fun loadCategoryLogo(url: String?)
        fun loadSponsorshipLogo(ad: Ad?)
        /**
         * Requires a non-null AdMarker, while loadSponsorshipLogo accepts a null Ad.
         */
        fun loadGoogleSponsorshipLogo(adMarker: AdMarker)
        fun clearTiles()
        /**
         * Both arguments default to null, so callers may pass only a title, only a message or
         * neither.
         */
        fun showErrorMessage(title: String? = null, message: String? = null)
        fun loadMessage(message: String? = null)
        fun toggleLoadingState(show: Boolean)

        fun focused(focused: Boolean)
    }

    interface Presenter : BasePlaylist.Presenter, AdImpression.Presenter {

        /**
         * The position is nullable, so implementations must handle a missing tab position.
         */
        fun positionInTab(position: Int?)

        fun reloadPage()

        fun broadcastTheme(useTransparentTheme: Boolean)

        fun onTileAnimationFinished()
    }

    interface ViewProvider {

        val categoryLayoutRes: Int

        val progressLoadingRes: Int

        val messageTextViewRes: Int

        val errorTextViewRes: Int

        val tileGroupRecycleViewRes: Int

        val minimumTileCountRes: Int

        val sponsorshipLayoutRes: Int

        val sponsoredByTextRes: Int

        val filterImageViewRes: Int

        val sponsorImageViewRes: Int

        val disneyNowLogoRes: Int

        /**
         * Only this id has a default getter, which returns 0, so implementers may omit it; every
         * other id must be supplied.
         */
        val liveErrorLayoutRes: Int
            get() = 0
    }
}
