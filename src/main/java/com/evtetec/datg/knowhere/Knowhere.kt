/*
 * Resolves the device's current position to a postal Address using one location request and the
 * platform Geocoder, and caches the result for ten minutes. getPreciseLocation and
 * getRoughLocation differ only in the accuracy Criteria they pass to locationUpdate, and both
 * return the cached address while it is fresh. locationUpdate turns listener callbacks into a
 * subject and yields one value, an address or null, within ten seconds. geoCodeLocation runs from
 * the listener and is the only writer of savedAddress and savedTime, so the cache fills as a side
 * effect of a successful lookup.
 */
package com.evtetec.datg.knowhere

import android.content.Context
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Bundle
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.subjects.PublishSubject

/**
 * Client for getting users [Location] information.
 */
class Knowhere private constructor(private val context: Context) : LocationService {

    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Time of last location save */
    private var savedTime: Long = 0
    /** Cached location */
    private var savedAddress: Address? = null

    /**
     * Returns the cached address while it is under LOCATION_CACHE_TIME old, otherwise requests one
     * fine-accuracy fix; the cache does not record which accuracy produced it, so a coarse result
     * can be returned here.
     */
    override fun getPreciseLocation(): Observable<Address?> =
        if (!hasSavedAddress() || savedAddress == null) {
            val criteria = Criteria()
            criteria.horizontalAccuracy = Criteria.ACCURACY_FINE
            locationUpdate(criteria)
        } else {
            Observable.just(savedAddress)
        }

    /**
     * Same as getPreciseLocation but asks for coarse accuracy; an address cached by a fine request
     * is returned as is.
     */
    override fun getRoughLocation(): Observable<Address?> =
        if (!hasSavedAddress() || savedAddress == null) {
            val criteria = Criteria()
            criteria.horizontalAccuracy = Criteria.ACCURACY_COARSE
            locationUpdate(criteria)
        } else {
            Observable.just(savedAddress)
        }

    /**
     * savedTime starts at 0, so before any lookup the difference is the whole epoch time and this
     * is false; after a save at time t it stays true until t + 600000 ms.
     */
    private fun hasSavedAddress(): Boolean = (System.currentTimeMillis() - savedTime) < LOCATION_CACHE_TIME

    private fun locationUpdate(criteria: Criteria): Observable<Address?> {
        val locationObservable = PublishSubject.create<Address>()

        // Define a listener that responds to location updates
        val locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // A geocode that fails or finds no postal code emits null, so the caller gets null
                // instead of an address.
                locationObservable.onNext(location?.let { geoCodeLocation(it) })
            }

            // Only OUT_OF_SERVICE and TEMPORARILY_UNAVAILABLE end the wait with null; AVAILABLE is
            // ignored.
            override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
                when (status) {
                    LocationProvider.OUT_OF_SERVICE,
                    LocationProvider.TEMPORARILY_UNAVAILABLE -> locationObservable.onNext(null)
                }
            }

            override fun onProviderEnabled(provider: String) {
                // Not used
            }

            override fun onProviderDisabled(provider: String) {
                locationObservable.onNext(null)
            }
        }

        // The single update is requested when the result is subscribed; take(1) keeps the first
        // value, address or null, and timeout substitutes null if nothing arrives within 10
        // seconds. Because timeout sits before map, the listener is removed on both paths.
        return Observable
            .fromCallable {
                try {
                    locationManager.requestSingleUpdate(
                        criteria,
                        locationListener,
                        null
                    )
                } catch (e: Exception) {
                    locationObservable.onNext(null) // Makes it impossible to be stuck waiting.
                }
            }
            .flatMap { locationObservable }
            .take(1)
            .timeout(10, TimeUnit.SECONDS, Observable.just(null))
            .map { location ->
                //  Stop updates as soon as one is returned.
                locationManager.removeUpdates(locationListener)
                location
            }
    }

    private fun geoCodeLocation(location: Location): Address? {
        val geoCoder = Geocoder(context)
        try {
            val matches = geoCoder.getFromLocation(
                location.latitude,
                location.longitude,
                MAX_GEOCODER_RESULTS
            )
            // If there are matches.
            if (matches != null && matches.isNotEmpty()) {
                // Loop through matches and pick the first one with zip.
                for (address in matches) {
                    // Addresses without a postal code are skipped; if none of up to
                    // MAX_GEOCODER_RESULTS has one, null is returned and the cache keeps its
                    // earlier value.
                    if (address.postalCode != null) {
                        savedTime = System.currentTimeMillis()
                        savedAddress = address
                        return savedAddress
                    }
                }
            }
        } catch (ignore: Exception) {
        }
        return null
    }

    companion object {
        /**
         * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
         */
        const val LOCATION_CACHE_TIME: Long = 10 * 60 * 1000
        var instance: Knowhere? = null
        @JvmStatic
        fun getInstance(context: Context): Knowhere {
            // The first context passed is kept; later calls return the same instance whatever
            // context they pass.
            instance = instance ?: Knowhere(context)
            return instance!!
        }
        val MAX_GEOCODER_RESULTS = 10
    }
}
