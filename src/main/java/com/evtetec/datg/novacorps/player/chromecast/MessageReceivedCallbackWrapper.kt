/*
 * Wraps a Kotlin function as a Cast message callback, so a lambda can receive messages from a Cast
 * device.
 */
package com.evtetec.datg.novacorps.player.chromecast

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice

internal class MessageReceivedCallbackWrapper(private val function: (CastDevice, String, String) -> Unit) : Cast.MessageReceivedCallback {
    override fun onMessageReceived(device: CastDevice, namespace: String, message: String) {
        // Passes the device, namespace and message on unchanged and in the same order.
        function.invoke(device, namespace, message)
    }
}
