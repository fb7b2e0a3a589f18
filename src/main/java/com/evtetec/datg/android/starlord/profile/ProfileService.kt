/*
 * Turns each profile action into a parameter object and passes it to PlutoProfile, returning the
 * resulting Single. Most methods build a ProfileParams from Guardians.profileId, usually with the
 * id of Guardians.brand, plus the call's own values. anonymousBind starts from
 * Guardians.parentProfileId instead, and addPreference builds a ProfilePreferenceParams from the
 * profile id it is given. The class keeps no state of its own, so Guardians is read afresh on
 * every call and the methods may be called in any order. Only the history and favorites reads
 * reshape the response, and only the anonymous bind adds a retry.
 */
package com.evtetec.datg.android.starlord.profile

import com.evtetec.datg.android.starlord.common.extensions.getDefaultAvatarId
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.PreferenceType
import com.evtetec.datg.nebula.profile.Profile as PlutoProfile
import com.evtetec.datg.nebula.profile.ProfilePreferenceParams
import com.evtetec.datg.nebula.profile.model.AnonymousBind
import com.evtetec.datg.nebula.profile.model.RewardsPreference
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.nebula.profile.model.UserList
import com.evtetec.datg.nebula.profile.model.UserProfileElement
import com.evtetec.datg.nebula.profile.model.UserProfileElement.Type.SHOW
import com.evtetec.datg.nebula.profile.param.ProfileParams
import com.evtetec.datg.nebula.profile.param.ProfileParams.Operation.ADD_FAVORITE_SHOW
import com.evtetec.datg.nebula.profile.param.ProfileParams.Operation.ADD_FAVORITE_SHOWS
import com.evtetec.datg.nebula.profile.param.ProfileParams.Operation.CLEAR_FAVORITES
import com.evtetec.datg.nebula.profile.param.ProfileParams.Operation.CLEAR_HISTORY
import com.evtetec.datg.nebula.profile.param.ProfileParams.Operation.CLEAR_SEARCH_HISTORY
import com.evtetec.datg.nebula.profile.param.ProfileParams.Operation.GET_FAVORITES
import com.evtetec.datg.nebula.profile.param.ProfileParams.Operation.GET_HISTORY
import com.evtetec.datg.nebula.profile.param.ProfileParams.Operation.REMOVE_FAVORITE_SHOW
import com.evtetec.datg.rocket.Response
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The [ProfileService] simply 'hands off' (adds, removes, clears, gets, etc.) any
 * needed actions to Nebula's [PlutoProfile].
 */
class ProfileService : Profile.Service {

    companion object {
        private const val TAG : String = "ProfileService"
        /**
         * Passed to retry in anonymousBind, so a failed bind is resubscribed once and the request
         * runs at most twice.
         */
        private const val RETRY_COUNT = 1L
    }

    /**
     * Sends every field of userProfile except birthdate unconditionally. A null avatar is replaced
     * by the default avatar id from Guardians, while a non-null avatar passes its id even when
     * that id is null.
     */
    override fun createProfile(userProfile: UserProfile): Single<User> {

        val paramsBuilder = ProfileParams.Builder(Guardians.profileId)
            .brandId(Guardians.brand?.id)
            .username(userProfile.username)
            .group(userProfile.group)
            .isDefault(userProfile.default)
            .avatar(if (userProfile.avatar == null) Guardians.getDefaultAvatarId() else userProfile.avatar?.id)

        // Birthdate is only set when present, so a missing value leaves the builder's own default
        // in place instead of passing null.
        if (userProfile.birthdate != null) {
            paramsBuilder.birthdate(userProfile.birthdate!!)
        }

        val params = paramsBuilder.build()

        return PlutoProfile.createProfile(params)
    }

    /**
     * Unlike createProfile, username and group are skipped when null or empty, so the builder is
     * never given an empty value for them.
     */
    override fun editProfile(userProfile: UserProfile): Single<Response> {
        val paramBuilder = ProfileParams.Builder(Guardians.profileId)
            .brandId(Guardians.brand?.id)

        if (!userProfile.username.isNullOrEmpty()) {
            paramBuilder.username(userProfile.username)
        }
        // The default avatar id is used when either the avatar or its id is null, which is a wider
        // check than the one in createProfile.
        paramBuilder.avatar(if (userProfile.avatar?.id == null) Guardians.getDefaultAvatarId() else userProfile.avatar?.id)

        if (!userProfile.group.isNullOrEmpty()) {
            paramBuilder.group(userProfile.group)
        }

        if (userProfile.birthdate != null) {
            paramBuilder.birthdate(userProfile.birthdate!!)
        }
        // The edited profile is always sent as non-default, whatever userProfile.default holds.
        paramBuilder.isDefault(false)
        val params = paramBuilder.build()
        return PlutoProfile.editProfile(params)
    }

    override fun getProfiles(): Single<UserList> {
        val params = ProfileParams.Builder(Guardians.profileId)
                .build()

        Groot.debug(TAG, "getProfiles with Params: $params")
        return PlutoProfile.getProfiles(params)
    }

    override fun deleteProfile(userProfile: UserProfile): Single<Response> {
        val params = ProfileParams.Builder(Guardians.profileId)
            .brandId(Guardians.brand?.id)
            .build()

        return PlutoProfile.deleteProfile(params)
    }

    /**
     * Sends only the profile id and the username to check, with no brand id.
     */
    override fun validate(username: String): Single<Response> {
        val params = ProfileParams.Builder(Guardians.profileId)
                .username(username)
                .build()

        Groot.debug(TAG, "validate with Params: $params")
        return PlutoProfile.validator(params)
    }

