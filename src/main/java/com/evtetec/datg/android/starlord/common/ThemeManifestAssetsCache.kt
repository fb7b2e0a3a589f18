/*
 * Caches theme manifest lists per asset type, each weighed by its length: with maxSize 10, lists
 * of 6 and 4 fit, and adding 3 more evicts the least recently used.
 */
package com.evtetec.datg.android.starlord.common

import android.util.LruCache
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifest

class ThemeManifestAssetsCache(maxSize: Int) :
    LruCache<ThemeManifest.AssetType, List<ThemeManifest>>(maxSize) {

    fun add(key: ThemeManifest.AssetType, value: List<ThemeManifest>) {
        // Keeps the first list for a key; later adds do nothing until removal or eviction.
        if (get(key) == null) {
            put(key, value)
        }
    }

    override fun sizeOf(
        key: ThemeManifest.AssetType,
        value: List<ThemeManifest>
    ): Int {
        return value.size
    }

    /**
     * @param key
     * The asset type to remove from the cache
     */
    fun clearAsset(key: ThemeManifest.AssetType) {
        remove(key)
    }

    fun clearCache() {
        evictAll()
    }

    fun getAsset(key: ThemeManifest.AssetType) = get(key)

}
