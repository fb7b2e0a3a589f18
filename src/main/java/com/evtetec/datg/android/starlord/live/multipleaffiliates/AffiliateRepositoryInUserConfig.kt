/*
 * Keeps the selected affiliate as an id in user configuration and rebuilds the full Affiliate
 * object from the affiliate list last saved by the geo status repository.
 */
package com.evtetec.datg.android.starlord.live.multipleaffiliates

import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.nebula.geo.model.Affiliate

class AffiliateRepositoryInUserConfig(private val userConfigRepository: UserConfigRepository,
                                      private val geoStatusRepository: GeoStatusRepository) : AffiliateRepository {

    override fun getSelectedAffiliate(): Affiliate? {
        val affiliateId = userConfigRepository.getSelectedAffiliateId()
        // Returns null when no id is saved or when the saved id is no longer among the current GEO
        // affiliates.
        return geoStatusRepository.getAffiliates().firstOrNull() { it.id == affiliateId }
    }

    override fun setSelectedAffiliate(value: Affiliate?) {
        // A null affiliate passes a null id through, so the repository is asked to store no
        // selection.
        userConfigRepository.saveSelectedAffiliateId(value?.id)
    }

}
