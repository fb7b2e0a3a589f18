/*
 * Converts channels, videos, events and games into the player's Media model. Each conversion sets
 * its content type and uses an empty id when the source id is null. The brand falls back to the
 * configured Guardians brand when it is missing or UNKNOWN. A video picks its asset URL by format
 * preference, while an event derives its access level from its access tags.
 */
@file:JvmName("MediaUtil")

package com.evtetec.datg.novacorps.player.extension

import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.pluto.model.Channel
import com.evtetec.datg.nebula.pluto.model.Game
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.module.Event
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.novacorps.player.model.Media.ContentType
import com.evtetec.datg.novacorps.player.model.MediaAnalyticsData

private const val ACCESS_TAG_UNGATED = "urn:accesslevel:UNGATED"

/**
 * A channel has no asset URL, so assetUrl is empty and the title is reused as the channel name.
 */
fun Channel.toMedia(): Media {
  return Media(
    contentType = ContentType.CHANNEL,
    id = this.id ?: "",
    title = this.title,
    assetUrl = "",
    accessLevel = this.accessLevel,
    rating = this.tvRating,
    type = null,
    affiliateId = this.affiliateId,
    brand = this.brand.defaultIfUnknown(),
    showId = null,
    channelName = this.title
  )
}

fun Video.toMedia(
  mediaAnalyticsData: MediaAnalyticsData? = null,
  affiliateId: String? = null,
  analyticsName: String? = null
): Media {
  // If assets is an empty list, firstOrNull() gives null.
  val videoAsset = assets?.firstOrNull { it.format == "MPD" } ?: // prefer MPD format first
  assets?.firstOrNull { it.format == "ULNK" } ?: // prefer URL_LINK format next
  assets?.firstOrNull() // take whatever is first if no preferable format
  // The brand comes from the show, so a video without a show gets Guardians.brand, and a video
  // with no usable asset gets an empty URL.
  return Media(
    contentType = ContentType.VIDEO,
    id = id ?: "",
    title = title,
    assetUrl = videoAsset?.url ?: "",
    type = type?.toString(),
    accessLevel = accessLevel,
    rating = rating?.value,
    showId = show?.id,
    affiliateId = affiliateId,
    brand = show?.brand.defaultIfUnknown(),
    showPrefix = show?.showPrefix,
    analyticsData = mediaAnalyticsData,
    channelName = analyticsName
  )
}

/**
 * Tags ["urn:accesslevel:UNGATED"] give UNAUTHENTICATED, while adding any other tag to the list
 * gives AUTHENTICATED.
 */
fun Event.toMedia(): Media {
  val accessLevel = when {
    this.accessTags.isNullOrEmpty() -> AccessLevel.UNAUTHENTICATED // no tags means no auth required
    this.accessTags?.all { it == ACCESS_TAG_UNGATED } == true -> AccessLevel.UNAUTHENTICATED // means no auth required
    else -> AccessLevel.AUTHENTICATED // literally anything else means authenticated
  }
  // Unlike the other conversions, an event's assetUrl is null rather than empty.
  return Media(
    contentType = ContentType.EVENT,
    id = this.id ?: "",
    title = this.title,
    assetUrl = null,
    type = null,
    accessLevel = accessLevel,
    rating = null,
    showId = null,
    affiliateId = null,
    brand = this.brand.defaultIfUnknown()
  )
}

fun Game.toMedia(): Media {
  return Media(
    contentType = ContentType.GAME,
    id = this.id ?: "",
    title = this.title,
    assetUrl = this.assets?.firstOrNull()?.url ?: "",
    type = this.type,
    accessLevel = this.accessLevel,
    rating = null,
    showId = null,
    affiliateId = null,
    brand = this.brand.defaultIfUnknown()
  )
}

/**
 * Null and UNKNOWN both give Guardians.brand, and any other brand is kept.
 */
private fun Brand?.defaultIfUnknown(): Brand? {
  if (this == null || this == Brand.UNKNOWN) {
    return Guardians.brand
  }
  return this
}
