package com.evtetec.datg.android.disney.analytics

import android.content.Context

import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureEnvironmentData
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.common.extensions.advertiserId
import com.evtetec.datg.android.starlord.common.extensions.buildStringList
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians

class DisneyOmnitureEnvironmentData(var context: Context,
                                    authenticationRepository: Authentication.Repository,
                                    connectionManager: ConnectionManager,
                                    val authenticationManager: Authentication.Manager,
                                    castManager: CastManager?,
                                    val userConfigRepository: UserConfigRepository) :
        OmnitureEnvironmentData(context,
                authenticationRepository, connectionManager, authenticationManager, castManager) {
    /**
     * Market country, affiliate and user tier are not reported for this app, so these are always
     * empty (sent as none).
     */
    override val mvpdCountry: String
        get() = ""

    override val affiliateId: String
        get() = ""

    /**
     * The campaign id comes from the stored user config, empty without one.
     */
    override val campaignId: String
        get() = userConfigRepository.campaignId.orEmpty()

    override val deviceAdId: String
        get() = context.advertiserId().blockingFirst()

    /**
     * A missing SWID is reported as an empty string rather than null.
     */
    override val swId: String
        get() = Guardians.swId ?: ""

    override val userTier: String
        get() = ""

    /**
     * Unauthenticated users report an empty string; authenticated users report their preauthorized
     * resources joined into one string, empty without any.
     */
    override val subscription: String
        get() = if (authenticationManager.isAuthenticated) {
            authenticationManager.preauthorizedResources?.buildStringList().orEmpty()
        } else {
            ""
        }

    override val profileId: String
        get() = Guardians.profileId ?: ""
}
