/*
 * Helpers over lists of layout modules, brands, affiliates, ad breaks, menu items and themes. Each
 * is a standalone lookup or transform with no shared state. The ad marker code turns break start
 * times into percentages of a duration, concatEager folds a list of observables pairwise, and the
 * menu and theme lookups pick the first match, some with a fallback.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.geo.model.Affiliate
import com.evtetec.datg.nebula.pluto.model.Image
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.android.starlord.common.extensions.percentOf
import io.reactivex.Observable

/**
 * Gives -1 when no module has the ABOUT type.
 */
fun List<LayoutModule>.about(): Int = (this.indexOfFirst { it.type == LayoutModuleType.ABOUT })

/**
 * Brand items join by id and Affiliate items by dma, with a null dma giving an empty entry. Any
 * other type joins every original item, so nulls stay in and print as "null".
 */
fun List<*>.buildStringList(): String {
    val nonNullItems = filterNotNull()
    if (nonNullItems.isEmpty()) return ""
    // The type of the first non-null item decides how all items are joined
    return when (nonNullItems.first()) {
        is Brand -> nonNullItems.joinToString(separator = ",") { (it as Brand).id }
        is Affiliate -> nonNullItems.joinToString(separator = ",") { (it as Affiliate).dma ?: "" }
        else -> this.joinToString(separator = ",") { "$it" }
    }
}

/**
 * Folds from the left, so [a, b, c] becomes concatEager(concatEager(a, b), c): emissions keep list
 * order. A single-element list returns that observable unchanged.
 */
fun <T> List<Observable<T>>.concatEager(): Observable<T> {
    if (isEmpty()) throw UnsupportedOperationException("Empty collection can't be reduced.")

    var notifier: Observable<T>? = null
    forEach { observable ->
        notifier = if (notifier == null) { // first one
            observable
        } else {
            notifier?.let { Observable.concatEager<T>(listOf(it, observable)) }
        }
    }

    // Non-null here because the list is non-empty and the first iteration assigns it.
    return notifier!!
}

/**
 * Unless formattedForTime is set, each start has the summed durations of earlier breaks taken off.
 * For example, breaks (start 100, dur 30) and (start 300, dur 30) give times 100 and 270, each
 * passed through percentOf(duration). Breaks with time 0 or less get no marker, and a non-positive
 * duration gives an empty list.
 */
fun List<AdBreak>.getAdsMarkers(duration: Int, formattedForTime: Boolean = false): List<Int> {
    val markers = mutableListOf<Int>()
    if (duration > 0) {
        var adDuration = 0
        for (adBreak in this) {
            val time = if (formattedForTime) {
                adBreak.start
            } else {
                adBreak.start - adDuration
            }
            if (time > 0) {
                val value = time.percentOf(duration)
                markers.add(value)
            }
            // Added after this break's marker, so a break only subtracts the breaks before it.
            adDuration += adBreak.duration
        }
    }
    return markers
}

/**
 * True for an empty list.
 */
val List<Affiliate>.liveNotAvailable: Boolean
    get() = this.none { it.isChannelAvailable }

/**
 * A null id matches items whose id is null.
 */
fun List<MenuItem>.getFromId(id: String?) = filter { it.id == id }.firstOrNull()

/**
 * Falls back to the first item, so an empty list throws NoSuchElementException.
 */
val List<MenuItem>.getSelected: MenuItem
    get() = filter { it.selected }.firstOrNull() ?: first()

/**
 * Gives 0 when nothing is selected or the list is empty.
 */
val List<MenuItem>.getSelectedPosition: Int
    get() = indices.find { get(it).selected } ?: 0

val List<Theme>.endCardBackgroundImage: Image?
    get() = firstOrNull { it.type == "endcard_tile" }?.images?.getFirstImage("endcard-background")

val List<Theme>.endCardColor: Int?
    get() = firstOrNull { it.type == "endcard_tile" }?.backgroundColor
