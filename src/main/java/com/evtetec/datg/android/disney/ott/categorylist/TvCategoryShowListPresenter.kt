/*
 * Routes the base presenter's category-logo and sponsorship-logo callbacks through a
 * TvCategoryHeaderHandler, so the TV view's addHeaderItem runs only after both have arrived, in
 * either order. The handler's fetched flags last as long as this presenter. By default, work is
 * subscribed on the io scheduler and observed on the main thread, and both schedulers are handed
 * straight to CategoryListPresenter.
 */
package com.evtetec.datg.android.disney.ott.categorylist

import android.content.Context

import com.evtetec.datg.android.disney.categorylist.CategoryListPresenter
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.pluto.model.MenuItem

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TvCategoryShowListPresenter(
    context: Context,
    profileManager: Profile.Manager,
    contentManager: Content.Manager,
    navigator: Disney.Navigator,
    publishManager: Publish.Manager,
    private val tvView: TvCategoryShowsList.View,
    menuItem: MenuItem,
    videoProgressRepository: VideoProgressRepository,
    authManager: Authentication.Manager,
    analyticsTracker: AnalyticsTracker,
    messagesManager: TvDisneyMessages.Manager,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : CategoryListPresenter(context, profileManager, contentManager, navigator, publishManager, tvView, menuItem, videoProgressRepository, authManager, analyticsTracker, messagesManager = messagesManager, subscribeOn = subscribeOn, observeOn = observeOn) {

    /**
     * One handler per presenter: a logo reported first is stored here and shown together with the
     * sponsor once that arrives.
     */
    private val tvCategoryHeaderHandler = TvCategoryHeaderHandler()

    override fun loadCategoryLogo(url: String?) {
        tvCategoryHeaderHandler.resourceFetched(TvCategoryHeaderHandler.ResourceFetched.CATEGORY_LOGO, tvView::addHeaderItem, url)
    }

    override fun loadSponsorShipLogo(ad: Ad?) {
        tvCategoryHeaderHandler.resourceFetched(TvCategoryHeaderHandler.ResourceFetched.SPONSOR, tvView::addHeaderItem, ad)
        // Focus is requested after every sponsorship result, even while the header is still
        // waiting for the category logo.
        tvView.requestFocus()
    }

}
