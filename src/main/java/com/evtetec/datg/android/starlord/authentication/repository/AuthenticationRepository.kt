package com.evtetec.datg.android.starlord.authentication.repository

import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.novacorps.adobepass.AuthenticationStatus
import com.evtetec.datg.novacorps.adobepass.models.Metadata
import com.evtetec.datg.novacorps.adobepass.models.PreauthorizedResource

/**
 * Keeps the authentication status, metadata and the authorized resources, held both as
 * preauthorized resources and as brands.
 */
interface AuthenticationRepository {

    fun clearAuthorizedResources()

    var authenticationStatus: AuthenticationStatus?

    /**
     * Returns the stored preauthorized resources, the counterpart of writeAuthorizedResources.
     */
    fun readAuthorizedResources(): List<PreauthorizedResource>

    fun readAuthorizedResourcesAsBrand(): List<Brand>?

    var authorizedResources: MutableList<Brand>?

    fun writeAuthorizedResources(resources: List<PreauthorizedResource>?)

    var metadata: Metadata?
}
