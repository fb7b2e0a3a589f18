package com.evtetec.datg.android.starlord.common

import android.content.Context
import com.bumptech.glide.Glide
import com.evtetec.datg.android.starlord.common.extensions.concatEager
import com.evtetec.datg.android.starlord.common.extensions.downloadOnly
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getHeroTheme
import com.evtetec.datg.android.starlord.common.extensions.getHomeHeroImages
import com.evtetec.datg.android.starlord.common.extensions.getShowDetailsHeroImages
import com.evtetec.datg.nebula.pluto.model.Image
import com.evtetec.datg.nebula.pluto.model.Layout
import io.reactivex.Observable
import java.io.File

/**
 * Downloads theme images into the Glide cache ahead of time so the screens that show them can draw
 * from the cache.
 */
class ImagesCacheWarmer(private val context: Context) {
    /**
     * The concat operator concatenates the output of Observables eagerly into a single stream,
     * without interleaving them.
     */
    private fun concat(images : List<Observable<File>>): Observable<File> {
        // Complete without items if the list is empty
        return if (images.isEmpty()) {
            // Completing empty means subscribers still get completion when there is nothing to
            // download.
            Observable.empty<File>()
        } else {
            // Downloads start together, but results are emitted in list order, background first
            // and then hero images.
            images.concatEager()
        }
    }

    /**
     * Start the download to cache the given [heroImages] but also the image from the background.
     * Then return a list of observables.
     */
    private fun startImagesDownload(
            show: Layout?,
            heroImages: List<Image>?
    ): List<Observable<File>> {
        // Each entry is a Glide download-only request that caches the file without decoding it
        // into a view.
        val observableList: MutableList<Observable<File>> = mutableListOf()

        // Start downloading and caching the background image of the theme.
        show?.getBackgroundTheme()?.getBackgroundImage()?.assetUrl?.let {
            // Only added when the show, theme, background image and asset URL are all present.
            observableList.add(Glide.with(context).downloadOnly(it).toObservable())
        }

        // Start downloading and caching all the hero images.
        heroImages?.forEach {
            // Hero images without an asset URL are skipped, so the list can be shorter than
            // heroImages, or empty.
            it.assetUrl?.let { assetUrl ->
                observableList.add(Glide.with(context).downloadOnly(assetUrl).toObservable())
            }
        }

        return observableList
    }

    /**
     * Starts downloading and caching of the Images used by the Home section.
     */
    fun downloadHomeImages(show: Layout?) : Observable<File> {
        val homeHeroImages: List<Image>? = show?.getHeroTheme()?.getHomeHeroImages()
        // Any download failure completes the stream, so a failed image never errors the caller's
        // stream.
        return concat(startImagesDownload(show, homeHeroImages)).onErrorResumeNext(Observable.empty<File>())
    }

    fun downloadShowDetailsImages(show: Layout?): Observable<File> {
        val showDetailsHeroImages = show?.getHeroTheme()?.getShowDetailsHeroImages()
        // Same flow as the Home images, but using the show-details set of hero images.
        return concat(startImagesDownload(show, showDetailsHeroImages)).onErrorResumeNext(Observable.empty<File>())
    }
}
