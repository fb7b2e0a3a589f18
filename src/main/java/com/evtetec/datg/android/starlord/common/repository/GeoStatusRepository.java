/*
 * Contract for saving one GeoStatus and reading it back, plus related reads: error texts, ISP, a
 * validity flag, geo values by GeoValue key, affiliates and server time.
 */
package com.evtetec.datg.android.starlord.common.repository;

import com.evtetec.datg.android.starlord.common.extensions.GeoValue;
import com.evtetec.datg.nebula.geo.model.Affiliate;
import com.evtetec.datg.novacorps.geo.GeoStatus;

import java.util.Date;
import java.util.List;

public interface GeoStatusRepository {
    void saveGeoStatus(GeoStatus geoStatus);
    GeoStatus getGeoStatus();
    String getErrorMessage();
    String getProxyErrorMessage();
    String getIsp();
    boolean getHasValidGeoStatus();
    String getSavedGeoValue(GeoValue geoValue);
    List<Affiliate> getAffiliates();
    Date getServerTime();
}
