/*
 * Declares two RxJava Observable sources of Android Address values, one rough and one precise.
 */
package com.evtetec.datg.knowhere;

import android.location.Address;

import rx.Observable;

public interface LocationService {
    Observable<Address> getRoughLocation();
    Observable<Address> getPreciseLocation();
}
