/*
 * Defines the contract between a related-shows page view and its presenter, which adds the tile
 * group, a collection name and a navigator to the tile-page behaviour.
 */
package com.evtetec.datg.android.starlord.show.related

import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.common.ui.TilePagePresenter
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

interface RelatedShows {
	interface View : PageView {

	}

	interface Presenter : TilePagePresenter {
		val relatedShows: TileGroup?
		val collectionName: String?
		val navigator: Navigator?
	}
}
