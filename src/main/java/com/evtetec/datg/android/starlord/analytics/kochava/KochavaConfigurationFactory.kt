/*
 * Builds the Kochava attribution setup for Groot as a Maybe. It emits one KochavaConfiguration
 * only when Guardians enables Kochava and supplies a non-empty app id, and otherwise completes
 * empty. The configuration carries an AttributionDataHandler that shares this factory's
 * DeepLink.Manager, so attribution results that arrive later write the deferred deep link into
 * that manager.
 */
package com.evtetec.datg.android.starlord.analytics.kochava

import android.content.Context

import com.evtetec.datg.android.starlord.common.extensions.getKochavaAppId
import com.evtetec.datg.android.starlord.common.extensions.isKochavaEnabled
import com.evtetec.datg.android.starlord.startup.DeepLink
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.GrootConfiguration
import com.evtetec.datg.groot.kochava.KochavaAttributionListener
import com.evtetec.datg.groot.kochava.KochavaAttributionResponse
import com.evtetec.datg.groot.kochava.KochavaConfiguration
import com.evtetec.datg.nebula.config.Guardians

import io.reactivex.Maybe

class KochavaConfigurationFactory(private val context: Context,
                                  private val deepLinkManager: DeepLink.Manager) {

    fun loadConfiguration() : Maybe<GrootConfiguration> {
        val kochavaAppId = Guardians.getKochavaAppId()

        // Both checks must pass: if Kochava is enabled but the id is empty, the result is still
        // Maybe.empty.
        return if (Guardians.isKochavaEnabled() && kochavaAppId.isNotEmpty()) {
            Maybe.just(
                KochavaConfiguration(context, kochavaAppId, false, AttributionDataHandler(deepLinkManager))
            )
        } else {
            Groot.debug(TAG, "kochava: skipping attribution data request since kochava won't be initialized")
            Maybe.empty<GrootConfiguration>()
        }
    }

    class AttributionDataHandler(private val deepLinkManager: DeepLink.Manager) : KochavaAttributionListener {
        override fun onAttributionReceived(attributionResponse: KochavaAttributionResponse) {
            Groot.debug(TAG, "kochava: attribution data returned: $attributionResponse")

            // An unattributed response is discarded here.
            val response : KochavaAttributionResponse? =
                if (attributionResponse.isAttributed)
                    attributionResponse
                else
                    null

            // An unattributed response sets deepLink to null, overwriting any earlier value rather
            // than keeping it.
            deepLinkManager.deepLink = response?.deferredDeepLink
        }
    }

    private companion object {
        const val TAG = "KochavaConfigurationFactory"
    }
}
