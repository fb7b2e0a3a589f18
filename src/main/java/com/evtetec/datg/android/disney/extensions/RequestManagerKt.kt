/*
 * Wraps a Glide download of the full-size image file in a Single; subscribing blocks the
 * subscribing thread until the future completes.
 */
package com.evtetec.datg.android.disney.extensions

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import io.reactivex.Single
import java.io.File

fun RequestManager.downloadOnly(imageUrl: String): Single<File> = Single.fromFuture(load(imageUrl).downloadOnly(SIZE_ORIGINAL, SIZE_ORIGINAL))
