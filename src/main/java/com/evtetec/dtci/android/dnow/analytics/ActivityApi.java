/*
 * Declares a Retrofit endpoint that posts a batch of events and reports only completion or
 * failure.
 */
package com.evtetec.dtci.android.dnow.analytics;

import java.util.List;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ActivityApi {
  @POST("/api/ws/activity/v1/events")
  Completable postEvents(@Body List<Event> events);
}
