/*
 * Presents a related-shows tile group and sends page-exit and click events to the analytics
 * tracker. Each event carries a copy of the layout data with its module replaced by the
 * related-shows group, so the stored layout data itself stays unchanged. By default the collection
 * name is the layout data's collection title.
 */
package com.evtetec.datg.android.starlord.show.related

import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.nebula.pluto.model.Show
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

class RelatedShowsPresenter(override val view: RelatedShows.View,
																										override val relatedShows: TileGroup,
																										override val navigator: Navigator,
																										private val analyticsLayoutData: AnalyticsLayoutData,
																										override val analyticsTracker: AnalyticsTracker,
																										override val collectionName: String? = analyticsLayoutData.collectionTitle): RelatedShows.Presenter {

	/**
	 * This flag starts as false for this presenter.
	 */
	override var shouldTrackPageView = false

	override fun trackPageExit() {
		analyticsTracker.trackShowPageExit(analyticsLayoutData.copy(module = relatedShows))
	}

	/**
	 * The module argument is not used, and the event always reports relatedShows as its module.
	 */
	override fun trackShowClick(show: Show, module: LayoutModule, position: Int) {
		analyticsTracker.trackShowClick(show, position, analyticsLayoutData.copy(module = relatedShows))
	}

	override fun trackClick(ctaText: String) {
		analyticsTracker.trackClick(ctaText, analyticsLayoutData.copy(module = relatedShows))
	}
}
