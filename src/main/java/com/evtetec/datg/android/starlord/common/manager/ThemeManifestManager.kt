/*
 * Mirrors a remote theme manifest into database rows, downloads each asset's file into app
 * storage, and keeps an in-memory cache of assets whose date window includes the current time.
 * saveManifest chooses between a full store for a manifest id with no stored rows and a per-asset
 * comparison that replaces only assets republished remotely. storeAssets inserts rows, downloads
 * files, records each file path and feeds the cache. The shared CompositeDisposable is cleared at
 * the start of each accepted save, which disposes the insert and download chains that earlier
 * saves started.
 */
package com.evtetec.datg.android.starlord.common.manager

import android.content.Context
import android.net.Uri
import com.evtetec.datg.android.starlord.common.ThemeManifestAssetsCache
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getTimeOrEpoch
import com.evtetec.datg.android.starlord.common.extensions.isNotNull
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifest
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifestDao
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.thememanifest.Asset as RemoteAsset
import com.evtetec.datg.nebula.pluto.model.thememanifest.ThemeManifest as RemoteThemeManifest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.FileOutputStream
import java.util.Date

class ThemeManifestManager(
        private val manifestDao: ThemeManifestDao,
        private val context: Context,
        private val assetCache: ThemeManifestAssetsCache,
        private val contentService: Content.Service) {
    /**
     * Holds every chain started by storeAssets so that saveManifest can dispose all of them
     * together with clear().
     */
    private val disposables = CompositeDisposable()

    companion object {
        private const val TAG = "ThemeManifestManager"
        private const val MANIFEST_FOLDER = "/themeManifests/"
    }

    fun saveManifest(remoteThemeManifest: RemoteThemeManifest) {

        Groot.debug(TAG, "Saving remoteThemeManifest")

        // The later !! on startDate and endDate in storeManifest and checkLocalAssets rely on this
        // guard having passed.
        if(remoteThemeManifest.startDate.isNotNull() && remoteThemeManifest.endDate.isNotNull()) {
            disposables.clear()

            // Rows already stored under this manifest id decide between a full store and a
            // comparison of publish dates.
            val localAssets = manifestDao.getThemeManifestsByManifestId(remoteThemeManifest.id)

            if (localAssets.isEmpty()) {
                storeManifest(remoteThemeManifest)
            } else {
                checkLocalAssets(localAssets, remoteThemeManifest)
            }

            // Rebuilds the cache from every stored row, including rows that belong to other
            // manifests.
            updateCache()
        }
    }

    /**
     * Remote assets with no matching stored row are not added here, because only ids already
     * present locally are compared.
     */
    fun checkLocalAssets(localAssets: List<ThemeManifest>, remoteThemeManifest: RemoteThemeManifest) {
        Groot.debug(TAG, "Checking local assets")

        val updatedAssets: MutableList<RemoteAsset> = mutableListOf()

        localAssets.forEach { localAsset ->
            checkLocalAssetDates(remoteThemeManifest.videos, localAsset, updatedAssets)
            checkLocalAssetDates(remoteThemeManifest.animations, localAsset, updatedAssets)
            checkLocalAssetDates(remoteThemeManifest.audios, localAsset, updatedAssets)
        }

        if (updatedAssets.isNotEmpty()) {
            // These !! are reached without a NullPointerException only when saveManifest's date
            // guard has run first.
            storeAssets(getManifestAssets(remoteThemeManifest.id, remoteThemeManifest.startDate!!, remoteThemeManifest.endDate!!, updatedAssets))
        }
    }

    /**
     * The remote asset replaces the row only when its publish time is strictly later, so equal
     * times keep the row. For example, a remote time of 2000 ms against a local 1000 ms cleans the
     * row and queues the remote asset.
     */
    private fun checkLocalAssetDates(assets: List<RemoteAsset>?, localAsset: ThemeManifest, updatedAssets: MutableList<RemoteAsset>) {
        assets?.filter { it.id?.equals(localAsset.assetId) ?: false }?.forEach {
            if (getTimeOrEpoch(it.lastPublishedDate) > localAsset.lastPublishedDate.time) {
                cleanLocalAssets(localAsset)
                updatedAssets.add(it)
            }
        }
    }

    /**
     * Removes the row and its downloaded file, then removes the per-manifest folder once no files
     * remain in it.
     */
    fun cleanLocalAssets(manifest: ThemeManifest) {
        Groot.debug(TAG, "Cleaning local assets for ${manifest.id}")
        manifestDao.delete(manifest.assetId)

        manifest.fileLocation?.let {
            val assetFile = File(it)

            if (assetFile.exists()) {
                val assetFileDir = File(assetFile.parent)
                assetFile.delete()

                if (assetFileDir.exists()) {
                    assetFileDir.listFiles().let {
                        if (it.isEmpty()) assetFileDir.delete()
                    }
                }
            }
        }
    }

    /**
     * Each asset list gets its own storeAssets chain, and a null list is skipped.
     */
    fun storeManifest(manifest: RemoteThemeManifest) {
        storeAssets(getManifestAssets(manifest.id, manifest.startDate!!, manifest.endDate!!, manifest.videos))
        storeAssets(getManifestAssets(manifest.id, manifest.startDate!!, manifest.endDate!!, manifest.audios))
        storeAssets(getManifestAssets(manifest.id, manifest.startDate!!, manifest.endDate!!, manifest.animations))
    }

    /**
     * value, type, format, assetType and lastPublishedDate must be non-null or the mapping throws.
     * assetType is mapped by ordinal, so the local enum must declare its constants in the same
     * order as the remote one. A null list returns null.
     */
    fun getManifestAssets(manifestId: String?, startDate: Date, endDate: Date, assets: List<RemoteAsset>?): List<ThemeManifest>? =
            assets?.map {
                ThemeManifest(manifestId = manifestId,
                        assetId = it.id,
                        value = it.value!!,
                        type = it.type!!,
                        format = it.format!!,
                        file = it.file,
                        category = it.category,
                        assetType = ThemeManifest.AssetType.values()[it.assetType!!.ordinal],
                        lastPublishedDate = it.lastPublishedDate!!,
                        startDate = startDate,
                        endDate = endDate)
            }

    /**
     * Rows are inserted before any download starts. The next-handler runs once for each downloaded
     * asset, and each time it passes the whole list to updateCacheAssets.
     */
    fun storeAssets(assets: List<ThemeManifest>?) {
        assets?.let { nonNullAssets ->
            disposables.add(storeThemeAsset(nonNullAssets)
                    .andThen(Observable.fromIterable(nonNullAssets))
                    .flatMapSingle {
                        downloadAndStoreAssetFileLocally(it)
                    }
                    .subscribe({
                        updateCacheAssets(nonNullAssets)
                    }, {
                        // Download failures do not reach this handler, because
                        // downloadAndStoreAssetFileLocally resumes them with the unchanged asset.
                        Groot.error(TAG, "Error storing asset locally", it)
                    }))
        }
    }

    fun storeThemeAsset(assets: List<ThemeManifest>): Completable {
        Groot.debug(TAG, "Inserting theme manifest into database")

        // The insert runs only when the chain is subscribed. Writing the returned id back to the
        // row lets the later updateAsset target the same row.
        return Completable.fromCallable {
            if (!assets.isEmpty()) {
                assets.forEach {
                    it.id = manifestDao.insert(it)
                }
            }
        }
    }

    /**
     * A null body or any error from the request or the file write returns the asset without a
     * fileLocation, so the other downloads in the stream continue.
     */
    fun downloadAndStoreAssetFileLocally(asset: ThemeManifest): Single<ThemeManifest> {
        Groot.debug(TAG, "Requesting ${asset.assetType} asset from ${asset.value}")

        return contentService.loadThemeAsset(asset.value)
                .map {
                    it.body?.let {
                        val assetFile = createAssetFile(it, asset)
                        asset.fileLocation = assetFile.absolutePath
                        manifestDao.updateAsset(asset)
                        return@map asset
                    }

                    asset
                }
                .onErrorResumeNext {
                    Groot.error(TAG, "Error requesting ${asset.assetType} from ${asset.value}", it)
                    Single.just(asset)
                }
    }

    private fun createAssetFile(bytes: ByteArray, asset: ThemeManifest): File {
        // Each manifest gets its own folder, and the file name is the last URL segment. For
        // example, value ".../a/intro.mp4" with manifestId "m1" gives
        // filesDir/themeManifests/m1/intro.mp4, so two assets in one manifest with the same last
        // segment share a file.
        val storagePath = context.filesDir.absolutePath + MANIFEST_FOLDER + asset.manifestId
        val fileName = Uri.parse(asset.value).lastPathSegment
        Groot.debug(TAG, "Creating local asset file $fileName at $storagePath")

        val file = File(storagePath, fileName)

        // Folders are created only when the file is absent, and FileOutputStream replaces the
        // contents of an existing file.
        if (!file.exists()) {
            file.parentFile.mkdirs()
        }

        FileOutputStream(file).use { fos ->
            fos.write(bytes)
        }

        return file
    }

    /**
     * The cache is cleared only when the table has rows, so an empty table leaves earlier cache
     * entries in place.
     */
    fun updateCache() {
        Groot.debug(TAG, "Update cache")
        val assets = manifestDao.getAll()
        if (assets.isNotEmpty()) {
            assetCache.clearCache()
            updateCacheAssets(assets)
        }
    }

    /**
     * Each type is added only when at least one of its assets is currently in its window.
     */
    private fun updateCacheAssets(assets: List<ThemeManifest>) {
        Groot.debug(TAG, "Updating cache assets ${assets.size}")
        assets.filter { it.assetType == ThemeManifest.AssetType.VIDEO && isCurrentThemeAsset(it.startDate, it.endDate) }
                .let {
                    if (it.isNotEmpty()) {
                        assetCache.add(ThemeManifest.AssetType.VIDEO, it)
                    }
                }

        assets.filter { it.assetType == ThemeManifest.AssetType.AUDIO && isCurrentThemeAsset(it.startDate, it.endDate) }
                .let {
                    if (it.isNotEmpty()) {
                        assetCache.add(ThemeManifest.AssetType.AUDIO, it)
                    }
                }

        assets.filter { it.assetType == ThemeManifest.AssetType.ANIMATION && isCurrentThemeAsset(it.startDate, it.endDate) }
                .let {
                    if (it.isNotEmpty()) {
                        assetCache.add(ThemeManifest.AssetType.ANIMATION, it)
                    }
                }
    }

    /**
     * Both bounds are inclusive, so a time exactly equal to endDate still counts as current.
     */
    private fun isCurrentThemeAsset(startDate: Date, endDate: Date) : Boolean =
        System.currentTimeMillis() in startDate.time..endDate.time

    /**
     * Reads from the DAO at the current time rather than from the cache.
     */
    fun getSplashVideo(): Single<ThemeManifest> {
        val currentDate = System.currentTimeMillis()

        return manifestDao.getAsset(currentDate, "splashvideo")
    }

    fun getSplashLoopVideo(): Single<ThemeManifest> {
        val currentDate = System.currentTimeMillis()

        return manifestDao.getAsset(currentDate, "loopvideo")
    }

    /**
     * Reads only the in-memory cache, which holds nothing until updateCache or a storeAssets chain
     * has filled it.
     */
    fun getAsset(key: ThemeManifest.AssetType): List<ThemeManifest>? = assetCache.getAsset(key)
}
