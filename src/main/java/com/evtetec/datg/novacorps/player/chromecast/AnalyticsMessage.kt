package com.evtetec.datg.novacorps.player.chromecast

/**
 * AnalyticsMessage represents a model that contains analytics configuration parameters
 * of a sender device.
 */
data class AnalyticsMessage(val swIdSender: String?, val affiliateId: String?, val isAuthorized: Boolean?, val mvpd: String?, val userId: String?)
