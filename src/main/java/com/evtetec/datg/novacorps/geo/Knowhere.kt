/*
 * Finds the device's postal address by requesting one location fix from LocationManager and
 * reverse-geocoding it with Geocoder, exposing the result as a Maybe that is empty when no usable
 * address arrives. A shared instance is created lazily from a Context. Both accuracies read one
 * cached address first, until it ages past the cache duration. Only a geocoded address with a
 * postal code fills that cache. Otherwise the listener completes the Maybe empty, and the timeout
 * does the same when no callback comes.
 */
package com.evtetec.datg.novacorps.geo

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Bundle
import com.evtetec.datg.groot.Groot
import io.reactivex.Maybe
import io.reactivex.subjects.MaybeSubject
import java.util.concurrent.TimeUnit

/**
 * Service for retrieving the location of this device.
 */
class Knowhere(private val locationManager: LocationManager,
               private val geocoder: Geocoder,
               private val cacheDuration: Long = TimeUnit.MINUTES.toMillis(10),
               private val maxResults:Int=10,
               private val timeout:Long=TimeUnit.SECONDS.toMillis(10)) {

    companion object {

        internal var instance: Knowhere? = null

        @JvmStatic
        fun getInstance(context: Context): Knowhere {
            // Only the first call builds the instance, so later calls ignore their Context.
            if(instance==null) {
                val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val geocoder = Geocoder(context)
                instance = Knowhere(locationManager, geocoder)
            }
            return instance!!
        }
    }

    private var savedAddress: Address? = null
    /**
     * Starting at 0 makes the age check in getSavedAddress treat the empty cache as expired.
     */
    private var savedTime: Long = 0

    /**
     * Returns the first of up to maxResults addresses that has a postal code, stamping the cache
     * with it. It returns null when the list is null or empty, when no address has a postal code,
     * or when the geocoder throws, which is logged.
     */
    private fun geoCodeLocation(location: Location): Address? {
        try {
            val addressList = geocoder.getFromLocation(location.latitude, location.longitude, maxResults)
            if(addressList.isNullOrEmpty()) {
                return null
            }
            for (address in addressList) {
                if (address.postalCode!=null) {
                    savedTime=System.currentTimeMillis()
                    savedAddress= address
                    return getSavedAddress()
                }
            }
        }catch (e:Exception) {
            Groot.warn("Knowhere","Error retrieving location",e)
        }
        return null
    }

    /**
     * A fresh cached address answers whatever accuracy is asked; accuracy only shapes a new fix
     * request.
     */
    private fun getLocation(accuracy:Int): Maybe<Address> {
        return getSavedAddress()?.let { Maybe.just(it) } ?: locationUpdate(accuracy)
    }

    val preciseLocation:Maybe<Address>
    get() = getLocation(Criteria.ACCURACY_FINE)

    val roughLocation:Maybe<Address>
    get() = getLocation(Criteria.ACCURACY_COARSE)

    // Drops the cached address once it is older than the cache duration
    private fun getSavedAddress(): Address? {
        // The comparison is strict: with the default 600000 ms, an address saved at t is still
        // returned at t+600000 and dropped at t+600001.
        if(System.currentTimeMillis() - savedTime>cacheDuration) {
            savedAddress = null
        }
        return savedAddress
    }

    private fun locationUpdate(accuracy:Int): Maybe<Address> {

        val subject = MaybeSubject.create<Address>()

        @SuppressLint("MissingPermission")
        val listener = object:LocationListener {
            // Out-of-service and temporarily-unavailable statuses end the request empty; other
            // statuses are ignored.
            override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
                when(status) {
                    LocationProvider.OUT_OF_SERVICE -> {
                        subject.onComplete()
                    }
                    LocationProvider.TEMPORARILY_UNAVAILABLE -> {
                        subject.onComplete()
                    }
                }
            }

            override fun onProviderEnabled(provider: String) {
                //not important
            }

            override fun onProviderDisabled(provider: String) {
                subject.onComplete()
            }

            override fun onLocationChanged(location: Location) {

                if(location==null) {
                    subject.onComplete()
                } else {
                    val address = geoCodeLocation(location)
                    if(address!=null) {
                        subject.onSuccess(address)
                    } else {
                        subject.onComplete()
                    }
                }

            }

        }
        // The fix is requested only on subscription. With a null Looper, callbacks arrive on the
        // subscribing thread's Looper. The Unit this emits is swapped for the subject by flatMap.
        val singleUpdateRequest = Maybe.fromCallable<Unit> {
            val criteria = Criteria()
            criteria.accuracy = accuracy
            locationManager.requestSingleUpdate(criteria, listener, null)
        }
        // An unanswered request becomes empty after the timeout instead of an error, and disposal
        // or ending unregisters the listener so it cannot fire later.
        return singleUpdateRequest.flatMap { subject }
                        .timeout(timeout,TimeUnit.MILLISECONDS, Maybe.empty())
                        .doFinally { locationManager.removeUpdates(listener) }
    }
}
