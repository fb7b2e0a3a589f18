package com.evtetec.datg.android.starlord.authentication.repository;

import com.evtetec.datg.nebula.config.model.Brand;
import com.evtetec.datg.novacorps.adobepass.AuthenticationStatus;
import com.evtetec.datg.novacorps.adobepass.models.Metadata;
import com.evtetec.datg.novacorps.adobepass.models.PreauthorizedResource;

import java.util.List;

/**
 * Keeps the authentication status, metadata and the authorized resources, held both as
 * preauthorized resources and as brands.
 */
public interface AuthenticationRepository {

    void clearAuthorizedResources();

    AuthenticationStatus getAuthenticationStatus();

    /**
     * Returns the stored preauthorized resources, the counterpart of writeAuthorizedResources.
     */
    List<PreauthorizedResource> readAuthorizedResources();

    List<Brand> readAuthorizedResourcesAsBrand();

    void setAuthenticationStatus(AuthenticationStatus authenticationStatus);

    List<Brand> getAuthorizedResources();

    void setAuthorizedResources(List<Brand> authorizedResources);

    void writeAuthorizedResources(List<PreauthorizedResource> resources);

    Metadata getMetadata();

    void setMetadata(Metadata metadata);
}
