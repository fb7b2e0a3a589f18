/*
 * Supplies the values reported in the analytics environment data by overriding the base class's
 * properties with getters, so each value is read again on every access rather than stored. Profile
 * and SW ids come from Guardians, the subscription comes from the authentication manager, and the
 * campaign id comes from the user config repository. A null from any of these sources becomes an
 * empty string, so only unId returns null.
 */
package com.evtetec.datg.android.disneynow.analytics.omniture

import android.content.Context
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureEnvironmentData
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.common.extensions.buildStringList
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians

class DisneyOmnitureEnvironmentData(context: Context,
                                    authenticationRepository: Authentication.Repository,
                                    connectionManager: ConnectionManager,
                                    val authenticationManager: Authentication.Manager,
                                    castManager: CastManager,
                                    val userConfigRepository: UserConfigRepository
) : OmnitureEnvironmentData(context, authenticationRepository, connectionManager, authenticationManager, castManager) {

    /**
     * Read from Guardians on each access, so a later change to the profile id is picked up.
     */
    override val profileId: String
        get() = Guardians.profileId ?: ""

    override val swId: String
        get() = Guardians.swId ?: ""

    /**
     * Signed-out users and signed-in users without preauthorized resources report an empty
     * string.
     */
    override val subscription: String
        get() =
            if (authenticationManager.isAuthenticated) {
                authenticationManager.preauthorizedResources?.buildStringList().orEmpty()
            } else {
                ""
            }

    /**
     * Typed as Nothing? so it can only ever yield null; affiliate, market country and user tier
     * are not reported (sent as none).
     */
    val unId: Nothing? get() = null
    override val affiliateId: String get() = ""
    override val mvpdCountry: String get() = ""
    override val userTier: String get() = ""

    /**
     * Read from the repository on each access, with null mapped to an empty string.
     */
    override val campaignId: String
        get() = userConfigRepository.campaignId.orEmpty()
}
