package com.evtetec.datg.novacorps.player.model

import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.novacorps.auth.AuthenticationStatus
import com.evtetec.datg.novacorps.auth.AuthorizationStatus
import com.evtetec.datg.novacorps.geo.GeoStatus

/**
* Represents the data generated as the result of the player creation sequence.
*/
data class PlayerCreationSequenceResult(
    val geoStatus: GeoStatus? = null,
    val authenticationStatus: AuthenticationStatus? = null,
    val authorizationStatus: AuthorizationStatus? = null,
    val playManifest: PlayManifest? = null,
    val authorizeUrl: String? = null,
    val adBreaks: List<AdBreak>? = null,
    val restrictions: MutableList<Restriction> = ArrayList(),
    val frequencyCappingId: String? = null
)
