/*
 * Supplies the session and device values that the Omniture configuration reads, as getters
 * evaluated on each access rather than stored. Values come from the connection, authentication and
 * cast managers, with null results turned into empty strings. Several values are fixed constants,
 * and a few defer to the interface's own defaults. The class is abstract, so it is used only
 * through a subclass.
 */
package com.evtetec.datg.android.starlord.analytics.omniture

import android.content.Context

import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.common.extensions.advertiserId
import com.evtetec.datg.android.starlord.common.extensions.getOrientationAsText
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.groot.omniture.OmnitureConfiguration
import com.evtetec.datg.milano.auth.Authentication

abstract class OmnitureEnvironmentData(
        private val context: Context,
        private val authenticationRepository: Authentication.Repository,
        private val connectionManager: ConnectionManager,
        private val authenticationManager: Authentication.Manager,
        private val castManager: CastManager?
) : OmnitureConfiguration.EnvironmentData {

    override val connectionType: String
        get() = connectionManager.connectionTypeAsString().orEmpty()

    override val deviceAdId: String
        get() = context.advertiserId().blockingFirst()

    override val limitAdTracking: Boolean
        get() = super.limitAdTracking

    override val mediaDisplayOutlet: String
        get() = if (castManager == null || !castManager.isCasting()) "native" else "chromecast"

    override val isAuthenticated: Boolean
        get() = authenticationManager.isAuthenticated

    override val isRegisteredUser: Boolean
        get() = false

    /**
     * Empty (sent as none) whenever the repository has no metadata, for example before any sign-in.
     */
    override val mvpdId: String
        get() = authenticationRepository.metadata?.userId.orEmpty()

    override val mvpdName: String
        get() = authenticationRepository.signedInDistributor?.name.orEmpty()

    override val oneIdClientId: String
        get() = ""

    override val orientation: String
        get() = context.getOrientationAsText()

    override val personalization: Boolean
        get() = super.personalization

    override val templateTestingName: String
        get() = "none"

    override val usPrivacy: Boolean?
        get() = super.usPrivacy

}
