/*
 * Stores user profiles in a Room database through ProfileDao, keeps an in-memory copy of them, and
 * tracks which profile is current, copying its ID into Guardians.profileId whenever it changes.
 * saveProfileLocally chooses between storeProfile (insert) and updateProfile (update) depending on
 * whether the cache already holds the profile ID. Both paths end in refreshLocalProfile, which
 * sets the cached user profile, the cached database row and the Guardians ID together. updateCache
 * rebuilds the cache from the database and recovers the current profile from Guardians.profileId
 * or from the default row. kyln flags make the import of earlier stored profiles and the reset of
 * birthdate prompt data run only once.
 */
package com.evtetec.datg.android.starlord.profile

import android.content.Context
import androidx.room.EmptyResultSetException
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getDefaultAvatarId
import com.evtetec.datg.android.starlord.common.extensions.getDefaultUsername
import com.evtetec.datg.android.starlord.common.extensions.getGroupType
import com.evtetec.datg.android.starlord.common.extensions.isEmpty
import com.evtetec.datg.android.starlord.common.extensions.isNotConnected
import com.evtetec.datg.android.starlord.database.profile.ProfileDao
import com.evtetec.datg.android.starlord.database.profile.avatar.Image
import com.evtetec.datg.android.starlord.database.profile.avatar.ProfileImage
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.kyln.KylnStorage
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

/**
 * kyln may be null. Flag reads then give null, so resetBirthdatePromptDataIfNeeded and
 * syncDatabaseWithLocalStorage both take their non-flagged branch, and the kyln writes do nothing.
 */
