/*
 * Keeps the signed-in user's profile state, favorites, watch history and rewards flags in step
 * between local stores and the remote service. Most write operations follow one pattern: check
 * connectivity and fail with NotConnectedToInternetException when offline, otherwise run
 * postProfile and then the specific remote call. postProfile saves the current profile locally and
 * pushes the local favorites list before that call goes out. Favorite edits are applied locally
 * before the connectivity check. Rewards and prompt settings are stored per profile, keyed by the
 * current local profile's id or its rewards id.
 */
package com.evtetec.datg.android.starlord.profile

import android.content.Context

import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.isNotConnected
import com.evtetec.datg.android.starlord.player.videoprogress.repository.LocalVideoProgressRepository
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.PreferenceType
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.nebula.profile.model.UserProfileElement
import com.evtetec.datg.rocket.Response

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

/**
 * Profile.Repository holds simple per-user values. Profile.RoomRepository owns the profile list,
 * the current profile and its group. Every getter below that mentions the current profile reads
 * through the room repository at the moment it is called.
 */
class ProfileManager(
        private val context: Context,
        private val profileRepository: Profile.Repository,
        private val favoriteRepository: FavoriteRepository,
        private val videoProgressRepository: VideoProgressRepository,
        private val service: Profile.Service,
        private val profileRoomRepository: Profile.RoomRepository,
        private val rewardsRepository: ProfileRewards.Repository
) : Profile.Manager {

    /**
     * Single.just reads the local favorite flag when this method is called, not when the Single is
     * subscribed, so a later subscription returns that earlier value.
     */
    override fun isLocalFavoriteShow(showId: String) = Single.just(favoriteRepository.isFavorite(showId))

    /**
     * Failures of the favorites request become false, but an error from postProfile is not caught
     * and still reaches the subscriber.
     */
    override fun isFavoriteShow(showId: String): Single<Boolean> {
        return when (context.isNotConnected()) {
            true -> Single.error(NotConnectedToInternetException())
            false -> postProfile(currentProfile)
                    .flatMap {
                        service.requestFavorites()
                                .map { favoritesList -> favoritesList.contains(showId) }
                                .onErrorReturn { false }
                    }
        }
    }

    /**
     * The local add happens before the connectivity check, so offline it stays in place even
     * though the returned Single fails. For example, with local favorites [a], adding b offline
     * leaves [a, b] locally and emits NotConnectedToInternetException.
     */
    override fun addFavoriteShow(showId: String): Single<Response> {
        favoriteRepository.addFavoriteLocal(showId)
        return when (context.isNotConnected()) {
            true -> Single.error(NotConnectedToInternetException())
            false -> postProfile(currentProfile).flatMap {
                favoriteRepository.addFavoriteRemote(showId)
            }
        }
    }

    /**
     * Like addFavoriteShow, the local removal runs first and is kept whether or not the remote
     * call succeeds.
     */
    override fun removeFavoriteShow(showId: String): Single<Response> {
        favoriteRepository.removeFavoriteLocal(showId)
        return when (context.isNotConnected()) {
            true -> Single.error(NotConnectedToInternetException())
            false -> postProfile(currentProfile).flatMap {
                favoriteRepository.removeFavoriteRemote(showId)
            }
        }
    }

    /**
     * The list is saved locally first. postProfile then sends that same list through
     * service.updateFavoriteShows before updateFavoriteShowsRemote runs.
     */
    override fun updateFavoriteShows(showIds: List<String>): Single<Response> {
        favoriteRepository.saveFavoriteList(showIds)
        return when (context.isNotConnected()) {
            true -> Single.error(NotConnectedToInternetException())
            false -> postProfile(currentProfile).flatMap {
                favoriteRepository.updateFavoriteShowsRemote(showIds)
            }
        }
    }

    /**
     * Only this path has no local step of its own, so any local clearing depends on
     * favoriteRepository.clearFavorites itself.
     */
    override fun clearFavoriteList(): Single<Response> {
        return when (context.isNotConnected()) {
            true -> Single.error(NotConnectedToInternetException())
            false -> postProfile(currentProfile).flatMap {
                favoriteRepository.clearFavorites()
            }
        }
    }

    /**
     * Local progress is cleared only after the server call succeeds, and the server Response is
     * passed through unchanged.
     */
    override fun clearVideoHistory(): Single<Response> {
        return when (context.isNotConnected()) {
            true -> Single.error(NotConnectedToInternetException())
            false -> postProfile(currentProfile).flatMap {
                service.clearVideoHistory().map {
                    videoProgressRepository.clearHistory()
                    it
                }
            }
        }
    }

    /**
     * Unlike the other clear operations, this one skips postProfile and calls the service
     * directly.
     */
    override fun clearSearchHistory(): Single<Response> {
        return when (context.isNotConnected()) {
            true -> Single.error(NotConnectedToInternetException())
            false -> service.clearSearchHistory()
        }
    }

    override val favoritesList: List<String>
        get() {
        return favoriteRepository.favoriteList
    }

    /**
     * fromCallable delays saveCurrentProfile until subscription. The room repository's remote
     * createProfile receives the locally saved profile, not the original argument.
     */
    override fun createProfile(userProfile: UserProfile): Single<UserProfile> {
        return Single.fromCallable { profileRepository.saveCurrentProfile(userProfile) }
                .flatMap { profileRoomRepository.saveProfileLocally(userProfile) }
                .flatMap { profileRoomRepository.createProfile(it) }
    }

    /**
     * The early return keeps offline calls from building any chain. Nothing is changed locally
     * until the remote edit succeeds.
     */
    override fun editProfile(userProfile: UserProfile): Single<Response> {
        when (context.isNotConnected()) {
            true -> return Single.error(NotConnectedToInternetException())
            false -> Unit
        }

        // This captures the edit's Response so it can be emitted after saveProfileLocally replaces
        // the stream value with a UserProfile.
        var response: Response? = null
        return postProfile(userProfile).flatMap {
            service.editProfile(userProfile)
                    .map {
                        // The edited profile is marked as not default before it is saved locally,
                        // so the local copy differs from what was sent to the server in this flag.
                        userProfile.default = false
                        response = it
                        it
                    }
                    .flatMap {
                        saveProfileLocally(userProfile)
                    }
                    .map {
                        response
                    }

        }
    }

    /**
     * The local profile row is deleted only after the remote delete succeeds. The captured
     * Response is then re-emitted once that Completable finishes.
     */
    override fun deleteProfile(userProfile: UserProfile): Single<Response> {

        return when (context.isNotConnected()) {
            true -> Single.error(NotConnectedToInternetException())
            false -> {
                var response: Response? = null
                postProfile(userProfile).flatMap {
                    service.deleteProfile(userProfile)
                            .map {
                                response = it
                                it
                            }
                            .flatMapCompletable {
                                profileRoomRepository.deleteProfileLocally(userProfile)
                            }
                            .toSingle {
                                response
                            }

                }
            }
        }

    }

    /**
     * A history map is returned only when the repository is a LocalVideoProgressRepository, where
     * the smart cast allows access to its cache. The cache must also be non-empty by both checks;
     * in every other case the result is an empty map.
     */
    override val localVideoHistory: Map<String, UserProfileElement>
        get() {
        return if(videoProgressRepository is LocalVideoProgressRepository) {
            when (videoProgressRepository.isEmpty() || videoProgressRepository.videoProgressCache.isEmpty()) {
                true -> emptyMap()
                false -> videoProgressRepository.videoProgressCache
            }
        } else {
            emptyMap()
        }
    }

    override fun getRewardsPointsEarnedYesterday(): Single<Long> {
        return service.requestUserPointsEarnedYesterday()
    }

    /**
     * This delegates to the room repository, which decides which server profiles are kept by
     * comparing them with locally stored ones.
     */
    override fun filterWithSavedProfiles(serverUserList: List<UserProfile>): List<UserProfile> {
        return profileRoomRepository.filterWithLocalProfiles(serverUserList)
    }

    override val profileCache: List<UserProfile>
        get() {
        return profileRoomRepository.profileCache
    }

    override val currentGroup: User.Group
        get() {
        return profileRoomRepository.currentProfileGroup
    }

    /**
     * This exposes the room repository's subject, so subscribers see group changes pushed there
     * rather than a snapshot.
     */
    override val profileGroupObservable: Observable<User.Group>
        get() {
        return profileRoomRepository.profileGroupSubject
    }

    override val currentProfile: UserProfile
        get() {
        return profileRoomRepository.currentProfile
    }

    /**
     * handleIncomingProfile, the local favorites clear and the local history clear all run at call
     * time, before anything is subscribed. Calling this without subscribing still wipes local
     * data.
     */
    override fun switchProfiles(userProfile: UserProfile): Completable {

        return when (context.isNotConnected()) {
            true -> Completable.error(NotConnectedToInternetException())
            false -> {
                // A null profileId skips every local change and returns an error Completable.
                if (userProfile.profileId != null) {
                    profileRoomRepository.handleIncomingProfile(userProfile)
                    val switchProfileCompletable = profileRoomRepository
                            .switchProfile(userProfile).ignoreElement()

                    favoriteRepository.clearFavorites()

                    // This refills local favorites from the server list for the new profile.
                    val favoritesCompletable = service.requestFavorites().map {
                        favoriteRepository.saveFavoriteList(it)
                        it
                    }.ignoreElement()

                    // History is cleared before the refill request is built, so the refill from
                    // requestVideoProgressList starts from an empty store.
                    videoProgressRepository.clearHistory()
                    // Each progress entry from the server is saved one at a time. toList then
                    // waits for all of them before the Completable completes.
                    val videoProgressCompletable = service.requestVideoProgressList()
                            .toObservable().flatMap { Observable.fromIterable(it) }.map {
                                videoProgressRepository.saveVideoProgress(it)
                                it
                            }.toList().ignoreElement()

                    // mergeArray subscribes to all three at once, so their order is not fixed. It
                    // completes only when all three finish and fails as soon as any one fails,
                    // with the local clears already done.
                    Completable.mergeArray(favoritesCompletable, videoProgressCompletable, switchProfileCompletable)
                } else {
                    Completable.error(Throwable("Profile id not correct."))
                }
            }
        }
    }


    override fun recoveredCurrentProfile(): Boolean {
        return profileRoomRepository.recoveredCurrentProfile
    }

    /**
     * The current profile is saved synchronously at call time, and the room save is returned as a
     * Single.
     */
    override fun saveProfileLocally(userProfile: UserProfile): Single<UserProfile> {
        profileRepository.saveCurrentProfile(userProfile)
        return profileRoomRepository.saveProfileLocally(userProfile)
    }

    /**
     * The emitted value is the profile returned by createProfile, not the argument. The result of
     * the favorites update is discarded, but an error from it fails the chain.
     */
    private fun postProfile(element: UserProfile): Single<UserProfile> {
        var profile: UserProfile = element
        return createProfile(profile)
                .map {
                    profile = it
                }
                .flatMap {
                    service.updateFavoriteShows(favoriteRepository.favoriteList)
                }
                .map {
                    profile
                }
    }

    override fun validate(username: String): Single<Response> {
        when (context.isNotConnected()) {
            true -> return Single.error(NotConnectedToInternetException())
            false -> Unit
        }
        return service.validate(username)
    }

    override val birthdatePromptLastDisplayed: Long
        get() {
        return profileRepository.birthdatePromptLastDisplayed
    }

    /**
     * The room repository is configured before the new timestamp is stored in profileRepository.
     */
    override fun saveBirthdatePromptLastDisplayed(date: Long) {
        profileRoomRepository.configureBirthdatePromptLastSeen()
        profileRepository.saveBirthdatePromptLastDisplayed(date)
    }

    override val birthdatePromptDisplayCount: Int
        get() {
        return profileRepository.birthdatePromptDisplayCount
    }

    override fun saveBirthdatePromptDisplayCount(count: Int) {
        profileRepository.saveBirthdatePromptDisplayCount(count)
    }

    override val birthdateYear: Int
        get() {
        return profileRepository.birthdateYear
    }

    override fun saveBirthdateYear(birthdateYear: Int) {
        profileRepository.saveBirthdateYear(birthdateYear)
    }

    /**
     * This uses the current profile's id, which may be null and then produces the "No profile
     * selected" error.
     */
    override fun addProfilePreference(isSwitchedOn: Boolean, preferenceType: PreferenceType,
                                      needsRewardId: Boolean): Completable {
        return addProfilePreference(currentProfile.profileId, isSwitchedOn, preferenceType, needsRewardId)
    }

    /**
     * concat runs the per-profile Completables one after another and stops at the first error.
     * Later profiles are then never updated.
     */
    override fun addProfilePreference(
            profiles: List<UserProfile>,
            isSwitchedOn: Boolean,
            preferenceType: PreferenceType,
            needsRewardId: Boolean
    ): Completable = Completable.concat(profiles.map {
        addProfilePreference(it.profileId, isSwitchedOn, preferenceType, needsRewardId)
    })

    /**
     * REWARDS with needsRewardId true looks up the account first (its Boolean is ignored), adds
     * the preference, then marks the account as created. REWARDS without needsRewardId completes
     * with no call. Every other type only calls addPreference and ignores its result.
     */
    private fun addProfilePreference(
            profileId: String?, isSwitchedOn: Boolean, preferenceType: PreferenceType,
            needsRewardId: Boolean
    ): Completable = when (profileId) {
        null -> Completable.error(IllegalStateException("No profile selected"))
        else -> when (preferenceType) {
            PreferenceType.REWARDS -> when (needsRewardId) {
                true -> getRewardsCrowdTwistAccount(profileId).flatMap {
                    service.addPreference(isSwitchedOn, profileId, preferenceType)
                }.flatMapCompletable {
                    saveRewardsCrowdTwistAccount(true, profileId)
                }
                else -> Completable.complete()
            }
            else -> service.addPreference(isSwitchedOn, profileId, preferenceType).ignoreElement()
        }
    }

    /**
     * All rewards getters and setters below first resolve the current local profile. They then use
     * its id as the key in rewardsRepository, so values are kept separately for each profile.
     */
    override fun getRewardsIntroScreenDisplayed(): Maybe<Date> {
        return profileRoomRepository.currentLocalProfile.flatMapMaybe {
            rewardsRepository.getIntroScreenDisplayedDate(it.id)
        }
    }

    override fun saveRewardsIntroScreenDisplayed(date: Date): Completable {
        return profileRoomRepository.currentLocalProfile.flatMapCompletable {
            rewardsRepository.saveIntroScreenDisplayedDate(it.id, date)
        }
    }

    override fun getRewardsToggleState(): Single<Boolean> {
        return profileRoomRepository.currentLocalProfile.flatMap {
            rewardsRepository.getRewardsFeatureState(it.id)
        }
    }

    override fun saveRewardsToggleState(isOn: Boolean): Completable {
        return profileRoomRepository.currentLocalProfile.flatMapCompletable {
            rewardsRepository.saveRewardsFeatureState(it.id, isOn)
        }
    }

    override fun getCoachMarkDisplayed(type: ProfileRewards.CoachMarkType): Single<Boolean> {
        return profileRoomRepository.currentLocalProfile.flatMap {
            rewardsRepository.getCoachMarkDisplayed(type, it.id)
        }
    }

    override fun saveCoachMarkDisplayed(type: ProfileRewards.CoachMarkType, displayed: Boolean): Completable {
        return profileRoomRepository.currentLocalProfile.flatMapCompletable {
            rewardsRepository.saveCoachMarkDisplayed(type, it.id, displayed)
        }
    }

    override fun getRewardsGamesSheetLastDisplayed(): Single<Date> {
        return profileRoomRepository.currentLocalProfile.flatMap {
            rewardsRepository.getRewardsGamesSheetLastDisplayed(it.id)
        }
    }

    override fun saveRewardsGamesSheetLastDisplayed(date: Date): Completable {
        return profileRoomRepository.currentLocalProfile.flatMapCompletable {
            rewardsRepository.saveRewardsGamesSheetLastDisplayed(it.id, date)
        }
    }

    override fun getRewardsYesterdaysPointsEarnedLastDisplayed(): Single<Date> {
        return profileRoomRepository.currentLocalProfile.flatMap {
            rewardsRepository.getYesterdaysPointsEarnedLastDisplayed(it.id)
        }
    }

    override fun saveRewardsYesterdaysPointsEarnedLastDisplayed(date: Date): Completable {
        return profileRoomRepository.currentLocalProfile.flatMapCompletable {
            rewardsRepository.saveYesterdaysPointsEarnedLastDisplayed(it.id, date)
        }
    }

    override fun getRewardsKeepPlayingGamesSheetLastDisplayed(): Single<Date> {
        return profileRoomRepository.currentLocalProfile.flatMap {
            rewardsRepository.getKeepPlayingGamesSheetLastDisplayed(it.id)
        }
    }

    override fun saveRewardsKeepPlayingGamesSheetLastDisplayed(date: Date): Completable {
        return profileRoomRepository.currentLocalProfile.flatMapCompletable {
            rewardsRepository.saveKeepPlayingGamesSheetLastDisplayed(it.id, date)
        }
    }

    override fun getRewardsKeepPlayingGamesSheetTimesLastDiplayed(): Single<Int> {
        return profileRoomRepository.currentLocalProfile.flatMap {
            rewardsRepository.getKeepPlayingGamesSheetTimesLastDisplayed(it.id)
        }
    }

    /**
     * The profile id is first mapped to its rewards id by the room repository, and the account
     * flag is looked up under that rewards id.
     */
    override fun getRewardsCrowdTwistAccount(profileId: String): Single<Boolean> {
        return profileRoomRepository.getProfileRewardsId(profileId).flatMap {
            rewardsRepository.getCrowdTwistAccount(it)
        }
    }

    /**
     * Every profile must have a non-null profileId, or !! throws a NullPointerException. flatMap
     * can interleave results, so the output list order may differ from the input order.
     */
    override fun getProfilesWithoutRewardsAccount(userProfiles: List<UserProfile>)
            : Single<List<UserProfile>> {
        return Observable.fromIterable(userProfiles).flatMap { profile ->
            getRewardsCrowdTwistAccount(profile.profileId!!).map {
                profile to it
            }.toObservable()
        }.filter {
            // Only profiles whose account lookup returned false are kept.
            it.second == false
        }
                .map { it.first }
                .collect(
                        { ArrayList<UserProfile>() },  // 1st place is creating an object of this data type.
                        { list, element -> (list as MutableList<UserProfile>).add(element) }) //2nd is the walker/iterator. Define here how to add into the final data structure.
    }

    /**
     * As in the lookup, the profile id is translated to a rewards id before the flag is stored.
     */
    override fun saveRewardsCrowdTwistAccount(created: Boolean, profileId: String): Completable {
        return profileRoomRepository.getProfileRewardsId(profileId).flatMapCompletable {
            rewardsRepository.saveCrowdTwistAccount(it, created)
        }
    }

    /**
     * fromCallable reads the current profile when the Single is subscribed. The "prompt" and
     * "claimError" keys keep the two daily surprise timestamps apart for the same profile.
     */
    override fun getLastDailySurprisePromptTime(): Single<Long> = Single.fromCallable {
        profileRepository.getDailySurpriseTime(currentProfile.profileId.orEmpty(), "prompt")
    }

    override fun saveLastDailySurprisePromptTime(time: Long): Completable = Completable.fromAction {
        profileRepository.saveDailySurpriseTime(currentProfile.profileId.orEmpty(), "prompt", time)
    }

    override fun getLastDailySurpriseClaimErrorTime(): Single<Long> = Single.fromCallable {
        profileRepository.getDailySurpriseTime(currentProfile.profileId.orEmpty(), "claimError")
    }

    override fun saveLastDailySurpriseClaimErrorTime(time: Long): Completable = Completable.fromAction {
        profileRepository.saveDailySurpriseTime(currentProfile.profileId.orEmpty(), "claimError", time)
    }
}
