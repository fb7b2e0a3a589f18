/*
 * Contract for authorization: checking which brands' resources are preauthorized, and authorizing
 * playback of one video stream, each returning an rx Observable.
 */
package com.evtetec.datg.novacorps.adobepass;

import android.content.Context;

import com.evtetec.datg.nebula.config.model.Brand;
import com.evtetec.datg.novacorps.adobepass.models.PreauthorizedResource;

import java.util.List;

import rx.Observable;

public interface AuthorizationWorkflow {

    /**
     * Accepts a list of any Brand subtype and emits lists of PreauthorizedResource results.
     */
    Observable<List<PreauthorizedResource>> checkPreauthorizedResources(Context context, List<? extends Brand> brandList);

    Observable<AuthorizationStatus> authorizeVideo(Context context, String resourceId, String streamId, String streamType, RatingScheme ratingScheme, String rating);

}
