/*
 * Keeps the home hero carousel state in KylnStorage under fixed keys: the selected position, a
 * tile content value and the last view time. Each getter returns a default when nothing is stored.
 */
package com.evtetec.datg.android.disney.home

import com.evtetec.datg.kyln.KylnStorage

class HomeHeroRepository(private val kyln: KylnStorage) {

    companion object {
        private const val CURRENT_HERO_POSITION = "currentHeroPosition"
        private const val CURRENT_HERO_TILE_CONTENT = "currentHeroTilesContent"
        private const val LAST_VIEW_TIME = "lastViewTime"
    }

    fun getHeroPosition(): Int {
        // -1 means no position has been saved yet, and getHeroTileContent uses the same value for
        // the same case.
        return kyln.get(CURRENT_HERO_POSITION, Int::class.java) ?: -1
    }

    fun getHeroTileContent(): Int {
        return kyln.get(CURRENT_HERO_TILE_CONTENT, Int::class.java) ?: -1
    }

    fun saveHeroTileContent(content: Int) {
        kyln.put(CURRENT_HERO_TILE_CONTENT, content)
    }

    fun getHomeHeroViewTime(): Long {
        // With no saved time this returns the current time, so the time elapsed since it comes out
        // as about zero.
        return kyln.get(LAST_VIEW_TIME, Long::class.java) ?: System.currentTimeMillis()
    }

    fun saveHeroPosition(position: Int) {
        kyln.put(CURRENT_HERO_POSITION, position)
    }

    fun saveHomeHeroViewTime() {
        kyln.put(LAST_VIEW_TIME, System.currentTimeMillis())
    }
}
