/*
 * Runs the startup step that reconciles user profiles. First it refreshes and migrates the local
 * profile store. It then loads the profile picker layout, keeps its user profiles module, and
 * stores the remote profiles that match local ones. A FORBIDDEN module error runs the resiliency
 * manager's parentLostAction before the chain goes on, and any other module error fails it. The
 * kept profiles have their birthdate prompt data reset if needed, are saved and cached, and the
 * list from getProfilesWithoutRewardsAccount gets a rewards preference. Every failure is logged
 * and turned into Success, so this step never stops startup.
 */
package com.evtetec.datg.android.starlord.startup.steps

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getRewardsToggleIsOn
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.pluto.model.module.UserProfiles
import com.evtetec.datg.nebula.profile.PreferenceType
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class UserProfileListLoader(
    val contentManager: Content.Manager,
    val profileRepository: Profile.Repository,
    val profileResiliencyManager: ProfileResiliency.Manager,
    val profileRoomRepository: Profile.RoomRepository,
    val profileManager: Profile.Manager,
    private val analyticsTracker: AnalyticsTracker,
    private val ioScheduler: Scheduler = Schedulers.io()
) {

    /**
     * The start is logged when this is called, but the work runs only when the Single is
     * subscribed.
     */
    fun execute(): Single<out StartupStatus> {
        Groot.debug(TAG, "---Start UserProfileListLoader Step---")

        // Deferring rebuilds the chain and takes a fresh startTime for each subscription, so the
        // logged duration covers only that run.
        return Single.defer {
            val startTime = System.currentTimeMillis()
            // The store steps run in order: cache refresh, sync with local storage, then marking
            // the former storage as imported. A failure here skips the layout load and ends in the
            // Success fallback.
            profileRoomRepository.updateCache()
                .andThen(profileRoomRepository.syncDatabaseWithLocalStorage())
                .andThen(Completable.fromCallable { profileRoomRepository.setFormerStorageAsImported() })
                .toSingle { StartupStatus.Success() }
                .flatMap { contentManager.loadProfilePicker() }
                .map<LayoutModule> { layout -> layout.modules?.find { it.type == LayoutModuleType.USER_PROFILES } }
                .flatMap { module ->
                    if (module.error != null) {
                        Groot.debug(TAG, "--- Error UserProfileListLoader Step ---", module.error?.cause)
                        // On FORBIDDEN this completes after parentLostAction and passes the module
                        // on; any other code fails the chain.
                        handleUserProfileError(module.error).toSingle { module }
                    } else {
                        Single.just(module)
                    }
                }
                .filter { it is UserProfiles && it.profiles.isNotNullOrEmpty() }
                .toSingle()
                .onErrorResumeNext(Function<Throwable, Single<LayoutModule>> { contentError ->
                    profileRoomRepository.updateCache().andThen(Single.error<LayoutModule>(contentError))
                })
                .map { module ->
                    val profiles = (module as? UserProfiles)?.profiles
                    // Only a UserProfiles module with a non-empty list gets here, because the
                    // filter turns anything else into an error. filterWithLocalProfiles then keeps
                    // the profiles that match stored ones.
                    if (profiles != null) {
                        val matchedProfiles = profileRoomRepository.filterWithLocalProfiles(profiles)

                        // For example, 3 remote profiles with 2 local matches record one Invalid
                        // Profile Id error, and the 2 matches still go on.
                        if (matchedProfiles.size < profiles.size) {
                            analyticsTracker.trackProfileError(Oops("Invalid Profile Id", component = Component.NEBULA_PLUTO))
                        }

                        matchedProfiles
                    } else {
                        emptyList<UserProfile>()
                    }
                }
                .flatMap { profiles -> profileRoomRepository.resetBirthdatePromptDataIfNeeded(profiles).toSingle { profiles } }
                .flatMapObservable { profiles ->
                    profileRoomRepository.saveProfilesLocally(profiles)
                        .andThen(profileRoomRepository.updateCache())
                        .andThen(profileManager.getProfilesWithoutRewardsAccount(profiles).toObservable())
                }
                .flatMapCompletable { filteredList -> profileManager.addProfilePreference(filteredList, isSwitchedOn = Guardians.getRewardsToggleIsOn(), preferenceType = PreferenceType.REWARDS, needsRewardId = true) }
                .toSingle { StartupStatus.Success() }
                .doOnError { error ->
                    Groot.debug(TAG, "--- Error UserProfileListLoader Step ---", error?.cause)
                }
                .onErrorReturn { StartupStatus.Success() }
                .doFinally {
                    // This runs in doFinally, so the duration is logged on success, on error and
                    // on disposal.
                    val duration = System.currentTimeMillis() - startTime
                    Groot.debug(TAG, "---Finished UserProfileListLoader Step - Duration: $duration---")
                }
                .subscribeOn(ioScheduler) // Ensures that the step is executed on a background thread
        }
    }

    /**
     * Returns a Completable so the caller can run it before re-emitting the module; a null error
     * is treated as a non-FORBIDDEN code.
     */
    private fun handleUserProfileError(error: Oops?): Completable {
        val errorCode = error?.errorCode
        return if (errorCode == ErrorCode.FORBIDDEN) {
            profileResiliencyManager.parentLostAction()
        } else {
            Completable.error(Throwable("Error loading user profile list."))
        }
    }
}
