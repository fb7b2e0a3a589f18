/*
 * Declares the contracts for profile handling, with no implementations. Repository offers
 * synchronous storage and cache access. RoomRepository mostly returns Rx types and refers to the
 * database Profile entity. Service yields a Single from every call, and Manager is the facade that
 * mixes plain values with Rx types for callers. Birthdate prompt, daily surprise and rewards state
 * show up in several of these interfaces with different shapes, noted below.
 */
package com.evtetec.datg.android.starlord.profile

import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.PreferenceType
import com.evtetec.datg.nebula.profile.model.AnonymousBind
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.nebula.profile.model.UserList
import com.evtetec.datg.nebula.profile.model.UserProfileElement
import com.evtetec.datg.rocket.Response

import io.reactivex.Observable
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Maybe

import io.reactivex.subjects.PublishSubject

import java.util.Date

interface Profile {

    interface Repository {

        /**
         * Writable here, but read-only in RoomRepository and a function in Manager.
         */
        var recoveredCurrentProfile: Boolean

        /**
         * The subject itself is exposed, so holders can both emit groups and subscribe. As a
         * PublishSubject it replays nothing, so subscribers only receive groups emitted after they
         * subscribe. RoomRepository exposes only an Observable.
         */
        val profileGroupSubject: PublishSubject<User.Group>

        val profile: User.Group

        val birthdateYear: Int

        val profilesFromStorage: UserProfileList

        /**
         * Each birthdate value has a synchronous getter and save pair, and none of them returns an
         * Rx type.
         */
        fun saveBirthdateYear(yearOfSurprise: Int)

        val birthdatePromptDisplayCount: Int

        fun saveBirthdatePromptDisplayCount(promptCount: Int)

        val birthdatePromptLastDisplayed: Long

        fun saveBirthdatePromptLastDisplayed(promptTimeStamp: Long)

        /**
         * Per-profile form of the value above, keyed by profile id instead of the current profile.
         */
        fun getBirthdatePromptLastDisplayed(profileId: String): Long

        /**
         * Overloads the save above with a profile id and pairs with
         * getBirthdatePromptLastDisplayed(profileId).
         */
        fun saveBirthdatePromptLastDisplayed(profileId: String, promptTimeStamp: Long)

        /** Last time (ms) of a daily surprise event ("prompt" or "claimError") of the profile, 0 when none. */
        fun getDailySurpriseTime(profileId: String, event: String): Long

        /**
         * Pairs with getDailySurpriseTime. The Manager versions take no profile id or event and
         * return Rx types instead.
         */
        fun saveDailySurpriseTime(profileId: String, event: String, timeMillis: Long)

        fun saveEditProfile(profile: UserProfile)

        fun deleteCurrentProfile()

        fun clearProfileCache()

        /**
         * The argument order is the new profile first, then the one it replaces.
         */
        fun replaceProfileInCache(newProfile: UserProfile, oldProfile: UserProfile)

        val cachedProfiles: UserProfileList

        val currentProfile: UserProfile

        fun saveCurrentProfile(profile: UserProfile)

        fun saveCurrentProfiles(profiles: UserProfileList)

        /**
         * Storage and cache writes are declared as separate methods (saveProfiles versus
         * saveProfilesToCache).
         */
        fun saveProfiles(profiles: List<UserProfile>)

        fun saveProfileToCache(profile: UserProfile)

        fun saveProfilesToCache(profiles: List<UserProfile>)

        fun filterWithSavedProfiles(profiles: List<UserProfile>): List<UserProfile>

        fun deleteProfileFromCache(profile: UserProfile)
    }

    /**
     * Counterpart of Repository whose writes report completion through Single or Completable, so
     * callers learn of success or failure only through the Rx chain.
     */
    interface RoomRepository {
        val profileCache: List<UserProfile>

        val currentProfile: UserProfile

        /**
         * The fully qualified name is needed because inside interface Profile the simple name
         * Profile refers to this enclosing interface, not to the database type.
         */
        val currentLocalProfile: Single<com.evtetec.datg.android.starlord.database.profile.Profile?>

        val recoveredCurrentProfile: Boolean

        val profileGroupSubject: Observable<User.Group>

        val currentProfileGroup: User.Group

        /**
         * Emits the profile back, whereas the batch form below reports only completion.
         */
        fun saveProfileLocally(profile: UserProfile): Single<UserProfile>

        fun saveProfilesLocally(profiles: List<UserProfile>): Completable

        fun filterWithLocalProfiles(profiles: List<UserProfile>): List<UserProfile>

        fun updateCache(): Completable

        fun syncDatabaseWithLocalStorage(): Completable

        fun handleIncomingProfile(profile: UserProfile)

        fun setFormerStorageAsImported()

        /**
         * switchProfile and createProfile both emit a UserProfile, while Manager.switchProfiles
         * returns only a Completable.
         */
        fun switchProfile(profile: UserProfile): Single<UserProfile>

        fun createProfile(profile: UserProfile): Single<UserProfile>

        fun configureBirthdatePromptLastSeen()

        fun resetBirthdatePromptDataIfNeeded(profiles: List<UserProfile>): Completable

        fun deleteCurrentProfile(): Completable

        fun deleteProfileLocally(profile: UserProfile): Completable

        fun clearProfileCache()

        fun getProfileRewardsId(id: String): Single<Long>
    }

    /**
     * Each method returns a Single, so results and failures reach callers through the Rx chain.
     */
    interface Service {

