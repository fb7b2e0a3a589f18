/*
 * Recovers a user's profile data after the backend has lost it. It shows one-shot dialogs for a
 * lost parent, child or history, binds anonymously and stores the new JWT in Guardians, then
 * recreates the cached profiles and the current profile on the server. It then pushes the
 * favorites again and reloads the profile picker layout to refresh the saved profile list.
 * handleParentLostAction and parentLostAction drive this sequence. The parent and history message
 * flags in the resiliency repository are shared state: createProfiles sets them and the dialogs
 * clear them.
 */
package com.evtetec.datg.android.disneynow.profile.resiliency

import android.content.Context
import android.util.Log

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.DisneyNavigator
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.createUserProfile
import com.evtetec.datg.android.starlord.common.extensions.isEmpty
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.pluto.model.module.UserProfiles

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DisneyProfileResiliencyManager(
        private val context: Context,
        private val view: ProfileResiliency.View? = null,
        private val contentManager: Content.Manager,
        internal val profileService: Profile.Service,
        internal val profileRepository: Profile.Repository,
        private val resiliencyRepository: ProfileResiliency.Repository,
        private val favoriteRepository: FavoriteRepository,
        private val messageManager: Messages.Manager,
        navigator: Navigator,
        private val subscribeOn: Scheduler = Schedulers.io(),
        private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : ProfileResiliency.Manager {

    companion object {
        private val TAG = "DNOWProfileResManager"
    }

    /**
     * A safe cast; with any other Navigator this stays null and handleChildLost does nothing.
     */
    private var disneyNavigator: DisneyNavigator? = navigator as? DisneyNavigator

    override fun showChildLostMessage(instrumentationCode:String?, action: () -> Unit) {
        // The profile is deleted before the dialog, so it is removed even when no view is
        // attached.
        profileRepository.deleteCurrentProfile()

        view?.apply {
            showDialog(
                context.getString(R.string.profile_resiliency_lost_dialog_title),
                context.getString(R.string.profile_resiliency_child_lost_dialog_message),
                context.getString(R.string.profile_resiliency_dialog_confirm),
                null,
                action,
                {},
                instrumentationCode
            )
        }
    }

    override fun handleChildLost() {
        // The view is closed only when navigation completes; an error is only logged and leaves
        // the view open.
        disneyNavigator?.goToProfilePicker()
                ?.subscribe(
                        { },
                        { throwable ->
                            Log.e(TAG, "Error navigating to profile picker", throwable)
                        },
                        {
                            view?.close()
                        })
    }

    override fun showParentLostMessage() {
        // The flag is a one-shot guard. It is cleared before showing, so later calls stay silent
        // until createProfiles finds cached profiles and sets it again.
        if(resiliencyRepository.enabledParentErrorMessage) {
            resiliencyRepository.enabledParentErrorMessage = false

            view?.apply {
                showDialog(
                        context.getString(R.string.profile_resiliency_lost_dialog_title),
                        context.getString(R.string.profile_resiliency_parent_lost_dialog_message),
                        context.getString(R.string.profile_resiliency_dialog_confirm),
                        null,
                        {},
                        {},
                        resiliencyRepository.parentLostInstrumentationCode
                )
            }
        }
    }

    override fun showHistoryLostMessage() {
        if(resiliencyRepository.enabledHistoryErrorMessage) {
            resiliencyRepository.enabledHistoryErrorMessage = false

            view?.apply {
                // Passes the instrumentation code that handleParentLostAction stored in the
                // repository.
                showDialog(
                        context.getString(R.string.profile_resiliency_lost_dialog_title),
                        context.getString(R.string.profile_resiliency_history_lost_dialog_message),
                        context.getString(R.string.profile_resiliency_dialog_confirm),
                        null,
                        {},
                        {},
                        resiliencyRepository.parentLostInstrumentationCode
                )
            }
        }
    }
    override fun parentLostAction(): Completable {
        // Recovery runs only when no profile JWT is held; otherwise this completes at once. The
        // order is bind, recreate the other profiles, recreate the current one, then reload.
        // lastOrError needs at least one emission, and createCurrentProfile supplies exactly one
        // because it comes from a Single.
        if(Guardians.profileJwt == null) {
            view?.toggleNavigation(true)
            return profileService.anonymousBind().flatMap {
                Guardians.profileJwt = it.jwt
                createProfiles().toList()
            }.flatMap {
                createCurrentProfile().lastOrError()
            }.flatMap {
                retrieveProfiles()
            }.ignoreElement()
        }

        return Completable.complete()
    }

    override fun handleParentLostAction(instrumentationCode: String?, action: () -> Unit) {
        resiliencyRepository.parentLostInstrumentationCode = instrumentationCode
        view?.toggleNavigation(true)
        // Work runs on subscribeOn (io by default) and results arrive on observeOn (main by
        // default), so the view calls in the callbacks happen on that thread. Navigation is
        // switched back off on both success and error.
        handleParentLostObservable()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
            {
                view?.toggleNavigation(false)
            },
            { throwable ->
                Log.e(TAG, "Error recovering from a 403.", throwable)
                view?.toggleNavigation(false)
            })
    }

    /**
     * Unlike parentLostAction, this does not check Guardians.profileJwt. concat finishes
     * createProfiles before createCurrentProfile starts, and toList waits for both before the
     * layout is reloaded.
     */
    private fun handleParentLostObservable(): Single<*> {
        return profileService.anonymousBind().flatMap {
            Guardians.profileJwt = it.jwt
            Observable.concat(
                    createProfiles(),
                    createCurrentProfile()

            ).toList().flatMap {
                retrieveProfiles()
            }

        }
    }

    internal fun createProfiles(): Observable<Any> {
        // The copy is taken before clearProfileCache, so the profiles to recreate survive the
        // clear.
        val profiles = mutableListOf<UserProfile>()
        profiles.addAll(profileRepository.cachedProfiles.profiles)

        //Prepare to show messages
        if(profiles.isNotNullOrEmpty()) {
            resiliencyRepository.enabledParentErrorMessage = true
            resiliencyRepository.enabledHistoryErrorMessage = true
        }

        profileRepository.clearProfileCache()
        // The current profile is skipped because createCurrentProfile recreates it on its own.
        // onErrorComplete drops each failed create, so one failure does not stop the rest. Each
        // success is cached again with its original avatar.
        return Observable.fromIterable(profiles).filter { profile ->
                profile != profileRepository.currentProfile

            }.flatMapMaybe { profile ->
                profileService.createProfile(profile).map { user ->
                    profileRepository.saveProfileToCache(user.createUserProfile(profile.avatar))
                    user

                }.toMaybe().onErrorComplete()
            }
    }

    internal fun createCurrentProfile(): Observable<Any> {
        val profile = profileRepository.currentProfile

        // If the create fails, onErrorReturn deletes the current profile and shows the child-lost
        // dialog, whose action navigates to the profile picker. The stream then continues with the
        // dialog call's result instead of an error, so concat and toList upstream still complete.
        return profileService.createProfile(profile).map { user ->
                val replaceProfile = user.createUserProfile(profile.avatar)
                profileRepository.saveCurrentProfile(replaceProfile)

            }.onErrorReturn { throwable ->
                profileRepository.deleteCurrentProfile()
                showChildLostMessage((throwable as? Oops)?.instrumentationCode()) {
                    handleChildLost()
                }

            }.flatMap {
                // Favorites are copied and pushed to the new profile; the local list is cleared
                // only once that push succeeds, so a failed push keeps them.
                val favoriteList = ArrayList<String>()
                // A separate copy is handed to the service, so the list it sends is independent of
                // the later clearFavorites call.
                favoriteList.addAll(favoriteRepository.favoriteList)

                // This reads currentProfile after the map or onErrorReturn step, so a deletion
                // made there affects which branch runs. In the else branch the favorites are
                // dropped and Unit is emitted to keep the stream going.
                if(!profileRepository.currentProfile.isEmpty()) {
                    profileService.updateFavoriteShows(favoriteList).doOnSuccess { favoriteRepository.clearFavorites() }
                } else {
                    favoriteRepository.clearFavorites()
                    Single.just(Unit as Any)
                }
            }.toObservable()
    }

     internal fun retrieveProfiles(): Single<Unit> {
        // Only the first module of type USER_PROFILES is used. Null modules, no such module, or a
        // failed cast all give an empty list. That list maps to Unit and leaves the saved profiles
        // untouched. For example, a layout whose modules is null saves nothing.
        return contentManager.loadProfilePicker()
                .map { layout ->
                    listOfNotNull(layout.modules
                            ?.filter { module -> module.type == LayoutModuleType.USER_PROFILES }
                            ?.map { module -> module as? UserProfiles }
                            ?.firstOrNull()
                            )
                }.map { modules ->
                    modules.firstOrNull()?.profiles?.let {
                        profileRepository.saveProfiles(it)
                    } ?: Unit
                }
    }
}
