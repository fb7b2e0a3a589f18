/*
 * Declares a read and a write of one selected Affiliate, leaving storage to implementations.
 */
package com.evtetec.datg.android.starlord.live.multipleaffiliates;

import com.evtetec.datg.nebula.geo.model.Affiliate;

public interface AffiliateRepository {

    Affiliate getSelectedAffiliate();

    void setSelectedAffiliate(Affiliate affiliate);

}
