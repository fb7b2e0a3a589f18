/*
 * Keeps the global distributor list in memory only, while the signed-in distributor is persisted
 * through KylnInternalStorage under a single key. Signing in by id looks the id up in the
 * in-memory list, so saveGlobalDistributors must run first in a process, or nothing is stored.
 */
package com.evtetec.datg.android.starlord.common.repository

import android.content.Context
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.nebula.presentation.model.Distributor

class DistributorRepositoryKyln(context: Context,
                                private val storage: KylnInternalStorage = KylnInternalStorage(PERSISTENCE_FILE_NAME, context)) : DistributorRepository {

    /**
     * Starts empty on every construction and is never written to storage.
     */
    private var distributors: List<Distributor> = emptyList()

    override fun getGlobalDistributors(): List<Distributor> {
        return distributors
    }

    override fun saveGlobalDistributors(distributors: List<Distributor>) {
        Groot.debug(TAG, "saving ${distributors.size} global distributors")
        this.distributors = distributors

        // If the signed in distributor is an element of distributors, save that element again
        val match = distributors.firstOrNull { it.id == getSignedInDistributor()?.id }
        saveDistributor(match)
    }

    override fun saveSignedInDistributor(distributorId: String) {
        Groot.debug(TAG, "saving signed in distributor with it " + distributorId)
        // Matching ignores case, so "A1" selects an entry with id "a1".
        val distributor = getGlobalDistributors().firstOrNull { it.id.equals(distributorId, ignoreCase = true) }
        saveDistributor(distributor)
    }

    override fun saveDistributor(distributor: Distributor?) {
       val d = distributor ?: return
        Groot.debug(TAG, "saving distributor ${d.name}")
        storage.put(PERSISTENCE_KEY_SIGNED_IN_DISTRIBUTOR, d)
    }

    override fun clearSignedInDistributor() {
        Groot.debug(TAG, "clearing signed in distributor")
        storage.remove(PERSISTENCE_KEY_SIGNED_IN_DISTRIBUTOR)
    }

    override fun getSignedInDistributor(): Distributor? {
        return storage.get(PERSISTENCE_KEY_SIGNED_IN_DISTRIBUTOR, Distributor::class.java)
    }

    companion object {
        const val PERSISTENCE_KEY_SIGNED_IN_DISTRIBUTOR = "android_starlord_signed_in_distributor"
        private const val PERSISTENCE_FILE_NAME = "android_starlord_distributors_file"
        private const val TAG = "DistributorRepositoryKyln"
    }
}
