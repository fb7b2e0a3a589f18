/*
 * Builds the optional Moat configuration for Groot from values read through ConfigurationManager,
 * emitting at most one MoatConfiguration, with the debug flag taken from the build.
 */
package com.evtetec.datg.android.starlord.analytics.moat

import android.app.Application
import com.evtetec.datg.android.starlord.BuildConfig
import com.evtetec.datg.android.starlord.common.extensions.getMoatPartnerId
import com.evtetec.datg.android.starlord.common.extensions.isMoatEnabled
import com.evtetec.datg.groot.GrootConfiguration
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.novacorps.player.ext.moat.MoatConfiguration
import rx.Observable

class MoatConfigurationFactory(private val application: Application) {

    fun loadConfiguration(): Observable<GrootConfiguration> {
        val appId = ConfigurationManager.getMoatPartnerId()
        // Both a non-empty partner id and the enabled flag are required; either one failing means
        // no configuration.
        return if (appId.isNotEmpty() && ConfigurationManager.isMoatEnabled()) {
            Observable.just(MoatConfiguration(application, appId, BuildConfig.DEBUG))
        } else {
            // An empty Observable completes with no item, so a subscriber gets no Moat
            // configuration rather than a null.
            Observable.empty()
        }
    }
}
