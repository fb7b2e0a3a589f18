/*
 * A Dagger module that holds the view, the related-shows tile group and the analytics layout data
 * given at construction. It combines them with an injected navigator and tracker to build the
 * presenter, with one instance per fragment scope.
 */
package com.evtetec.datg.android.starlord.show.related

import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import dagger.Module
import dagger.Provides

@Module
class RelatedShowsModule(private val view: RelatedShows.View, private val relatedShows: TileGroup, private val analyticsLayoutData: AnalyticsLayoutData) {

	@FragmentScope
	@Provides
	fun provideRelatedShowsPresenter(navigator: Navigator, analyticsTracker: AnalyticsTracker): RelatedShows.Presenter = RelatedShowsPresenter(view, relatedShows, navigator, analyticsLayoutData, analyticsTracker)
}