    override fun requestUserPointsEarnedYesterday(): Single<Long> {
        // Pattern Z yields the device's current offset from UTC in the default time zone, daylight
        // saving included, so a device at UTC+5:30 sends +0530 and one at UTC-5 sends -0500.
        val offset = SimpleDateFormat("Z", Locale.getDefault()).format(Date())
        val params = ProfileParams.Builder(Guardians.profileId)
                .offset(offset)
                .build()

        Groot.debug(TAG, "requestUserPointsEarnedYesterday")
        return PlutoProfile.getUserPointsEarnedYesterday(params)
    }

    override fun anonymousBind(): Single<AnonymousBind> {
        val params = ProfileParams.Builder(Guardians.parentProfileId)
                .build()

        Groot.debug(TAG, "Anonymous Bind with Params: $params")
        return PlutoProfile.requestAnonymousBind(params).retry(RETRY_COUNT)
    }

    override fun requestVideoProgressList(): Single<List<UserProfileElement>> {
        val params = ProfileParams.Builder(Guardians.profileId)
                .build()

        // Entries with a null or blank id are dropped, and a null element list becomes empty. For
        // example, elements with ids "a", "" and null yield a list holding only the "a" element.
        return PlutoProfile.get(GET_HISTORY, params).map { response ->
            val updatedList = response.elements?.filter { !it.id.isNullOrBlank() } ?: emptyList()
            Groot.debug(TAG, "returning video progress list $updatedList")
            updatedList
        }
    }

    override fun clearVideoHistory(): Single<Response> {
        val params = ProfileParams.Builder(Guardians.profileId)
            .brandId(Guardians.brand?.id)
            .build()

        Groot.debug(TAG, "clearVideoHistory with Params: $params")
        return PlutoProfile.clear(CLEAR_HISTORY, params)
    }

    override fun requestFavorites(): Single<List<String>> {
        val params = ProfileParams.Builder(Guardians.profileId)
                .brandId(Guardians.brand?.id)
                .build()
        Groot.debug(TAG, "requestFavorites with Params: $params")
        // Only null ids are dropped here, so a blank id still appears in the result, unlike in
        // requestVideoProgressList. A null element list gives an empty list.
        return PlutoProfile.get(GET_FAVORITES, params).map {
            response -> response.elements?.mapNotNull(UserProfileElement::id) ?: listOf()
        }
    }

    override fun addFavoriteShow(showId: String) : Single<Response> {
        val params = ProfileParams.Builder(Guardians.profileId)
                .brandId(Guardians.brand?.id)
                .type(SHOW)
                .showId(showId)
                .build()
        Groot.debug(TAG, "addFavoriteShow with Params: $params")
        return PlutoProfile.add(ADD_FAVORITE_SHOW, params)
    }

    /**
     * Every id is wrapped as a SHOW element, and all of them are sent in one ADD_FAVORITE_SHOWS
     * call. An empty showIds list sends no elements.
     */
    override fun updateFavoriteShows(showIds: List<String>) : Single<Response> {
        val params = ProfileParams.Builder(Guardians.profileId)
                .brandId(Guardians.brand?.id)
                .elements(showIds.map { UserProfileElement(it, SHOW) })
                .type(SHOW)
                .build()
        Groot.debug(TAG, "updateFavoriteShows with Params: $params")
        return PlutoProfile.add(ADD_FAVORITE_SHOWS, params)
    }

    override fun removeFavoriteShow(showId : String) : Single<Response> {
        val params = ProfileParams.Builder(Guardians.profileId)
                .brandId(Guardians.brand?.id)
                .type(SHOW)
                .showId(showId)
                .build()
        Groot.debug(TAG, "removeFavoriteShow with Params: $params")
        return PlutoProfile.remove(REMOVE_FAVORITE_SHOW, params)
    }

    override fun addPreference(value: Boolean, profileId: String, preferenceType : PreferenceType): Single<Response> {
        // Only REWARDS carries a RewardsPreference holding value. For any other type, value is
        // ignored and the preference is null.
        val preferences = if (preferenceType == PreferenceType.REWARDS) RewardsPreference(value) else null
        // Uses the caller's profileId rather than Guardians.profileId, and also attaches the
        // device from Guardians.
        val params = ProfilePreferenceParams(profileId, preferenceType)
        params.brandId = Guardians.brand?.id
        params.deviceId = Guardians.device
        params.preference = preferences
        Groot.debug(TAG, "addPreference with Params: $params and Preferences: ${params.preference}")
        return PlutoProfile.addPreference(params)
    }

    override fun clearFavoriteList() : Single<Response> {
        val params = ProfileParams.Builder(Guardians.profileId)
            .brandId(Guardians.brand?.id)
            .build()
        Groot.debug(TAG, "clearFavoriteList with Params: $params")
        return PlutoProfile.clear(CLEAR_FAVORITES, params)
    }

    /**
     * Favorites and search history are cleared through the same clear call as video history,
     * differing only in the operation passed.
     */
    override fun clearSearchHistory() : Single<Response> {
        val params = ProfileParams.Builder(Guardians.profileId)
            .brandId(Guardians.brand?.id)
            .build()
        Groot.debug(TAG, "clearSearchHistory with Params: $params")
        return PlutoProfile.clear(CLEAR_SEARCH_HISTORY, params)
    }
}
