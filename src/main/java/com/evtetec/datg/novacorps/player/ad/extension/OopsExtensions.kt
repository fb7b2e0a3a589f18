/*
 * Maps an Oops error code to a VAST error code, using the linear or the non-linear table depending
 * on whether the error happened within a linear ad.
 */
package com.evtetec.datg.novacorps.player.ad.extension

import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.novacorps.player.ad.VastErrorCode

fun Oops.translateErrorCodeToVastError(withinLinearAd: Boolean) = when (withinLinearAd) {
  true -> translateLinearErrorCodeToVastError()
  false -> translateNonLinearErrorCodeToVastError()
}

fun Oops.translateLinearErrorCodeToVastError(): VastErrorCode {
    return when (errorCode) {
        ErrorCode.TIMEOUT -> VastErrorCode.TIMEOUT_MEDIA_FILE
        ErrorCode.NOT_FOUND -> VastErrorCode.LINEAR_FILE_NOT_FOUND
        ErrorCode.INVALID_AD_TYPE -> VastErrorCode.MEDIA_FILE_SUPPORTED_NOT_FOUND
        else -> VastErrorCode.LINEAR_GENERAL
    }
}

fun Oops.translateNonLinearErrorCodeToVastError(): VastErrorCode {
    return when (errorCode) {
        ErrorCode.NOT_FOUND -> VastErrorCode.NON_LINEAR_CANNOT_FETCH_RESOURCE
        ErrorCode.INVALID_AD_TYPE -> VastErrorCode.NON_LINEAR_NOT_SUPPORTED_TYPE
        else -> VastErrorCode.NON_LINEAR_GENERAL
    }
}