        fun requestFavorites(): Single<List<String>>

        fun requestVideoProgressList(): Single<List<UserProfileElement>>

        fun requestUserPointsEarnedYesterday(): Single<Long>

        fun validate(username: String): Single<Response>

        fun anonymousBind(): Single<AnonymousBind>

        fun getProfiles(): Single<UserList>

        fun deleteProfile(profile: UserProfile): Single<Response>

        fun editProfile(profile: UserProfile): Single<Response>

        fun addFavoriteShow(showId: String): Single<Response>

        fun removeFavoriteShow(showId: String): Single<Response>

        fun clearFavoriteList(): Single<Response>

        fun updateFavoriteShows(showIds: List<String>): Single<Response>

        fun clearSearchHistory(): Single<Response>

        fun clearVideoHistory(): Single<Response>

        /**
         * Emits a User, whereas Manager.createProfile and RoomRepository.createProfile emit a
         * UserProfile.
         */
        fun createProfile(user: UserProfile): Single<User>

        /**
         * Stores a boolean preference of the given type for the profile with the given id.
         */
        fun addPreference(value: Boolean, profileId: String, preferenceType: PreferenceType): Single<Response>
    }

    /**
     * Facade for callers. Some members are plain values read at once, such as profileCache,
     * currentProfile and favoritesList, while the others return Rx types.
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

        fun switchProfiles(profile: UserProfile): Completable

        fun saveProfileLocally(profile: UserProfile): Single<UserProfile>

        fun filterWithSavedProfiles(profiles: List<UserProfile>): List<UserProfile>

        fun deleteProfile(profile: UserProfile): Single<Response>

        fun editProfile(profile: UserProfile): Single<Response>

        fun addFavoriteShow(showId: String): Single<Response>

        fun removeFavoriteShow(showId: String): Single<Response>

        /**
         * This and isLocalFavoriteShow share the same Single<Boolean> shape, so only their names
         * tell them apart.
         */
        fun isFavoriteShow(showId: String): Single<Boolean>

        fun clearFavoriteList(): Single<Response>

        fun updateFavoriteShows(showIds: List<String>): Single<Response>

        fun clearSearchHistory(): Single<Response>

        fun clearVideoHistory(): Single<Response>

        fun validate(username: String): Single<Response>

        fun createProfile(profile: UserProfile): Single<UserProfile>

        /**
         * Adds a preference to each of the given profiles; for REWARDS, needsRewardId chooses
         * whether it is sent at all.
         */
        fun addProfilePreference(
            profiles: List<UserProfile>, isSwitchedOn: Boolean, preferenceType: PreferenceType,
            needsRewardId: Boolean
        ): Completable

        /**
         * Adds the preference to the current profile; by default a REWARDS preference is not sent.
         */
        fun addProfilePreference(isSwitchedOn: Boolean, preferenceType: PreferenceType, needsRewardId: Boolean = false): Completable

        fun getProfilesWithoutRewardsAccount(profiles: List<UserProfile>): Single<List<UserProfile>>

        /**
         * A synchronous map of UserProfileElement values keyed by a String.
         */
        val localVideoHistory: Map<String, UserProfileElement>

        fun isLocalFavoriteShow(id: String): Single<Boolean>

        val favoritesList: List<String>

        fun getCoachMarkDisplayed(coachMarkType: ProfileRewards.CoachMarkType): Single<Boolean>

        fun saveCoachMarkDisplayed(
            coachMarkType: ProfileRewards.CoachMarkType,
            displayed: Boolean
        ): Completable

        /**
         * Both this Maybe and the Completable returned by the save below are nullable. Callers
         * must therefore handle a null result as well as an empty Maybe.
         */
        fun getRewardsIntroScreenDisplayed(): Maybe<Date>?

        fun saveRewardsIntroScreenDisplayed(date: Date): Completable?

        fun getRewardsToggleState(): Single<Boolean>

        fun saveRewardsToggleState(state: Boolean): Completable

        fun getRewardsGamesSheetLastDisplayed(): Single<Date>

        fun saveRewardsGamesSheetLastDisplayed(date: Date): Completable

        fun getRewardsKeepPlayingGamesSheetLastDisplayed(): Single<Date>

        fun saveRewardsKeepPlayingGamesSheetLastDisplayed(date: Date): Completable

        /**
         * Reports a count, not a Date like the neighbouring getters.
         */
        fun getRewardsKeepPlayingGamesSheetTimesLastDiplayed(): Single<Int>

        fun saveRewardsYesterdaysPointsEarnedLastDisplayed(date: Date): Completable

        fun getRewardsYesterdaysPointsEarnedLastDisplayed(): Single<Date>

        /**
         * Reports per profile whether a rewards account exists.
         */
        fun getRewardsCrowdTwistAccount(profileId: String): Single<Boolean>

        /**
         * The flag comes first and the profile id second, whereas the getter takes the id alone.
         */
        fun saveRewardsCrowdTwistAccount(created: Boolean, profileId: String): Completable

        fun getRewardsPointsEarnedYesterday(): Single<Long>

        /**
         * Unlike Repository.getDailySurpriseTime, these take no profile id or event and return Rx
         * types.
         */
        fun getLastDailySurprisePromptTime(): Single<Long>

        fun saveLastDailySurprisePromptTime(time: Long): Completable

        fun getLastDailySurpriseClaimErrorTime(): Single<Long>

        fun saveLastDailySurpriseClaimErrorTime(time: Long): Completable
    }
}
