/*
 * Gives a show's analytics network, falling back to the given network, and whether the show counts
 * as a movie.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.pluto.model.Show

fun Show.network(videoNetwork: String) = brand?.analyticsId ?: videoNetwork

fun Show.isMovie(): Boolean {
    return showPrefix.equals("dcom", ignoreCase = true) || type.equals("movie", ignoreCase = true)
}
