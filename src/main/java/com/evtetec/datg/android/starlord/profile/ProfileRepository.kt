/*
 * Keeps the user's profiles and the current profile in a key-value store, with an in-memory list
 * and a current-profile copy in front of it. Every method that changes the list writes the whole
 * list back under one key, so storage follows the cache, and the list is loaded from storage
 * lazily when it is empty. Birthdate prompt data lives in one record per profile, keyed by the
 * profile id, and the birthdate accessors act on the cached current profile. Setting the current
 * profile updates the store and Guardians.profileId, and emits the new group when it differs from
 * the previous one.
 */
package com.evtetec.datg.android.starlord.profile

import com.evtetec.datg.android.starlord.common.extensions.getGroupType
import com.evtetec.datg.android.starlord.common.extensions.isNullOrEmpty
import com.evtetec.datg.kyln.KylnStorage
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

class ProfileRepository(private val kyln: KylnStorage, private var profileType: User.Group) :
    Profile.Repository {
    /**
     * Only saveCurrentProfile sets this to true.
     */
    override var recoveredCurrentProfile: Boolean = false

    private var profilesCache: UserProfileList = UserProfileList()
    override val profileGroupSubject: PublishSubject<User.Group> = PublishSubject.create()
    /**
     * Starts from the stored current profile, or from a profile built from an empty JSONObject
     * when none is stored, so it is non-null until deleteCurrentProfile clears it.
     */
    private var cachedCurrentProfile: UserProfile? = currentProfile

    override fun clearProfileCache() {
        // The emptied list is also persisted, so a later profilesFromStorage read reloads an empty
        // list.
        profilesCache.clear()
        saveCurrentProfiles(profilesCache)
    }

    override fun deleteCurrentProfile() {
        cachedCurrentProfile?.let {
            // A profile without an id has no birthdate record. Birthdate data is stored under the
            // profile id itself, so this removes that record.
            it.profileId?.let { id -> kyln.remove(id) }
            deleteProfileFromCache(it)
        }
        cachedCurrentProfile = null
        kyln.remove(CURRENT_PROFILE_DATA)
        // The active profile id falls back to the parent profile id once the current profile is
        // gone.
        Guardians.profileId = Guardians.parentProfileId
    }

    override fun deleteProfileFromCache(userProfile: UserProfile) {
        profilesCache.remove(userProfile)
        saveCurrentProfiles(profilesCache)
    }

    override val birthdatePromptDisplayCount: Int
        get() {
        // Returns 0 when there is no current profile, it has no id, or no birthdate record exists.
        val profileId = cachedCurrentProfile?.profileId ?: return 0
        return kyln.get(profileId, ProfileBirthdate::class.java)?.promptCount ?: 0
    }

    override val birthdatePromptLastDisplayed: Long
        get() {
        val prompt = cachedCurrentProfile?.let {
            it.profileId?.let { id ->
                getBirthdatePromptLastDisplayed(id)
            }
        }
        return prompt ?: 0
    }

    override val birthdateYear: Int
        get() {
        val profileId = cachedCurrentProfile?.profileId ?: return 0
        return kyln.get(profileId, ProfileBirthdate::class.java)?.yearOfSurprise ?: 0
    }

    override val profilesFromStorage: UserProfileList
        get() {
        // Storage is read only when the cache is empty, and the cached current profile is
        // refreshed with it so both come from the same stored state.
        if (profilesCache.isNullOrEmpty()) {
            profilesCache = kyln.get(LIST_OF_PROFILES, UserProfileList::class.java) ?: UserProfileList()
            cachedCurrentProfile = currentProfile
        }
        return profilesCache
    }

    /**
     * Replaces one UserProfile object with another one
     * @param newProfile UserProfile that will replace the previous
     * @param oldProfile UserProfile to be replaced
     */
    override fun replaceProfileInCache(newProfile: UserProfile, oldProfile: UserProfile) {
        profilesCache.replaceProfile(newProfile, oldProfile)
        // Every cache mutation ends by writing the whole list, so storage never lags behind the
        // in-memory list.
        saveCurrentProfiles(profilesCache)
    }

    override fun saveBirthdatePromptDisplayCount(count: Int) {
        val profileId = cachedCurrentProfile?.profileId ?: return
        // The birthdate record is shared by prompt count, year and timestamp, so an existing
        // record is updated in place to keep the other two fields.
        var profileBirthdate = kyln.get(profileId, ProfileBirthdate::class.java)
        if (profileBirthdate == null) {
            profileBirthdate = ProfileBirthdate(promptCount = count)
        } else {
            profileBirthdate.promptCount = count
        }
        kyln.put(profileId, profileBirthdate)
    }

    override fun saveBirthdatePromptLastDisplayed(timeMillis: Long) {
        cachedCurrentProfile?.let {
            it.profileId?.let { id ->
                saveBirthdatePromptLastDisplayed(id, timeMillis)
            }
        }
    }

    override fun saveBirthdateYear(year: Int) {
        val profileId = cachedCurrentProfile?.profileId ?: return
        var profileBirthdate = kyln.get(profileId, ProfileBirthdate::class.java)
        if (profileBirthdate == null) {
            profileBirthdate = ProfileBirthdate(yearOfSurprise = year)
        } else {
            profileBirthdate.yearOfSurprise = year
        }
        kyln.put(profileId, profileBirthdate)
    }

    /* Save the current profile in storage */
    override fun saveCurrentProfile(userProfile: UserProfile) {
        // A group change is emitted only when a previous profile is cached: after
        // deleteCurrentProfile the cache is null, so the next save emits nothing even if the group
        // differs.
        if (cachedCurrentProfile != null && cachedCurrentProfile?.group != userProfile.group) {
            profileGroupSubject.onNext(userProfile.group.getGroupType())
        }
        cachedCurrentProfile = userProfile
        recoveredCurrentProfile = true
        // Profiles without an id become current but are not added to the list.
        userProfile.profileId?.let { saveProfileToCache(userProfile) }

        Guardians.profileId = userProfile.profileId
        kyln.put(CURRENT_PROFILE_DATA, userProfile)
    }

    /**
     * Unlike saveCurrentProfile, this emits no group change, leaves recoveredCurrentProfile
     * unchanged and adds the profile to the list even when its id is null.
     */
    override fun saveEditProfile(userProfile: UserProfile) {
        saveProfileToCache(userProfile)
        cachedCurrentProfile = userProfile
        Guardians.profileId = userProfile.profileId
        kyln.put(CURRENT_PROFILE_DATA, userProfile)
    }

    /** Add new profile and refresh it in cache */
    override fun saveProfileToCache(userProfile: UserProfile) {
        profilesCache.add(userProfile)
        saveCurrentProfiles(profilesCache)
    }

    override fun saveProfiles(userList: List<UserProfile>) {
        userList.forEach { profile ->
            if (profile.profileId == Guardians.profileId) {
                saveCurrentProfile(profile)
            }
        }
        // The whole list is merged after any current profile has been saved.
        saveProfilesToCache(userList)
    }

    override fun saveProfilesToCache(userProfiles: List<UserProfile>) {
        profilesCache.addProfiles(userProfiles)
        saveCurrentProfiles(profilesCache)
    }

    override fun getBirthdatePromptLastDisplayed(profileId: String): Long {
        // Returns 0 when no birthdate record exists for this id.
        return kyln.get(profileId, ProfileBirthdate::class.java)?.promptTimeStamp ?: 0
    }

    /**
     * The key joins id and event, for example profile "p1" and event "open" give
     * "p1.dailySurprise.open"; a missing entry reads as 0.
     */
    override fun getDailySurpriseTime(profileId: String, event: String): Long =
        kyln.get("$profileId.dailySurprise.$event", java.lang.Long::class.java)?.toLong() ?: 0

    override fun saveDailySurpriseTime(profileId: String, event: String, timeMillis: Long) {
        kyln.put("$profileId.dailySurprise.$event", timeMillis)
    }

    /**
     * Works on any profile id, not only the current one; the same read-modify-write as the other
     * birthdate setters.
     */
    override fun saveBirthdatePromptLastDisplayed(profileId: String, timeMillis: Long) {
        var profileBirthdate = kyln.get(profileId, ProfileBirthdate::class.java)
        if (profileBirthdate == null) {
            profileBirthdate = ProfileBirthdate(promptTimeStamp = timeMillis)
        } else {
            profileBirthdate.promptTimeStamp = timeMillis
        }
        kyln.put(profileId, profileBirthdate)
    }

    /**
     * Returns the locally saved profiles; the server list is not used.
     * @param serverUserList  User profiles that were fetched from web service.
     */
    override fun filterWithSavedProfiles(serverUserList: List<UserProfile>): List<UserProfile> {
        // Reading goes through profilesFromStorage, so this may load the list from storage first.
        return cachedProfiles.profiles
    }

    /* Load the saved profiles from storage */
    override val cachedProfiles: UserProfileList
        get() {
        return profilesFromStorage
    }

    override val currentProfile: UserProfile
        get() {
        // Reads storage on every access instead of using cachedCurrentProfile.
        return kyln.get(CURRENT_PROFILE_DATA, UserProfile::class.java) ?: UserProfile(JSONObject())
    }

    override val profile: User.Group
        get() {
        // Takes the group from the stored current profile, which can differ from the cached one
        // after saveEditProfile or deleteCurrentProfile.
        return currentProfile.group.getGroupType()
    }

    override fun saveCurrentProfiles(userProfiles: UserProfileList) {
        kyln.put(LIST_OF_PROFILES, userProfiles)
    }

    /**
     * Birthdate records use raw profile ids as keys, so a profile id equal to one of these keys
     * would share its storage entry.
     */
    companion object {
        private const val CURRENT_PROFILE_DATA = "currentProfileData"
        private const val CURRENT_PROFILE = "currentProfile"
        private const val LIST_OF_PROFILES = "listOfProfiles"
    }

}