@Instrumented
class ProfileRoomRepository(
        private val kyln: KylnStorage? = null,
        private val profileDao: ProfileDao,
        private val profileService: Profile.Service,
        private val context: Context,
        private val profileKylnRepository: Profile.Repository
) : Profile.RoomRepository {

    /**
     * A PublishSubject does not replay, so subscribers only see group changes emitted after they
     * subscribe.
     */
    private val groupSubject: PublishSubject<User.Group> = PublishSubject.create()

    /**
     * This is the database row of the current profile, kept alongside cachedCurrentProfile.
     * updateProfile writes only while it is set and belongs to the current profile.
     */
    private var cachedLocalProfile: com.evtetec.datg.android.starlord.database.profile.Profile? = null
    /**
     * Set to true once a current profile is handled or found in the database. Nothing in this
     * class sets it back to false.
     */
    override var recoveredCurrentProfile = false
        private set
    /**
     * Whether a profile ID is in this list decides insert versus update in saveProfileLocally and
     * saveProfilesLocally.
     */
    private var profilesCache = UserProfileList()

    /**
     * The currentProfile getter runs while this field is still null, so the field starts as an
     * empty UserProfile(JSONObject()), not null.
     */
    private var cachedCurrentProfile: UserProfile? = currentProfile

    companion object {
        private const val LIST_OF_PROFILES = "listOfProfiles"
        private const val CURRENT_PROFILE_DATA = "currentProfileData"
        private const val KYLN_PROFILES_IMPORTED_FLAG = "hasBeenImported"
        private const val KYLN_PROFILES_BIRTHDATE_PROMPT_FLAG = "shouldResetBirthdatePromptData"
        private const val TAG = "ProfileRoomRepository"
    }

    override fun createProfile(userProfile: UserProfile): Single<UserProfile> {
        Groot.debug(TAG, "Creating profile ${userProfile.profileId}")
        // handleIncomingProfile runs only past the connectivity check (for a new profile, once the
        // server has created it), so a failed call leaves the cache, the group notification and the
        // Guardians profile ID as they were.

        if (context.isNotConnected()) {
            return Single.error(NotConnectedToInternetException())
        }

        var newProfile = userProfile
        return if (userProfile.profileId == null) { // create it on the server if it's a new profile
            profileService.createProfile(userProfile)
                    .map {
                        // profileId is still null here, so handleIncomingProfile does not cache
                        // the profile and sets Guardians.profileId to null. The server ID is
                        // copied onto the profile on the next line, so saveProfileLocally finds no
                        // cached match and inserts it through storeProfile, which caches it and
                        // makes it current.
                        handleIncomingProfile(userProfile)
                        userProfile.profileId = it.profileId
                        userProfile
                    }
                    .map {
                        newProfile = it
                        it
                    }
                    .flatMap {
                        saveProfileLocally(it)
                    }
                    .map { newProfile }
        } else {
            // A profile that already has an ID is only made known in memory here; nothing is
            // written to the database on this path.
            handleIncomingProfile(userProfile)
            Single.just(userProfile)
        }
    }

    override fun handleIncomingProfile(userProfile: UserProfile) {
        Groot.debug(TAG, "Handling incoming profile ${userProfile.profileId}")

        // The group notification fires only when a current profile exists and its group differs
        // from the incoming one. The emitted value is the incoming profile's group.
        cachedCurrentProfile?.let {
            if (cachedCurrentProfile?.group != userProfile.group) {
                userProfile.group.getGroupType().let(groupSubject::onNext)
            }
        }

        recoveredCurrentProfile = true

        // Profiles without an ID are not added to the cache.
        if (userProfile.profileId != null) {
            profilesCache.add(userProfile)
        }

        // Sets Guardians Current Profile ID value
        Guardians.profileId = userProfile.profileId
    }

    /**
     * The flag is checked at call time, but the reset itself runs on subscription. It sets each
     * profile's last-displayed time to 0, skipping profiles with a null ID, and then sets the flag
     * so later calls complete at once.
     */
    override fun resetBirthdatePromptDataIfNeeded(profileList: List<UserProfile>): Completable {
        return if (kyln?.get(KYLN_PROFILES_BIRTHDATE_PROMPT_FLAG, Boolean::class.java) == true) {
            Completable.complete()
        } else {
            Completable.fromCallable {
                for (profile in profileList) {
                    profile.profileId?.let {
                        profileKylnRepository.saveBirthdatePromptLastDisplayed(it, 0L)
                    }
                }
                kyln?.put(KYLN_PROFILES_BIRTHDATE_PROMPT_FLAG, true)
            }
        }
    }

    override fun saveProfileLocally(userProfile: UserProfile): Single<UserProfile> {
        Groot.debug(TAG, "Saving profile locally ${userProfile.profileId}")
        // For example, a profile with ID "a" is inserted when no cached profile has ID "a", and
        // updated when one does. A null ID is always inserted.
        return if (userProfile.profileId == null
                || profilesCache.profiles.firstOrNull() { profile -> profile.profileId == userProfile.profileId } == null) {
            storeProfile(userProfile)
        } else {
            updateProfile(userProfile)
        }
    }

    /**
     * Unlike saveProfileLocally, a null ID is compared against cached IDs as well, so it matches a
     * cached profile that also has a null ID.
     */
    override fun saveProfilesLocally(userProfiles: List<UserProfile>): Completable {
        val profileResults = mutableListOf<Single<UserProfile>>()
        for (profile in userProfiles) {
            Groot.debug(TAG, "Saving profile locally ${profile.profileId}")
            if (profilesCache.profiles.firstOrNull() {
                        it.profileId == profile.profileId
                    } == null) {
                profileResults.add(storeProfile(profile))
            } else {
                profileResults.add(updateProfile(profile))
            }
        }
        // Single.concat runs the saves one after another in list order. The first failure ends the
        // chain and skips the remaining saves.
        return Single.concat(profileResults).ignoreElements()
    }

    override fun switchProfile(userProfile: UserProfile): Single<UserProfile> {
        Groot.debug(TAG, "Switching profile to ${userProfile.profileId}")
        // profileId must be non-null; the !! throws at call time, before any Single is returned.
        // The row is written back unchanged and becomes the current local profile.
        return profileDao.getProfileById(userProfile.profileId!!)
                .doOnSuccess {
                    profileDao.update(it)
                    refreshLocalProfile(it, userProfile)
                    // The previous current profile is replaced in the cache by the new one. If no
                    // current profile was cached, the !! throws inside doOnSuccess and the Single
                    // fails.
                    profilesCache.replaceProfile(cachedCurrentProfile!!, userProfile)
                }
                .map {
                    userProfile
                }
    }


    /**
     * Returns the row's Long database id, which storeProfile copies from the insert result. The
     * call fails with the DAO's error when no row has this profileId.
     */
    override fun getProfileRewardsId(profileId: String): Single<Long> =
            profileDao.getProfileById(profileId).map {
                it.id
            }

    /**
     * Profiles without an ID complete without touching anything. Otherwise, on subscription, the
     * profile is removed from the cache and the database, and deleting the current profile also
     * resets Guardians to the parent ID.
     */
    override fun deleteProfileLocally(userProfile: UserProfile): Completable =
            if (userProfile.profileId != null) {
                Completable.fromCallable {
                    if (cachedCurrentProfile?.profileId == userProfile.profileId) {
                        cachedCurrentProfile = null
                        //Sets Guardians Current Profile ID to stored parent ID
                        Guardians.profileId = Guardians.parentProfileId
                    }
                    profilesCache.remove(userProfile)
                    profileDao.deleteProfile(userProfile.profileId!!)
                }
            } else {
                Completable.complete()
            }

    override val profileGroupSubject: Observable<User.Group>
        get() = groupSubject.hide()

    override fun deleteCurrentProfile(): Completable {
        // The current profile is dropped and Guardians is reset right away, before subscription.
        // The returned Completable then removes it from the cache again and deletes the database row.
        return cachedCurrentProfile?.let {
            cachedCurrentProfile = null
            profilesCache.remove(it)
            //Sets Guardians Current Profile ID to stored parent ID
            Guardians.profileId = Guardians.parentProfileId
            deleteProfileLocally(it)
        } ?: Completable.complete()
    }

    override val currentLocalProfile: Single<com.evtetec.datg.android.starlord.database.profile.Profile?>
        get() {
        // The cached row is used first, then a database lookup by the current profile ID. With
        // neither, a new empty Profile row is emitted, so the Single never emits null.
        return cachedLocalProfile?.let {
            Single.just<com.evtetec.datg.android.starlord.database.profile.Profile?>(it)
        } ?: if (cachedCurrentProfile?.profileId != null) {
            profileDao.getProfileById(cachedCurrentProfile!!.profileId!!)
        } else {
            Single.just<com.evtetec.datg.android.starlord.database.profile.Profile?>(com.evtetec.datg.android.starlord.database.profile.Profile())
        }
    }

    override val currentProfile: UserProfile
        get() = cachedCurrentProfile ?: UserProfile(JSONObject())

    override fun configureBirthdatePromptLastSeen() {
        // Sets the same flag that resetBirthdatePromptDataIfNeeded checks, so later resets are
        // skipped.
        kyln?.put(KYLN_PROFILES_BIRTHDATE_PROMPT_FLAG, true)
    }

    override val profileCache: List<UserProfile>
        get() = profilesCache.profiles

    override fun clearProfileCache() {
        profilesCache.clear()
    }

    override fun updateCache(): Completable {
        Groot.debug(TAG, "Updating profile cache")
        // The cache is rebuilt from every database row. The current profile is restored while the
        // rows are walked, but only for the row that matches.
        return profileDao.getProfiles()
                .onErrorReturn {
                    // An empty table counts as an empty list, so the cache is cleared and the
                    // Completable completes. Any other error is rethrown.
                    if (it is EmptyResultSetException) {
                        emptyList()
                    } else {
                        throw it
                    }
                }
                .doOnSuccess {
                    // The cache is cleared only after a successful read, so a failed read leaves
                    // the old cache in place.
                    profilesCache.clear()
                }
                .flatMapObservable {
                    Observable.fromIterable(it)
                }.doOnNext { localProfile ->
                    val userProfile = mapToProfile(localProfile)
                    profilesCache.add(userProfile)

                    // With no Guardians ID, the row marked defaultProfile becomes current and sets
                    // the Guardians ID. Otherwise the row whose ID matches Guardians becomes
                    // current, and Guardians already holds that value.
                    if (Guardians.profileId.isNullOrEmpty()) {
                        if (localProfile.defaultProfile) {
                            refreshLocalProfile(localProfile, userProfile)
                            recoveredCurrentProfile = true
                        }
                    } else if (Guardians.profileId == localProfile.profileId) {
                        cachedLocalProfile = localProfile
                        cachedCurrentProfile = userProfile
                        recoveredCurrentProfile = true
                    }
                }.ignoreElements()
    }

    override val currentProfileGroup: User.Group
        get() = currentProfile.group.getGroupType()

    /**
     * Copies yesterday's earned points from the matching profiles of the serverUserList
     * onto the cached local profiles and returns the cached profiles
     */
    override fun filterWithLocalProfiles(serverUserList: List<UserProfile>): List<UserProfile> {

        // Cached objects are changed in place. A cached profile missing from the server list keeps
        // its old value, and server profiles that are not cached are left out of the result.
        profilesCache.profiles.forEach { it ->
            val userProfile =
                    serverUserList.firstOrNull() { user ->
                        user.profileId == it.profileId
                    }

            userProfile?.let { user ->
                it.yesterdayPointsEarned = user.yesterdayPointsEarned
            }
        }

        return profilesCache.profiles
    }

    /**
     * Imports the User Profiles stored in kyln by the former storage into the DB,
     * unless they have already been imported
     */
    override fun syncDatabaseWithLocalStorage(): Completable {
        // A null kyln or an unset flag both lead to the import branch. This method never sets the
        // flag; setFormerStorageAsImported does.
        return when (kyln?.get(KYLN_PROFILES_IMPORTED_FLAG, Boolean::class.java)) {
            true -> Completable.complete() // Already imported from original format
            else -> {
                Single.fromCallable {
                    Groot.debug(TAG, "Checking kyln storage")
                    // Each listed profile is inserted through storeProfile. Then the stored
                    // current-profile data, unless empty, goes through saveProfileLocally: it is
                    // updated if an imported profile has the same ID, and inserted otherwise.
                    kyln?.get(LIST_OF_PROFILES, UserProfileList::class.java) ?: UserProfileList()
                }
                        .flatMapObservable { Observable.fromIterable(it.profiles) }
                        .flatMapCompletable { storeProfile(it).ignoreElement() }
                        .andThen(
                            Single.fromCallable { kyln?.get(CURRENT_PROFILE_DATA, UserProfile::class.java)
                                ?: UserProfile(JSONObject()) })
                        .filter { !it.isEmpty() }
                        .flatMapCompletable { saveProfileLocally(it).ignoreElement() }
            }

        }
    }

    /**
     * Emits the profile even when nothing is written, which happens when it is not the current
     * profile or when there is no cached row.
     */
    private fun updateProfile(profile: UserProfile): Single<UserProfile> {
        return Completable.fromCallable {
            // Nothing is written unless the profile is the current one, but the returned Single
            // still emits the profile.
            cachedLocalProfile?.takeIf { cachedCurrentProfile?.profileId == profile.profileId }?.let {
                // The old group name is read first, because mapToLocalProfile overwrites fields on
                // this same row object.
                val finalGroup = it.profileGroup.groupName
                val profileToStore = mapToLocalProfile(profile, it)
                profileDao.update(profileToStore)
                refreshLocalProfile(profileToStore, profile)
                // The stored group name is compared with the new group type; a change is pushed to
                // groupSubject.
                if (finalGroup != profile.group.getGroupType().type) {
                    groupSubject.onNext(profile.group.getGroupType())
                }
                // The !! holds here, because takeIf above only passes when cachedCurrentProfile
                // has this profile's ID.
                profilesCache.replaceProfile(cachedCurrentProfile!!, profile)
            }
        }.toSingle {
            profile
        }
    }


    /**
     * Always inserts a new row, even when a row with the same profileId exists. The inserted
     * profile becomes current and is added to the cache.
     */
    private fun storeProfile(profile: UserProfile): Single<UserProfile> {
        return Completable.fromCallable {
            val profileToStore = mapToLocalProfile(profile, com.evtetec.datg.android.starlord.database.profile.Profile())
            val id = profileDao.insert(profileToStore)
            // The row takes the id returned by the insert, so later updates and
            // getProfileRewardsId see the database key.
            profileToStore.id = id
            refreshLocalProfile(profileToStore, profile)

            profilesCache.add(profile)
            id
        }.toSingle {
            profile
        }
    }

    /**
     * These three values are always set together, so the cached profile, the cached row and the
     * Guardians ID name the same profile.
     */
    private fun refreshLocalProfile(localProfile: com.evtetec.datg.android.starlord.database.profile.Profile, userProfile: UserProfile) {
        Groot.debug(TAG, "refresh local profile: Current local profile ${localProfile.id} / Current user profile: ${userProfile.profileId}")
        cachedCurrentProfile = userProfile
        cachedLocalProfile = localProfile
        //Sets Guardians current Profile ID value
        Guardians.profileId = userProfile.profileId
    }

    /**
     * Copies fields onto the given row and returns that same object. A null username becomes the
     * default username, and an image with no id gets the default avatar id.
     */
    private fun mapToLocalProfile(userProfile: UserProfile, localProfile: com.evtetec.datg.android.starlord.database.profile.Profile): com.evtetec.datg.android.starlord.database.profile.Profile {
        localProfile.defaultProfile = userProfile.default
        localProfile.profileId = userProfile.profileId
        localProfile.birthdate = userProfile.birthdate
        localProfile.profileGroup = com.evtetec.datg.android.starlord.database.profile.Profile.Group.getGroup(userProfile.group)
        localProfile.username = userProfile.username ?: Guardians.getDefaultUsername()
        val profileImage = ProfileImage()
        val imageBundle = userProfile.avatar
        profileImage.id = imageBundle?.id
        profileImage.resource = imageBundle?.resource
        profileImage.title = imageBundle?.title
        profileImage.type = imageBundle?.type

        val images = mutableListOf<Image>()
        imageBundle?.images?.let {
            for (im in it) {
                images.add(Image().apply {
                    value = im.assetUrl
                    // The format is matched by enum constant name. Enum valueOf throws
                    // IllegalArgumentException when Image.Format has no constant with that name.
                    im.format?.let { format = Image.Format.valueOf(it.name) }
                    height = im.height
                    type = im.type
                    width = im.width
                    id = im.id ?: Guardians.getDefaultAvatarId()
                })
            }
        }
        profileImage.images = images
        localProfile.avatar = profileImage

        return localProfile
    }

    /**
     * Builds a new UserProfile from a database row. The group is carried as the row's group name.
     */
    private fun mapToProfile(localProfile: com.evtetec.datg.android.starlord.database.profile.Profile): UserProfile {
        val userProfile = UserProfile()
        userProfile.default = localProfile.defaultProfile
        userProfile.profileId = localProfile.profileId
        userProfile.birthdate = localProfile.birthdate
        userProfile.group = localProfile.profileGroup.groupName
        userProfile.username = localProfile.username

        val gson = GsonBuilder().setLenient().create()

        val profileImage = ProfileImage()
        val images = mutableListOf<Image>()
        localProfile.avatar?.images?.let {
            for (im in it) {
                images.add(Image().apply {
                    value = im.value
                    im.format?.let { format = Image.Format.valueOf(it.name) }
                    height = im.height
                    type = im.type
                    width = im.width
                    id = im.id
                })
            }
        }
        profileImage.images = images
        profileImage.type = localProfile.avatar?.type
        profileImage.title = localProfile.avatar?.title
        profileImage.resource = localProfile.avatar?.resource
        profileImage.id = localProfile.avatar?.id

        // The avatar is serialized with a lenient Gson and parsed into a JSONObject, so
        // ImageBundle is built from the same JSON shape as server data.
        userProfile.avatar = ImageBundle(JSONObject(gson.toJson(profileImage)))

        return userProfile
    }

    /**
     * Sets the flag inside kyln that shows the profiles stored by the former storage were imported
     */
    override fun setFormerStorageAsImported() {
        kyln?.put(KYLN_PROFILES_IMPORTED_FLAG, true)
    }
}
