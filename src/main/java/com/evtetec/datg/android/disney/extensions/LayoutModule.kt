/*
 * Classifies layout modules: the game asset a game player offers, tile counts, emptiness, and
 * whether tiles are shows or videos. isNotEmpty recurses into GROUP children, while isNullOrEmpty
 * checks only tile groups and About text.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.About
import com.evtetec.datg.nebula.pluto.model.module.GamePlayer
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

val LayoutModule.gameType: LayoutModuleGameType?
    get() {
        // The receiver must be a GamePlayer, or this cast throws; a player with no game gives
        // null.
        val game = (this as GamePlayer).game ?: return null
        // An "embed" asset is chosen over an "html" one, and a game with neither gives null.
        game.assets?.firstOrNull { it.format == "embed" }?.let {
            return LayoutModuleGameType.Embedded(it.url)
        }
        game.assets?.firstOrNull { it.format == "html" }?.let {
            return LayoutModuleGameType.Html(it.url)
        }
        return null
    }

val LayoutModule?.numberOfTiles: Int
    get() {
        return if (this?.type == LayoutModuleType.GROUP) {
            this?.modules?.numberOfTiles ?: 0
        } else {
            (this as? TileGroup)?.tiles?.size ?: 0
        }
    }

val LayoutModule?.isNotEmpty: Boolean
    get() {
        if (this == null) {
            return false
        }
        // Tiles are checked before type, so a GROUP-typed tile group with no tiles falls through
        // to the check of its child modules.
        if (this is TileGroup && totalNumberOfTiles > 0) {
            return true
        }
        if (this.type != LayoutModuleType.GROUP) {
            return false
        }
        return modules?.any { it.isNotEmpty } == true
    }

val LayoutModule?.isNullOrEmpty: Boolean
    get() {
        if (this == null) return true
        // Any other module type, including a GROUP, never counts as empty here.
        return when (this) {
            is TileGroup -> totalNumberOfTiles <= 0
            is About -> description.isNullOrEmpty()
            else -> false
        }
    }

val LayoutModule?.isNullOrEmptyOrNoTitle: Boolean
    get() {
        if (this == null) return true
        if (title.isNullOrEmpty()) return true
        return isNullOrEmpty
    }

val LayoutModule.hasTilesFromMultipleShows: Boolean
    get() = (this as? TileGroup)?.descriptors?.any { it == TileGroup.Descriptor.DISPLAY_SHOW_TITLE } == true

val LayoutModule.isShowModule: Boolean
    get() = (this as? TileGroup)?.tiles?.firstOrNull() is ShowTile

val LayoutModule.isVideoModule: Boolean
    get() = (this as? TileGroup)?.tiles?.firstOrNull() is VideoTile
