package com.evtetec.datg.android.disneynow.analytics.omniture

import android.content.Context
import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureEnvironmentData
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.common.extensions.buildStringList
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.nebula.config.ConfigurationManager

class DisneyOmnitureEnvironmentData(context: Context,
                                    distributorRepository: DistributorRepository,
                                    connectionManager: ConnectionManager,
                                    val authenticationManager: AuthenticationManager,
                                    castManager: CastManager,
                                    val userConfigRepository: UserConfigRepository
) : OmnitureEnvironmentData(context, distributorRepository, connectionManager, authenticationManager, castManager) {

    /**
     * Falls back to an empty string when the configuration has no profile id, so analytics never
     * receives null here.
     */
    override val profileId: String
        get() = ConfigurationManager.getProfileId() ?: ""

    override val swId: String
        get() = ConfigurationManager.getSwId() ?: ""

    /**
     * Signed-out users report an empty string, while signed-in users without preauthorized
     * resources report null, so the two cases stay distinct.
     */
    override val subscription: String?
        get() =
            if (authenticationManager.isAuthenticated()) {
                authenticationManager.preauthorizedResources?.buildStringList()
            } else {
                ""
            }

    /**
     * Typed as Nothing? so these overrides can only ever yield null.
     */
    override val unId: Nothing? get() = null
    override val affiliateId: Nothing? get() = null

    override val campaignId: String
        get() = userConfigRepository.campaignId
}
