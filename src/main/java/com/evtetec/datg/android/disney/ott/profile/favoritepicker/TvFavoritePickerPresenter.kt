/*
 * TV presenter for the favorite picker that extends the shared picker presenter and, on
 * initialization, pushes header, reset label and pick message text into the TV view. All strings
 * come from the messages manager. The pick message is the multiple-favorites template with its
 * number placeholder removed, so it shows no count until the view's counter update replaces it.
 */
package com.evtetec.datg.android.disney.ott.profile.favoritepicker

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.favoritepicker.FavoritePickerPresenter
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Work is subscribed on the IO scheduler and observed on the Android main thread by default.
 * Passing other schedulers changes where the base presenter runs and delivers its streams.
 */
class TvFavoritePickerPresenter(context: Context,
                                favoriteLayout: Layout,
                                userProfile: UserProfile,
                                profileFlowType: ProfileFlowType,
                                override val view: TvFavoritePicker.View,
                                contentManager: Content.Manager,
                                profileManager: Profile.Manager,
                                profileResiliencyManager: ProfileResiliency.Manager,
                                messagesManager: DisneyMessages.Manager,
                                navigator: Disney.Navigator,
                                publishManager: Publish.Manager,
                                analyticsTracker: AnalyticsTracker,
                                subscribeOn: Scheduler = Schedulers.io(),
                                observeOn: Scheduler = AndroidSchedulers.mainThread()) :
        FavoritePickerPresenter(context, favoriteLayout, userProfile, profileFlowType, view,
                contentManager, profileManager, profileResiliencyManager,
                messagesManager, navigator, publishManager, analyticsTracker, subscribeOn, observeOn) {

    companion object {
        private const val NUMBER_REPLACE = "[number]"
    }

    /**
     * super.initialize runs first so the base setup completes before the texts are loaded. For
     * example, a template "Pick [number] favorites" becomes "Pick  favorites", with the
     * placeholder dropped but its surrounding spaces kept.
     */
    override fun initialize() {
        super.initialize()
        view.loadHeaderText(messagesManager.getFavoritePickerHeader())
        view.loadResetButtonText(messagesManager.getFavoritePickerResetReset())
        view.loadPickMessageText(messagesManager.getFavoritePickerHeaderMultipleTemplate()
                .replace(NUMBER_REPLACE, ""))
    }
}
