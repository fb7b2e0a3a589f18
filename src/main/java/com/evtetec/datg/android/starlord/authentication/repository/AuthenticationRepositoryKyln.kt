/*
 * Persists Adobe Pass authentication state (the authentication status, metadata and authorized
 * brands) in a KylnInternalStorage file. authenticationStatus and metadata are loaded when the
 * object is built and written back on each assignment, with null deleting the stored key.
 * Authorized brands are held in memory as Brand objects and stored as a list of brand ids;
 * readAuthorizedResources reloads those ids before building its result.
 */
package com.evtetec.datg.android.starlord.authentication.repository

import android.content.Context
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.novacorps.adobepass.AuthenticationStatus
import com.evtetec.datg.novacorps.adobepass.models.Metadata
import com.evtetec.datg.novacorps.adobepass.models.PreauthorizedResource

class AuthenticationRepositoryKyln(context: Context) : AuthenticationRepository {

    companion object {
        private const val PERSISTENCE_FILE_NAME = "android_starlord_authentication_file"
        private const val PERSISTENCE_KEY_AUTHORIZED_RESOURCES = "android_starlord_authorized_resources"
        private const val PERSISTENCE_KEY_AUTHENTICATION_STATUS = "android_starlord_authentication_status"
        private const val PERSISTENCE_KEY_METADATA = "android_starlord_metadata"

        private const val TAG = "AuthRepositoryKyln"
    }

    /**
     * Must stay declared above the properties below, because their initializers read from it in
     * declaration order.
     */
    private val storage = KylnInternalStorage(PERSISTENCE_FILE_NAME, context)

    /**
     * Starts empty, not from storage; it is filled only by writeAuthorizedResources or by
     * readAuthorizedResources reloading stored ids.
     */
    override var authorizedResources: MutableList<Brand>? = mutableListOf()

    /**
     * The initializer bypasses the setter, so reading at construction writes nothing back; later
     * assignments persist, and null removes the key.
     */
    override var authenticationStatus: AuthenticationStatus? = readAuthStatus()
        set(value) {
            field = value
            writeAuthStatus(value)
        }

    /**
     * Same pattern as authenticationStatus: loaded once at construction, persisted or removed on
     * every assignment.
     */
    override var metadata: Metadata? = readMetadata()
        set(value) {
            field = value
            writeMetaData(value)
        }

    private fun readAuthStatus(): AuthenticationStatus? {
        return storage.get(PERSISTENCE_KEY_AUTHENTICATION_STATUS, AuthenticationStatus::class.java).also {
            Groot.debug(TAG, "readAuthStatus ${it?.result}")
        }
    }

    private fun writeAuthStatus(status: AuthenticationStatus?) {
        if (status == null) {
            storage.remove(PERSISTENCE_KEY_AUTHENTICATION_STATUS)
        } else {
            storage.put(PERSISTENCE_KEY_AUTHENTICATION_STATUS, status)
        }
    }

    private fun readMetadata(): Metadata? {
        return storage.get(PERSISTENCE_KEY_METADATA, Metadata::class.java)
    }

    private fun writeMetaData(metadata: Metadata?) {
        if (metadata == null) {
            storage.remove(PERSISTENCE_KEY_METADATA)
        } else {
            storage.put(PERSISTENCE_KEY_METADATA, metadata)
        }
    }

    override fun writeAuthorizedResources(resources: List<PreauthorizedResource>?) {
        // Null clears both the in-memory list and the stored ids, which is how
        // clearAuthorizedResources works.
        if (resources == null) {
            authorizedResources?.clear()
            storage.remove(PERSISTENCE_KEY_AUTHORIZED_RESOURCES)
        } else {
            // Keeps only authorized entries with a non-null brand, without duplicates; e.g. [A
            // authorized, A authorized, B not authorized] becomes [A].
            authorizedResources = resources.filter { it.authorized }.mapNotNull { it.brand }.distinct().toMutableList()
            // Stored as brand ids, which updateAuthorizedResources turns back into brands with
            // Brand.getBrandFromString.
            val list = authorizedResources?.map { it.id }?.toMutableList() ?: mutableListOf()
            storage.put(PERSISTENCE_KEY_AUTHORIZED_RESOURCES, list)
        }
    }

    override fun readAuthorizedResources(): List<PreauthorizedResource> {
        (storage.get<List<*>>(PERSISTENCE_KEY_AUTHORIZED_RESOURCES, List::class.java) as? List<String>)?.let {
            updateAuthorizedResources(it)
        }
        val preAuthorizedResources: MutableList<PreauthorizedResource> = ArrayList()
        // Each returned resource is marked authorized, since only authorized brands are ever kept.
        authorizedResources?.forEach { preAuthorizedResources.add(PreauthorizedResource(it, true)) }
        return preAuthorizedResources
    }

    override fun readAuthorizedResourcesAsBrand(): List<Brand>? {
        // Gives an empty list instead of null or an empty mutable list when no brands are held.
        return if (authorizedResources.isNotNullOrEmpty()) authorizedResources else emptyList()
    }

    override fun clearAuthorizedResources() {
        writeAuthorizedResources(null)
    }

    private fun updateAuthorizedResources(resources: List<String>) {
        // Refills the existing list in place; if authorizedResources has been set to null, nothing
        // is added.
        authorizedResources?.clear()
        resources.forEach { authorizedResources?.add(Brand.getBrandFromString(it)) }
    }
}
