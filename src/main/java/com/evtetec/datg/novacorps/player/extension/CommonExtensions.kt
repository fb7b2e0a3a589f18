/*
 * Android and RxJava helpers for the player: reading package info across API levels, fitting a
 * 16:9 box inside the display, matching an affiliate against geo data, converting and defaulting
 * millisecond values, and adding disposables with +=.
 */
package com.evtetec.datg.novacorps.player.extension

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.DisplayMetrics
import com.evtetec.datg.novacorps.geo.GeoStatus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo {
  // API 33 and newer take PackageInfoFlags, and older levels use the deprecated int overload.
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
  } else {
    getPackageInfo(packageName, flags)
  }
}

fun Context.videoPlayerSize(): String {
  val displayMetrics: DisplayMetrics? = this.resources?.displayMetrics
  var height: Int = displayMetrics?.heightPixels ?: 0
  var width: Int = displayMetrics?.widthPixels ?: 0

  val ratio: Double = (width.toDouble() / height.toDouble())

  // Finds the largest 16:9 box inside the display: 2400x1080 gives 1920x1080, 1080x2340 gives
  // 1080x608, and a zero height gives 0x0.
  if (ratio > 16.0 / 9.0) {
    width = Math.round(height * 16.0 / 9).toInt()
  } else {
    height = Math.round(width * 9.0 / 16).toInt()
  }

  return "${width}x${height}"
}

fun Context.versionNameOrNull(): String? {
  // Any exception from the lookup gives null.
  return try {
    val packageManager: PackageManager? = this.packageManager
    val packageInfo: PackageInfo? = packageManager?.let { it.getPackageInfoCompat(packageName, 0) }

    packageInfo?.versionName
  } catch (e: Exception) {
    null
  }
}

fun GeoStatus.isAffiliateAvailable(affiliateId: String?): Boolean {
  val locale = Locale.getDefault()
  // A null affiliate always passes; otherwise keys are compared without case in the default
  // locale, and missing geo data means false.
  return affiliateId == null || this.geo
    ?.affiliates
    ?.entries
    ?.map { it.key.lowercase(locale) }
    ?.contains(affiliateId.lowercase(locale)) ?: false
}

fun msToSeconds(ms: Long): Int {
  return TimeUnit.MILLISECONDS.toSeconds(ms).toInt()
}

fun orDefaultSize(ms: Long?, default: Long): Long {
  // Null, zero and negative values all give default.
  return ms?.let { if (it > 0) it else default } ?: default
}

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
  this.add(disposable)
}
