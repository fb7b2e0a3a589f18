/*
 * Turns broadcast registration into an Observable. Subscribing registers a receiver for the
 * filter, each received Intent is emitted, and disposing unregisters the receiver.
 */
@file:JvmName("ContextUtils")

package com.evtetec.datg.drax

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.Observable
import io.reactivex.disposables.Disposables

fun Context.createBroadcastReceiver(intentFilter: IntentFilter): Observable<Intent> {
    return Observable.create { subscriber ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                subscriber.onNext(intent)
            }
        }
        registerReceiver(receiver, intentFilter)
        // Ties unregistering to disposal, so the receiver stays registered until the subscriber
        // disposes.
        subscriber.setDisposable(Disposables.fromAction { unregisterReceiver(receiver) })
    }
}
