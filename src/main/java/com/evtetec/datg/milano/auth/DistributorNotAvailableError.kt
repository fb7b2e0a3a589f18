package com.evtetec.datg.milano.auth

/**
 * Error for a distributor, named by [distributorName], that is not available.
 */
class DistributorNotAvailableError(val distributorName: String) : Exception()
