package com.evtetec.datg.novacorps.geo

import com.evtetec.datg.nebula.geo.model.Geo

/**
 * This class is responsible for containing [Geo] along with whether the user is allowed by it
 */
data class GeoStatus(val geo: Geo?, val result: Boolean)
