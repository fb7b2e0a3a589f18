/*
 * Exception that carries the name of an unavailable distributor; it passes no message to
 * Exception.
 */
package com.evtetec.datg.android.starlord

class DistributorNotAvailableError(val distributorName: String) : Exception()
