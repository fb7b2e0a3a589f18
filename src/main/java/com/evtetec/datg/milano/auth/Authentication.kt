package com.evtetec.datg.milano.auth

import com.evtetec.datg.drax.Optional
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.presentation.model.Country
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.presentation.param.DistributorParams
import com.evtetec.datg.novacorps.auth.AuthenticationStatus
import com.evtetec.datg.novacorps.auth.models.Metadata
import com.evtetec.datg.novacorps.auth.models.PreauthorizedResource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Groups the three layers of authentication: a Repository that stores state, a Service that talks
 * to the provider, and a Manager that callers use and that combines both.
 */
interface Authentication {
    /**
     * The repository holding the data for authentication, which includes the metadata and authentication status among other things.
     */
    interface Repository {

        /**
         * The distributor that is considered to be signed in.
         * @see com.evtetec.datg.nebula.presentation.model.Distributor
         */
        var signedInDistributor: Distributor?

        /**
         * The logo of the signed in distributor.
         */
        var signedInDistributorLogo: String?

        /**
         * The current status of the authentication between the app and the signed in distributor.
         * @see AuthenticationStatus
         */
        var authenticationStatus: AuthenticationStatus?

        /**
         * The authentication metadata.
         */
        var metadata: Metadata?

        /**
         * The list of brands the user is authorized for.
         */
        var authorizedResources: MutableList<Brand>?

        /**
         * A list of all known distributors.
         */
        val globalDistributors: List<Distributor>

        /**
         * This clears all of the stored authorized resources.
         */
        fun clearAuthorizedResources()

        /**
         * This clears the stored signed in distributor.
         */
        fun clearSignedInDistributor()

        /**
         * This reads any stored preauthorized resources.
         */
        fun readAuthorizedResources(): List<PreauthorizedResource>
        /**
         * This reads any stored preauthorized resources, converted to brands.
         */
        fun readAuthorizedResourcesAsBrand(): List<Brand>?

        /**
         * This saves the given distributor.
         */
        fun saveDistributor(distributor: Distributor?)

        /**
         * This method saves the distributors together with the given countries and distributor logos.
         * 
         * @param globalDistributors is the list of distributors to save.
         * @param countries is an optional list of countries to save.
         * @param distributorLogos is an optional map of distributor logos.
         */
        fun saveGlobalDistributors(globalDistributors: List<Distributor>, countries: MutableList<Country>? = null, distributorLogos: Map<String, List<String>>? = null)

        /**
         * This saves the signed in distributor by its id.
         */
        fun saveSignedInDistributor(distributorId: String?)

        /**
         * This saves the given preauthorized resources.
         */
        fun writeAuthorizedResources(resources: List<PreauthorizedResource>?)
    }

    /**
     * Each call returns a Single, so results and errors are delivered asynchronously
     * rather than thrown.
     */
    interface Service {
        fun getMetadata(): Single<Metadata>
        fun signOut(): Single<Boolean>
        fun checkAuthenticationStatus(): Single<out AuthenticationStatus>
    }

    interface Manager {
        /**
         * With force false the call may complete without refetching; params is optional and may be
         * null when no distributor filtering is needed.
         */
        fun initialize(force: Boolean = false, params: DistributorParams? = null): Completable

        fun ensureInitialized(): Completable
        val isAuthenticated: Boolean

        fun metadataObservable(): Observable<Optional<Metadata>>
        fun fetchMetadata(): Single<Metadata>
        fun checkPreauthorizedResources(): Completable

        fun saveSignedInDistributor(distributorId: String?)
        fun signOut(): Single<Boolean>
        fun cancelAuthentication(): Single<String>
        fun checkAuthenticationStatus(): Single<out AuthenticationStatus>
        /**
         * The default argument reads lastKnownAuthenticationStatus at the call, so callers that
         * pass nothing check against whatever status was cached most recently rather than a fresh
         * one.
         */
        fun checkDistributorAvailability(status: AuthenticationStatus = lastKnownAuthenticationStatus): Single<AuthenticationStatus>

        /**
         * Emits each new authentication status, separate from lastKnownAuthenticationStatus, which
         * only holds the most recent value.
         */
        val authenticationStatusChangedObservable: Observable<AuthenticationStatus>
        val metadataChangedObservable: Observable<Optional<Metadata>>
        fun checkExpiredAuthentication(): Observable<Boolean>

        /**
         * May be null when no distributor is signed in.
         */
        val signedInDistributor: Distributor?
        val isPreauthorizedResources: Boolean
        val lastKnownAuthenticationStatus: AuthenticationStatus
        val preauthorizedResources: List<Brand>?

        // A brand that is not preauthorized in the configuration is always available.
        fun isBrandAvailable(brand: Brand): Boolean {
            // Membership is checked against the configured preauthorized channels first, so a
            // brand missing from that list returns true even when preauthorizedResources is null
            // or empty. A configured brand needs a match in preauthorizedResources; a null list
            // then counts as not available.
            return !Guardians.getPreauthorizedResources().contains(brand) ||
                (preauthorizedResources?.contains(brand) ?: false)
        }

        val isInitialized: Boolean
        val isTtlExpired: Boolean
    }
}
