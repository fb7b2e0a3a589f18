/*
 * Contract for a profile preference that reports its PreferenceType and serializes itself to a
 * JSONObject; KEY_TYPE, repeated on Companion, names the "type" field.
 */
package com.evtetec.datg.nebula.profile.model;

import com.evtetec.datg.nebula.profile.PreferenceType;

import org.json.JSONException;
import org.json.JSONObject;

public interface ProfilePreference {

  String KEY_TYPE = "type";

  PreferenceType getType() ;

  JSONObject toJson() throws JSONException ;

  Companion COMPANION = Companion.INSTANCE;

  final class Companion {

    public static final String KEY_TYPE = "type";

    static final Companion INSTANCE = new Companion();

    private Companion() {
    }
  }
}
