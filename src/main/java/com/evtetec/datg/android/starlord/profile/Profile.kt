package com.evtetec.datg.android.starlord.profile

import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.PreferenceType
import com.evtetec.datg.nebula.profile.model.AnonymousBind
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.nebula.profile.model.UserList
import com.evtetec.datg.nebula.profile.model.UserProfileElement
import com.evtetec.datg.rocket.Response

import g4.Observable
import g4.ReactiveAction
import g4.ReactiveResult
import g4.ReactiveStream

import io.reactivex.subjects.PublishSubject

import java.util.Date

/**
 * Groups the contracts for profile storage, the remote profile service and the manager that
 * callers use.
 */
interface Profile {

    /**
     * Profile storage holding the current profile, a cache of profiles and the birthdate prompt
     * state.
     */
    interface Repository {

        /**
         * Settable so the flag can be cleared once the caller has handled the recovered profile.
         */
        var recoveredCurrentProfile: Boolean

        /**
         * A PublishSubject replays nothing, so subscribers only get groups emitted after they
         * subscribe.
         */
        val profileGroupSubject: PublishSubject<User.Group>

        val profile: User.Group

        val birthdateYear: Int

        val profilesFromStorage: UserProfileList

        fun saveBirthdateYear(yearOfSurprise: Int)

        val birthdatePromptDisplayCount: Int

        fun saveBirthdatePromptDisplayCount(promptCount: Int)

        val birthdatePromptLastDisplayed: Long

        fun saveBirthdatePromptLastDisplayed(promptTimeStamp: Long)

        /**
         * Per-user form of the value above, keyed by user id instead of the current profile.
         */
        fun getBirthdatePromptLastDisplayed(userId: String): Long

        fun saveBirthdatePromptLastDisplayed(profileId: String, promptTimeStamp: Long)

        fun saveEditProfile(profile: UserProfile)

        fun deleteCurrentProfile()

        fun clearProfileCache()

        /**
         * Swaps the old cached entry for the new one, as after an edit.
         */
        fun replaceProfileInCache(oldProfile: UserProfile, newProfile: UserProfile)

        val cachedProfiles: UserProfileList

        val currentProfile: UserProfile

        fun saveCurrentProfile(profile: UserProfile)

        fun saveCurrentProfiles(profiles: UserProfileList)

        fun saveProfiles(profiles: List<UserProfile>)

        fun saveProfileToCache(profile: UserProfile)

        fun saveProfilesToCache(profiles: List<UserProfile>)

        /**
         * Filters the given profiles against the ones already saved.
         */
        fun filterWithSavedProfiles(profiles: List<UserProfile>): List<UserProfile>

        fun deleteProfileFromCache(profile: UserProfile)
    }

    /**
     * Profile store backed by a local database, with reactive results for reads and writes.
     */
    interface RoomRepository {
        val profileCache: List<UserProfile>

        val currentProfile: UserProfile

        /**
         * The result may be null when no local profile is stored.
         */
        val currentLocalProfile: ReactiveResult<com.evtetec.datg.android.starlord.database.profile.Profile?>

        val recoveredCurrentProfile: Boolean

        /**
         * Exposed as Observable so callers can only listen, not emit.
         */
        val profileGroupSubject: Observable<User.Group>

        val currentProfileGroup: User.Group

        fun saveProfileLocally(profile: UserProfile): ReactiveResult<UserProfile>

        fun saveProfilesLocally(profiles: List<UserProfile>): ReactiveAction

        fun filterWithLocalProfiles(profiles: List<UserProfile>): List<UserProfile>

        fun updateCache(): ReactiveAction

        /**
         * Syncs the database with the local storage; setFormerStorageAsImported marks that storage
         * as imported.
         */
        fun syncDatabaseWithLocalStorage(): ReactiveAction

        fun handleIncomingProfile(profile: UserProfile)

        fun setFormerStorageAsImported()

        fun switchProfile(profile: UserProfile): ReactiveResult<UserProfile>

        fun createProfile(profile: UserProfile): ReactiveResult<UserProfile>

        fun configureBirthdatePromptLastSeen()

        /**
         * Resets birthdate prompt data only for the given profiles that need it, as the name
         * states.
         */
        fun resetBirthdatePromptDataIfNeeded(profiles: List<UserProfile>): ReactiveAction

        fun deleteCurrentProfile(): ReactiveAction

        fun deleteProfileLocally(profile: UserProfile): ReactiveAction

        fun clearProfileCache()

        /**
         * Looks up the rewards id of the profile with the given id.
         */
        fun getProfileRewardsId(id: String): ReactiveResult<Long>
    }

    /**
     * Remote profile calls; each returns a reactive result that completes with the server
     * response.
     */
    interface Service {

        fun requestFavorites(): ReactiveResult<List<String>>

        fun requestVideoProgressList(): ReactiveResult<List<UserProfileElement>>

        fun requestUserPointsEarnedYesterday(): ReactiveResult<Long>

        fun validate(value: String): ReactiveResult<Response>

        fun anonymousBind(): ReactiveResult<AnonymousBind>

        fun getProfiles(): ReactiveResult<UserList>

        fun deleteProfile(profile: UserProfile): ReactiveResult<Response>

