/*
 * Request parameters for profile preference calls. They add a preference type, which fills the
 * %TYPE% URL placeholder, and an optional preference, which becomes the request body.
 */
package com.evtetec.datg.nebula.profile

import com.evtetec.datg.nebula.profile.model.ProfilePreference
import com.evtetec.datg.nebula.profile.param.ProfileParams
import org.json.JSONObject

class ProfilePreferenceParams(profileId: String, val preferenceType: PreferenceType) : ProfileParams(profileId) {

    var preference: ProfilePreference? = null

    override fun getUrlMapping(): MutableMap<String, String> {
            val map = super.getUrlMapping()
            // For GET_PREFERENCE_LIST the placeholder becomes an empty string. Every other
            // operation substitutes preferenceType's toString.
            map["%TYPE%"] = if (operation != ProfileParams.Operation.GET_PREFERENCE_LIST) preferenceType.toString() else ""
            return map
    }

    /**
     * Only GET_PREFERENCE, GET_PREFERENCE_LIST and ADD_TO_PREFERENCES can pass, and each needs a
     * deviceId. Adding also needs a preference. A null operation or any other operation is
     * rejected.
     */
    override fun hasValidParams() = profileId != null && operation != null && when (operation) {
        ProfileParams.Operation.GET_PREFERENCE, ProfileParams.Operation.GET_PREFERENCE_LIST ->
            deviceId != null
        ProfileParams.Operation.ADD_TO_PREFERENCES ->
            deviceId != null && preference != null
        else -> false
    }


    override fun toJson(): JSONObject {
        // With no preference set, the body is an empty JSON object rather than null.
        return preference?.toJson() ?: JSONObject("{}")
    }

}
