/*
 * Derives views of a Layout: the first module of a given type cast to its module class, the theme
 * with a given type string, and whether the layout is a show, movie or collection. Null modules or
 * themes give null, false or an empty list.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.pluto.model.Image
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.GamePlayer
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.Menu
import com.evtetec.datg.nebula.pluto.model.module.RedeemReward
import com.evtetec.datg.nebula.pluto.model.module.RedeemSurprise
import com.evtetec.datg.nebula.pluto.model.module.Schedule
import com.evtetec.datg.nebula.pluto.model.module.UserPoints

val Layout.gameModule: GamePlayer?
    get() = modules?.firstOrNull { it.type == LayoutModuleType.GAME_PLAYER } as? GamePlayer

/**
 * Drops modules that lack a title or content, as judged by isNullOrEmptyOrNoTitle; a null module
 * list becomes an empty list.
 */
val Layout.nonEmptyModules: List<LayoutModule>
    get() = modules?.filterNot { it.isNullOrEmptyOrNoTitle } ?: emptyList()

val Layout.backgroundTheme: Theme?
    get() = themes?.firstOrNull { it.type == "background" }

val Layout.endCardShowThumbnail: Image?
    get() = themes?.firstOrNull { it.type == "endcard" }?.images?.getFirstImage("endcard")

/**
 * A movie layout whose show has an id still gives false, because isShow needs the type "Show".
 */
val Layout.hasValidShowId: Boolean
    get() = isShow && show?.id != null

val Layout.heroTheme: Theme?
    get() = themes?.firstOrNull { it.type == "hero" }

/**
 * The is-check inside the search skips a MENU-typed module of another class and keeps looking,
 * whereas gameModule stops at the first GAME_PLAYER match and returns null if that match is not a
 * GamePlayer.
 */
val Layout.menuModule: Menu?
    get() = modules?.firstOrNull { it.type == LayoutModuleType.MENU && it is Menu } as? Menu

val Layout.playerModule: LayoutModule?
    get() = modules?.firstOrNull { it.type == LayoutModuleType.VIDEO_PLAYER }

val Layout.redeemRewardModule: RedeemReward?
    get() = modules?.firstOrNull { it.type == LayoutModuleType.REDEEM_REWARD } as? RedeemReward

val Layout.redeemSurpriseModule: RedeemSurprise?
    get() = modules?.firstOrNull { it.type == LayoutModuleType.REDEEM_SURPRISE } as? RedeemSurprise

val Layout.scheduleModule: Schedule?
    get() = modules?.firstOrNull { it.type == LayoutModuleType.SCHEDULE && it is Schedule } as? Schedule

val Layout.userPointsModule: UserPoints?
    get() = modules?.firstOrNull { it.type == LayoutModuleType.USER_POINTS } as? UserPoints

/**
 * A layout with both a show and a collection is not a collection.
 */
val Layout.isCollection: Boolean
    get() = (show == null && collection != null)

val Layout.isMovie: Boolean
    get() = show?.type?.equals("Movie", ignoreCase = true) == true

val Layout.isShow: Boolean
    get() = show?.type?.equals("Show", ignoreCase = true) == true
