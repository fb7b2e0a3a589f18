package com.evtetec.dtci.android.dnow.analytics;

import java.util.List;

import l5.o_2;

import t4.a_2;

public interface ActivityApi {
  /**
   * The event list is sent as the request body in a single call to this path.
   */
  @o_2("/api/ws/activity/v1/events")
  a_2 postEvents(@l5.a_2 List<Event> events);
}
