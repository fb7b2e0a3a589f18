package com.evtetec.datg.novacorps.auth

import android.content.Context
import android.os.Looper
import backend.BackendServer
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import io.reactivex.observers.BaseTestConsumer
import org.robolectric.Shadows.shadowOf

/** Loads the app's config from the backend stand-in, as the startup does. */
fun loadConfig(context: Context, server: BackendServer) {
    val url = String.format(server.configUrl(), "https", "prod", "device-1")
    Guardians.initialize(context, url, Brand.getBrandFromString("dnow"), "device-1", "1.0").blockingGet()
}

/** Runs the main looper (where the SDK answers) until the observer is done, for at most 10 s. */
fun <T : BaseTestConsumer<*, *>> T.awaitOnMainLooper(): T {
    val end = System.currentTimeMillis() + 10_000
    while (!isTerminated && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (!isTerminated) Thread.sleep(20)
    }
    return this
}
