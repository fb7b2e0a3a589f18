/*
 * Caches authentication status, user metadata, authorized brands and the selected distributor in
 * memory, and mirrors all but the distributor lists and the distributor itself into a private
 * SharedPreferences file. Status and metadata are loaded lazily from preferences on first read,
 * and their setters write back only when the new value differs from the cached one. The status is
 * stored as one of two mutually exclusive key groups, selected by a boolean flag; incomplete
 * persisted data is replaced by Constants.NOT_AUTHENTICATED both in storage and in the returned
 * value. Distributors, countries and mapping live only in memory, so saveGlobalDistributors must
 * run before a distributor can be selected by id.
 */
package com.evtetec.datg.milano.auth

import android.content.Context
import android.content.SharedPreferences

import com.evtetec.datg.drax.ListUtils
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.presentation.model.Country
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.novacorps.auth.Authenticated
import com.evtetec.datg.novacorps.auth.AuthenticationStatus
import com.evtetec.datg.novacorps.auth.NotAuthenticated
import com.evtetec.datg.novacorps.auth.models.Metadata
import com.evtetec.datg.novacorps.auth.models.PreauthorizedResource

/**
 * [Authentication.Repository] that keeps the authentication state in memory and persists it into [SharedPreferences].
 */
class AuthenticationRepository @JvmOverloads constructor(
    context: Context,
    private val preferences: SharedPreferences = context.getSharedPreferences(PERSISTENCE_FILE_NAME, Context.MODE_PRIVATE)
) : Authentication.Repository {

    /**
     * Key groups are kept apart on disk: the save methods remove one group while writing the other
     * in a single edit.
     */
    companion object {

        private const val TAG = "AuthenticationRepository"

        /**
         * The name used to persist the authentication data by [SharedPreferences].
         */
        private const val PERSISTENCE_FILE_NAME = "android_milano_auth_repo"

        /**
         * Keys to store/retrieve authenticate data into/from [SharedPreferences].
         */
        private const val IS_AUTHENTICATED_CHECK = "auth.key.isAuthenticated"
        private const val NOT_AUTHENTICATED_ERROR = "auth.key.notAuthenticatedError"
        private const val NOT_AUTHENTICATED_REASON = "auth.key.notAuthenticatedReason"
        /**
         * The four AUTHENTICATED_* keys exist only while IS_AUTHENTICATED_CHECK is true, and
         * saveNotAuthenticated removes them.
         */
        private const val AUTHENTICATED_USER_ID = "auth.key.authenticatedUserId"
        private const val AUTHENTICATED_REQUESTOR = "auth.key.authenticatedRequestor"
        private const val AUTHENTICATED_MVPD = "auth.key.authenticatedMvpd"
        private const val AUTHENTICATED_EXPIRES = "auth.key.authenticatedExpires"
        private const val AUTHORIZED_RESOURCES = "auth.key.authorizedResources"
        private const val DISTRIBUTOR_LOGO = "auth.key.distributorLogo"

        /**
         * Keys to store/retrieve metadata information into/from [SharedPreferences].
         */
        private const val METADATA_USER_ID = "auth.key.metadata.userId"
        private const val METADATA_MVPD = "auth.key.metadata.mvpd"
        private const val METADATA_HOUSEHOLD_ID = "auth.key.metadata.householdId"
        private const val METADATA_ZIP = "auth.key.metadata.zip"
        private const val METADATA_CHANNEL_ID = "auth.key.metadata.channelId"
        private const val METADATA_MPAA_RATING = "auth.key.metadata.mpaaRating"
        private const val METADATA_VCHIP_RATING = "auth.key.metadata.vchipRating"
        private const val METADATA_RATING_URL = "auth.key.metadata.ratingUrl"
        private const val METADATA_HBA_STATUS = "auth.key.metadata.hbaStatus"
        private const val METADATA_ALLOW_MIRRORING = "auth.key.metadata.allowMirroring"
        private const val METADATA_UPSTREAM_USER_ID = "auth.key.metadata.upstreamUserId"
        private const val METADATA_CONTRACT_TYPE = "auth.key.metadata.contractType"
    }

    /**
     * The global [Distributor](s), the [Country](s) and the country mapping
     * set by [saveGlobalDistributors].
     */
    private var distributors: List<Distributor> = listOf()
    /**
     * Both stay null until saveGlobalDistributors supplies them and are never persisted, so they
     * are empty again after the process restarts.
     */
    var countries: MutableList<Country>? = null
        private set
    var countryMapping: Map<String, List<String>>? = null
        private set
    /**
     * @return flag indicating if the user is currently authenticated.
     */
    private var isAuthenticated: Boolean? = null

    /**
     * @return the currently selected distributor.
     */
    override var signedInDistributor: Distributor? = null
        set(value) {
            // The equality check stops repeated assignments from rewriting the logo; on a real
            // change the logo setter persists the new logo, or removes the stored one when the
            // distributor becomes null.
            if (field != value) {
                field = value
                signedInDistributorLogo = signedInDistributor?.let { getLogo(it) }
            }
        }

    /**
     * Setting null stores null in memory but persists the default not-authenticated state, so the
     * next read reloads a NotAuthenticated with reason NOT_AUTHENTICATED instead of returning
     * null.
     */
    override var authenticationStatus: AuthenticationStatus? = null
        get() {
            if (field == null) {
                field = this.readAuthStatus()
            }
            return field
        }
        set(value) {
            if (field != value) {
                field = value
                writeAuthStatus(value)
            }
        }

    /**
     * readMetadata never returns null, so after metadata is set to null and its keys are removed,
     * the next read yields a Metadata with null strings, empty lists, hbaStatus false and
     * allowMirroring true.
     */
    override var metadata: Metadata? = null
        get() {
            if (field == null) {
                field = this.readMetadata()
            }
            return field
        }
        set(value) {
            if (field != value) {
                field = value
                writeMetadata(value)
            }
        }

    /**
     * @return the currently selected distributor logo.
     */
    override var signedInDistributorLogo: String? = null
        get() {
            // The logo is restored from preferences even though signedInDistributor itself starts
            // as null and is never persisted.
            if (field == null) {
                field = preferences.getString(DISTRIBUTOR_LOGO, null)
            }
            return field
        }

        set(signedInDistributorLogo) {
            if (field != signedInDistributorLogo) {
                field = signedInDistributorLogo
                writeDistributorLogo(signedInDistributorLogo)

            }
        }

    /**
     * Starts empty and is refilled from preferences only by readAuthorizedResources, so
     * readAuthorizedResourcesAsBrand returns an empty list after a restart until that method has
     * run.
     */
    override var authorizedResources: MutableList<Brand>? = ArrayList()

    /**
     * @return a list of the available distributors. Use [saveGlobalDistributors] to set this value.
     */
    override val globalDistributors: List<Distributor> get() = distributors

    /**
     * @return flag indicating if the user is currently authenticated.
     */
    private fun readIsAuthenticated(): Boolean? {
        // A missing flag defaults to false, so an empty preferences file is read as not
        // authenticated.
        if (isAuthenticated == null) {
            isAuthenticated = preferences.getBoolean(IS_AUTHENTICATED_CHECK, false)
        }
        return isAuthenticated
    }

    /**
     * @return the current [AuthenticationStatus].
     */
    private fun readAuthStatus(): AuthenticationStatus? =
        if (readIsAuthenticated() == true) readAuthenticated() else readNotAuthenticated()

    /**
     * @return the [Authenticated] status or [Constants.NOT_AUTHENTICATED] if invalid persisted data was found.
     */
    private fun readAuthenticated(): AuthenticationStatus {
        // Any missing or blank field, or an absent expiry (read as -1), makes the whole stored
        // state invalid. An Authenticated saved with a null expiry was written as 0, so it passes
        // this check and comes back with expires = 0.
        val mvpd = preferences.getString(AUTHENTICATED_MVPD, null)
        val userId = preferences.getString(AUTHENTICATED_USER_ID, null)
        val requestor = preferences.getString(AUTHENTICATED_REQUESTOR, null)
        val expires = preferences.getLong(AUTHENTICATED_EXPIRES, -1L)

        // First check for data conditions
        if (
            mvpd.isNullOrBlank() ||
            userId.isNullOrBlank() ||
            requestor.isNullOrBlank() ||
            expires == -1L
        ) {
            // Rewriting storage here means the flag is false on the next load, so the invalid
            // authenticated keys are not read again.
            saveNotAuthenticated(Constants.NOT_AUTHENTICATED)
            return Constants.NOT_AUTHENTICATED
        }
        return Authenticated(
            authentication = com.evtetec.datg.novacorps.auth.models.Authentication(
                mvpd = mvpd,
                userId = userId,
                requestor = requestor,
                expires = expires
            )
        )
    }

    private fun readMetadata(): Metadata {
        val userId = preferences.getString(METADATA_USER_ID, null)
        val mvpd = preferences.getString(METADATA_MVPD, null)
        val householdId = preferences.getString(METADATA_HOUSEHOLD_ID, null)
        // Zip codes and channel ids come back from string sets, so their order is not kept and
        // duplicates written as ["10001", "10001"] come back as ["10001"].
        val zip = arrayListOf<String>().apply {
            addAll(preferences.getStringSet(METADATA_ZIP, emptySet()) ?: emptySet())
        }
        val channelId = arrayListOf<String>().apply {
            addAll(preferences.getStringSet(METADATA_CHANNEL_ID, emptySet()) ?: emptySet())
        }
        val mpaaRating = preferences.getString(METADATA_MPAA_RATING, null)
        val vchipRating = preferences.getString(METADATA_VCHIP_RATING, null)
        val ratingUrl = preferences.getString(METADATA_RATING_URL, null)
        val hbaStatus = preferences.getBoolean(METADATA_HBA_STATUS, false)
        // A missing key defaults to true for mirroring, unlike hbaStatus, which defaults to false.
        val allowMirroring = preferences.getBoolean(METADATA_ALLOW_MIRRORING, true)
        val upstreamUserId = preferences.getString(METADATA_UPSTREAM_USER_ID, null)
        val contractType = preferences.getString(METADATA_CONTRACT_TYPE, null)
        return Metadata(
            userId = userId,
            mvpd = mvpd,
            householdId = householdId,
            zip = zip,
            channelId = channelId,
            mpaaRating = mpaaRating,
            vchipRating = vchipRating,
            ratingUrl = ratingUrl,
            hbaStatus = hbaStatus,
            allowMirroring = allowMirroring,
            upstreamUserId = upstreamUserId,
            contractType = contractType
        )
    }

    /**
     * @return the [NotAuthenticated] status or [Constants.NOT_AUTHENTICATED] if invalid persisted data was found.
     */
    private fun readNotAuthenticated(): NotAuthenticated {
        // The error message may be null; only the reason decides whether the stored state is
        // valid.
        val errorMessage = preferences.getString(NOT_AUTHENTICATED_ERROR, null)
        val reason = preferences.getString(NOT_AUTHENTICATED_REASON, null)

        // First check for data conditions
        if (reason.isNullOrBlank()) {
            saveNotAuthenticated(Constants.NOT_AUTHENTICATED)
            return Constants.NOT_AUTHENTICATED
        }
        // The reason is stored through its enum name, so it round-trips; a stored name that
        // matches no Reason constant makes valueOf throw IllegalArgumentException.
        return NotAuthenticated(
            errorMessage = errorMessage,
            reason = NotAuthenticated.Reason.valueOf(reason)
        )
    }

    /**
     * @param authenticated the authenticated state.
     */
    private fun saveAuthenticated(authenticated: Authenticated) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a following read sees the new values.
        preferences
            .edit()
            .remove(NOT_AUTHENTICATED_REASON)
            .remove(NOT_AUTHENTICATED_ERROR)
            .putString(AUTHENTICATED_MVPD, authenticated.authentication.mvpd)
            .putString(AUTHENTICATED_USER_ID, authenticated.authentication.userId)
            .putString(AUTHENTICATED_REQUESTOR, authenticated.authentication.requestor)
            .putLong(AUTHENTICATED_EXPIRES, authenticated.authentication.expires ?: 0L)
            .putBoolean(IS_AUTHENTICATED_CHECK, true)
            .apply()
    }

    /**
     * @param authenticated the not authenticated state.
     */
    private fun saveNotAuthenticated(authenticated: NotAuthenticated) {
        // The reason name is always written because a NotAuthenticated is only valid on reload
        // when its reason is present.
        preferences
            .edit()
            .remove(AUTHENTICATED_MVPD)
            .remove(AUTHENTICATED_USER_ID)
            .remove(AUTHENTICATED_REQUESTOR)
            .remove(AUTHENTICATED_EXPIRES)
            .putString(NOT_AUTHENTICATED_REASON, authenticated.reason.name)
            .putString(NOT_AUTHENTICATED_ERROR, authenticated.errorMessage)
            .putBoolean(IS_AUTHENTICATED_CHECK, false)
            .apply()
    }

    /**
     * Sets the value for the [IS_AUTHENTICATED_CHECK] key. If a `null` value is provided, it
     * will be removed from the preferences.
     *
     * @param isAuthenticated the new value to be set into the preferences file.
     */
    private fun setIsAuthenticated(isAuthenticated: Boolean?) {
        if (this.isAuthenticated != isAuthenticated) {
            if (isAuthenticated == null) {
                if (preferences.contains(IS_AUTHENTICATED_CHECK)) {
                    preferences.edit().remove(IS_AUTHENTICATED_CHECK).apply()
                }
            } else {
                preferences.edit().putBoolean(IS_AUTHENTICATED_CHECK, isAuthenticated).apply()
            }
            this.isAuthenticated = isAuthenticated
        }
    }

    /**
     * Replaces the in-memory authorized resources with the brands of the given ids.
     *
     * @param value the persisted brand ids.
     */
    private fun updateAuthorizedResources(value: Set<String>) {
        // Clears and refills the existing list in place; if authorizedResources has been set to
        // null, nothing is added and it stays null.
        authorizedResources?.clear()
        value.forEach {
            authorizedResources?.add(Brand.getBrandFromString(it))
        }
    }

    /**
     * @param value the new value to be set into the preferences file.
     */
    override fun writeAuthorizedResources(value: List<PreauthorizedResource>?) {
        // Null clears the list in place and drops the stored ids, while a non-null value replaces
        // the list object.
        if (value == null) {
            authorizedResources?.clear()
            preferences.edit().remove(AUTHORIZED_RESOURCES).apply()
        } else {
            // Only entries flagged authorized and with a non-null brand are kept. For example, (A,
            // true), (B, false) and (null, true) leave just [A], and only A's id is stored.
            authorizedResources = value
                .filter { it.authorized }
                .mapNotNull { it.brand }
                .toMutableList()
            preferences
                .edit()
                .putStringSet(
                    AUTHORIZED_RESOURCES,
                    authorizedResources?.map { it.id }?.toSet() ?: emptySet()
                )
                .apply()
        }
    }

    /**
     * @param value the new value to be set into the preferences file.
     */
    private fun writeAuthStatus(value: AuthenticationStatus?) {
        // Any status that is not NotAuthenticated is cast to Authenticated, and the cast throws
        // ClassCastException for any other subtype.
        if (value == null) {
            saveNotAuthenticated(Constants.NOT_AUTHENTICATED)
        } else if (value is NotAuthenticated) {
            saveNotAuthenticated(value)
        } else {
            saveAuthenticated(value as Authenticated)
        }
    }

    /**
     * @param distributorLogoUrl the new value to be set into the preferences file.
     */
    private fun writeDistributorLogo(distributorLogoUrl: String?) {
        // Null removes the key, so the logo getter reads null back after a restart.
        if (distributorLogoUrl == null) {
            preferences.edit().remove(DISTRIBUTOR_LOGO).apply()
        } else {
            preferences.edit().putString(DISTRIBUTOR_LOGO, distributorLogoUrl).apply()
        }
    }

    /**
     * Null removes every metadata key in one edit; otherwise all twelve fields are written, with
     * the two lists stored as sets.
     */
    private fun writeMetadata(metadata: Metadata?) = if (metadata == null) {
        preferences
            .edit()
            .remove(METADATA_USER_ID)
            .remove(METADATA_MVPD)
            .remove(METADATA_HOUSEHOLD_ID)
            .remove(METADATA_ZIP)
            .remove(METADATA_CHANNEL_ID)
            .remove(METADATA_MPAA_RATING)
            .remove(METADATA_VCHIP_RATING)
            .remove(METADATA_RATING_URL)
            .remove(METADATA_HBA_STATUS)
            .remove(METADATA_ALLOW_MIRRORING)
            .remove(METADATA_UPSTREAM_USER_ID)
            .remove(METADATA_CONTRACT_TYPE)
            .apply()
    } else {
        preferences
            .edit()
            .putString(METADATA_USER_ID, metadata.userId)
            .putString(METADATA_MVPD, metadata.mvpd)
            .putString(METADATA_HOUSEHOLD_ID, metadata.householdId)
            .putStringSet(METADATA_ZIP, metadata.zip.toSet())
            .putStringSet(METADATA_CHANNEL_ID, metadata.channelId.toSet())
            .putString(METADATA_MPAA_RATING, metadata.mpaaRating)
            .putString(METADATA_VCHIP_RATING, metadata.vchipRating)
            .putString(METADATA_RATING_URL, metadata.ratingUrl)
            .putBoolean(METADATA_HBA_STATUS, metadata.hbaStatus)
            .putBoolean(METADATA_ALLOW_MIRRORING, metadata.allowMirroring)
            .putString(METADATA_UPSTREAM_USER_ID, metadata.upstreamUserId)
            .putString(METADATA_CONTRACT_TYPE, metadata.contractType)
            .apply()
    }

    /**
     * @return a list of authorized resources.
     */
    override fun readAuthorizedResources(): List<PreauthorizedResource> {
        // Each call reloads from preferences and overwrites the in-memory list, so a missing key
        // (read as an empty set) empties it.
        preferences.getStringSet(AUTHORIZED_RESOURCES, emptySet())?.let {
            updateAuthorizedResources(it)
        }
        // Every result is marked authorized because only authorized brands were persisted by
        // writeAuthorizedResources.
        return arrayListOf<PreauthorizedResource>().apply {
            authorizedResources?.forEach {
                add(PreauthorizedResource(it, true))
            }
        }
    }

    /**
     * @return the authorized resources.
     */
    override fun readAuthorizedResourcesAsBrand(): List<Brand> {
        // Returns the in-memory list itself rather than a copy, or an empty list when it is null
        // or empty; preferences are not consulted.
        val resources = authorizedResources
        return if (resources != null && !ListUtils.isNullOrEmpty(resources)) resources
        else emptyList()
    }

    /**
     * @param distributors a list of global [Distributor]s.
     */
    override fun saveGlobalDistributors(
        distributors: List<Distributor>,
        countries: MutableList<Country>?,
        countryMapping: Map<String, List<String>>?
    ) {
        this.distributors = distributors
        this.countries = countries

        this.countryMapping = countryMapping

        // Re-resolves the current selection by id against the new list, so it points at the new
        // instance. An id missing from the list resolves to null and clears the selection and its
        // logo. This match is case-sensitive: a selected "abc" is cleared if the new list only has
        // "ABC".
        signedInDistributor?.id?.let {
            saveDistributor(this.distributors.find { dist -> dist.id == it })
        }
    }

    /**
     * @param distributorId the id of the new selected [Distributor], or `null` to clear the selection.
     */
    override fun saveSignedInDistributor(distributorId: String?) {
        // Null clears the selection explicitly, and so does an unknown id, because find returns
        // null.
        if (distributorId == null) {
            clearSignedInDistributor()
            return
        }
        // This match ignores case, unlike the re-resolution in saveGlobalDistributors. Before
        // saveGlobalDistributors has run, the list is empty and every id clears the selection.
        saveDistributor(globalDistributors.find { it.id.equals(distributorId, ignoreCase = true) })
    }

    /**
     * @param distributor the new selected [Distributor].
     */
    override fun saveDistributor(distributor: Distributor?) {
        // Goes through the signedInDistributor setter, so the logo is updated and persisted as a
        // side effect.
        signedInDistributor = distributor
    }

    /**
     * Clears the authorized resources from memory and from the persistent storage.
     */
    override fun clearAuthorizedResources() {
        // Shares the null path of writeAuthorizedResources, which clears the list in place and
        // removes the stored ids.
        writeAuthorizedResources(null)
    }

    /**
     * Clears the currently selected [Distributor].
     */
    override fun clearSignedInDistributor() {
        // Through the setter this also clears the logo and removes its stored key.
        signedInDistributor = null
    }
}