        fun editProfile(profile: UserProfile): ReactiveResult<Response>

        fun addFavoriteShow(value: String): ReactiveResult<Response>

        fun removeFavoriteShow(value: String): ReactiveResult<Response>

        fun clearFavoriteList(): ReactiveResult<Response>

        /**
         * Sends the whole list of show ids.
         */
        fun updateFavoriteShows(value: List<String>): ReactiveResult<Response>

        fun clearSearchHistory(): ReactiveResult<Response>

        fun clearVideoHistory(): ReactiveResult<Response>

        fun createProfile(user: UserProfile): ReactiveResult<User>

        /**
         * Stores a boolean preference under the given key and preference type.
         */
        fun addPreference(value: Boolean, key: String, preferenceType: PreferenceType): ReactiveResult<Response>
    }

    /**
     * Entry point combining profile storage, the remote service and local favorites for callers.
     */
    interface Manager {

        fun recoveredCurrentProfile(): Boolean

        fun saveBirthdateYear(yearOfSurprise: Int)

        val birthdateYear: Int

        val birthdatePromptDisplayCount: Int

        fun saveBirthdatePromptDisplayCount(promptCount: Int)

        val birthdatePromptLastDisplayed: Long

        fun saveBirthdatePromptLastDisplayed(promptTimeStamp: Long)

        val profileCache: List<UserProfile>

        val currentProfile: UserProfile

        val profileGroupObservable: Observable<User.Group>

        val currentGroup: User.Group

        fun switchProfiles(profile: UserProfile): ReactiveAction

        fun saveProfileLocally(profile: UserProfile): ReactiveResult<UserProfile>

        fun filterWithSavedProfiles(profiles: List<UserProfile>): List<UserProfile>

        fun deleteProfile(profile: UserProfile): ReactiveResult<Response>

        fun editProfile(profile: UserProfile): ReactiveResult<Response>

        fun addFavoriteShow(showId: String): ReactiveResult<Response>

        fun removeFavoriteShow(showId: String): ReactiveResult<Response>

        /**
         * Checks the favorite list of the service, where isLocalFavoriteShow checks the local
         * list.
         */
        fun isFavoriteShow(showId: String): ReactiveResult<Boolean>

        fun clearFavoriteList(): ReactiveResult<Response>

        fun updateFavoriteShows(showIds: List<String>): ReactiveResult<Response>

        fun clearSearchHistory(): ReactiveResult<Response>

        fun clearVideoHistory(): ReactiveResult<Response>

        fun validate(passcode: String): ReactiveResult<Response>

        fun createProfile(profile: UserProfile): ReactiveResult<UserProfile>

        /**
         * Adds a preference to the given profiles; updateAllProfiles chooses whether all of them
         * or only some are changed.
         */
        fun addProfilePreference(
            profiles: MutableList<UserProfile>, run: Boolean, preferenceType: PreferenceType,
            updateAllProfiles: Boolean
        ): ReactiveAction

        /**
         * By default only the current profile is updated.
         */
        fun addProfilePreference(run: Boolean, preferenceType: PreferenceType, updateAllProfiles: Boolean = false): ReactiveAction

        fun getProfilesWithoutRewardsAccount(profiles: List<UserProfile>): ReactiveResult<List<UserProfile>>

        val localVideoHistory: Map<String, UserProfileElement>

        fun isLocalFavoriteShow(id: String): ReactiveResult<Boolean>

        val favoritesList: List<String>

        fun getCoachMarkDisplayed(coachMarkType: ProfileRewards.CoachMarkType): ReactiveResult<Boolean>

        fun saveCoachMarkDisplayed(
            coachMarkType: ProfileRewards.CoachMarkType,
            displayed: Boolean
        ): ReactiveAction

        /**
         * Nullable, so callers must handle a missing stream or action.
         */
        fun getRewardsIntroScreenDisplayed(): ReactiveStream<Date>?

        fun saveRewardsIntroScreenDisplayed(date: Date): ReactiveAction?

        fun getRewardsToggleState(): ReactiveResult<Boolean>

        fun saveRewardsToggleState(state: Boolean): ReactiveAction

        fun getRewardsGamesSheetLastDisplayed(): ReactiveResult<Date>

        fun saveRewardsGamesSheetLastDisplayed(date: Date): ReactiveAction

        fun getRewardsKeepPlayingGamesSheetLastDisplayed(): ReactiveResult<Date>

        fun saveRewardsKeepPlayingGamesSheetLastDisplayed(date: Date): ReactiveAction

        fun getRewardsKeepPlayingGamesSheetTimesLastDiplayed(): ReactiveResult<Int>

        fun saveRewardsYesterdaysPointsEarnedLastDisplayed(date: Date): ReactiveAction

        fun getRewardsYesterdaysPointsEarnedLastDisplayed(): ReactiveResult<Date>

        /**
         * Reports per user whether a rewards account exists.
         */
        fun getRewardsCrowdTwistAccount(userId: String): ReactiveResult<Boolean>

        fun saveRewardsCrowdTwistAccount(state: Boolean, userId: String): ReactiveAction

        fun getRewardsPointsEarnedYesterday(): ReactiveResult<Long>
    }
}
