@file:JvmName("MediaUtil")

package com.evtetec.datg.novacorps.player

import com.evtetec.datg.nebula.pluto.model.Channel
import com.evtetec.datg.nebula.pluto.model.Game
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.novacorps.player.model.Media

/**
 * Prefers the first asset stored as "uplynk" and falls back to the first asset; an empty asset
 * list gives an empty url.
 */
fun Video.toMedia() = Media(Media.ContentType.VIDEO,
        id,
        title,
        assets.firstOrNull { it.storageType == "uplynk" }?.url ?: assets.firstOrNull()?.url ?: "",
        type.toString(),
        accessLevel,
        rating.value,
        show.id,
        brand = show.brand)

/**
 * Channels carry an empty url and no type here, so a playable url must come from elsewhere.
 */
fun Channel.toMedia() = Media(
        contentType = Media.ContentType.CHANNEL,
        id = id,
        title = title,
        url = "",
        type = null,
        accessLevel = accessLevel,
        rating = tvRating,
        channelAffiliateId = affiliateId,
        brand = brand)

/**
 * Uses the first asset's url; a game without assets gets an empty url.
 */
fun Game.toMedia() = Media(
        contentType = Media.ContentType.GAME,
        id = id,
        title = title,
        url = assets.firstOrNull()?.url ?: "",
        type = type,
        accessLevel = accessLevel,
        brand = brand
)
