/*
 * Supplies the ShowsAz presenter to Dagger, built from the view passed to this module and the
 * repository named AppSideShowRepository.
 */
package com.evtetec.datg.android.starlord.showsaz

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.ui.search.repository.SearchableRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class ShowsModule(private val view: ShowsAz.View) {

    /**
     * Fragment scope gives one presenter per component instance, and the default schedulers and
     * empty tiles list of ShowsAzPresenter apply.
     */
    @FragmentScope
    @Provides
    fun provideShowsAzPresenter(
        navigator: Navigator,
        analyticsTracker: AnalyticsTracker,
        @Named("AppSideShowRepository") searchableRepository: SearchableRepository
    ): ShowsAz.Presenter =
        ShowsAzPresenter(navigator, analyticsTracker, view, searchableRepository)
}
