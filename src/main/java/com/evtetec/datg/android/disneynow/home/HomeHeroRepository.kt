/*
 * Keeps the home hero's current tile content, position and last view time in KylnStorage under
 * three fixed keys, and writes the time as System.currentTimeMillis(). When a key is absent, reads
 * fall back to -1 for content and position and to the current time for the view time, so a missing
 * timestamp looks like a view made just now.
 */
package com.evtetec.datg.android.disneynow.home

import com.evtetec.datg.kyln.KylnStorage

class HomeHeroRepository(private val kyln: KylnStorage) {

    companion object {
        private const val CURRENT_HERO_TILE_CONTENT = "currentHeroTilesContent"
        private const val CURRENT_HERO_POSITION = "currentHeroPosition"
        private const val LAST_VIEW_TIME = "lastViewTime"
    }

    fun saveHeroTileContent(tileContent: Int) {
        kyln.put(CURRENT_HERO_TILE_CONTENT, tileContent)
    }

    fun saveHeroPosition(position: Int) {
        kyln.put(CURRENT_HERO_POSITION, position)
    }

    fun saveHomeHeroViewTime() {
        kyln.put(LAST_VIEW_TIME, System.currentTimeMillis())
    }

    fun getHeroTileContent(): Int {
        return kyln.get(CURRENT_HERO_TILE_CONTENT, Int::class.javaPrimitiveType) ?: -1
    }

    fun getHeroPosition(): Int {
        return kyln.get(CURRENT_HERO_POSITION, Int::class.javaPrimitiveType) ?: -1
    }

    fun getHomeHeroViewTime(): Long {
        return kyln.get(LAST_VIEW_TIME, Long::class.javaPrimitiveType) ?: System.currentTimeMillis()
    }
}
