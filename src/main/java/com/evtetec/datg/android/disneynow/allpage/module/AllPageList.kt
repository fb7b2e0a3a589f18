/*
 * Pairs view and presenter contracts for a tiled list screen: the view adds sponsorship setup and
 * error display to tile and permission views, and the presenter adds theme broadcasting.
 */
package com.evtetec.datg.android.disneynow.allpage.module

import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist
import com.evtetec.datg.android.disneynow.common.presenter.AdImpression
import com.evtetec.datg.android.disneynow.common.presenter.MultipleTiles
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.pluto.model.Theme

interface AllPageList {
	interface View : MultipleTiles.View, Permissions.View {
		/**
		 * Callers may pass only a theme; the ad and sponsor text default to null.
		 */
		fun prepareSponsorship(theme: Theme?, ad: Ad? = null, sponsorText: String? = null)
		fun showErrorMessage()
	}

	interface Presenter : BasePlaylist.Presenter, AdImpression.Presenter {
		fun broadcastTheme(broadcast: Boolean)
	}
}
