/*
 * Converts a User into a UserProfile that carries its avatar image bundle.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User

import org.json.JSONObject

/**
 * Starts from an empty JSONObject, then copies the fields; group is stored as its type string.
 */
fun User.createUserProfile(bundle: ImageBundle?): UserProfile = UserProfile(JSONObject()).also {
    it.default = default
    it.group = group?.type
    it.profileId = profileId
    it.username = username
    it.avatar = bundle
}
