/*
 * Supplies the Nielsen legal page's presenter to a fragment-scoped Dagger component. The view and
 * layout come from the module's constructor and are combined with injected managers into a
 * TvDisneyNielsenPresenter, exposed as LegalInformation.Presenter.
 */
package com.evtetec.datg.android.disney.ott.more.nielsen

import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.more.legalinformation.LegalInformation
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides

@Module
class DisneyNielsenModule(private val view: LegalInformation.View, private val layout: Layout?) {

    /**
     * Arguments are reordered to the presenter's constructor order, and its schedulers keep their
     * io and main-thread defaults.
     */
    @Provides
    @FragmentScope
    fun provideNielsenPresenter(messagesManager: DisneyMessages.Manager,
                                profileManager: Profile.Manager,
                                analyticsTracker: AnalyticsTracker,
                                contentManager: Content.Manager): LegalInformation.Presenter =
            TvDisneyNielsenPresenter(layout, messagesManager, profileManager, contentManager, view, analyticsTracker)

}
