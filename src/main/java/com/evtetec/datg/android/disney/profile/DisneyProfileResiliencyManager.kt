/*
 * Recovers a user's profiles after the server loses them. It binds anonymously to get a new token,
 * re-creates the locally cached profiles and the current profile on the server, then reloads the
 * profile list from the profile-picker layout and saves it locally. parentLostAction returns this
 * chain for the caller to run, while handleParentLostAction subscribes to it and runs a callback
 * whether it succeeds or fails. If the current profile cannot be re-created, showChildLostMessage
 * deletes it locally and shows a dialog whose confirm leads to handleChildLost and the profile
 * picker. Two flags in the resiliency repository gate the parent-lost and history-lost dialogs.
 */
package com.evtetec.datg.android.disney.profile

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.createUserProfile
import com.evtetec.datg.android.starlord.common.extensions.isEmpty
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.pluto.model.module.UserProfiles

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Every call on view uses a safe call, so the manager still runs with no view attached. The
 * schedulers are constructor parameters that default to io and the main thread.
 */
class DisneyProfileResiliencyManager(
    private val context: Context,
    private val view: ProfileResiliency.View? = null,
    private val contentManager: Content.Manager,
    private val profileService: Profile.Service,
    private val profileRepository: Profile.Repository,
    private val resiliencyRepository: ProfileResiliency.Repository,
    private val favoriteRepository: FavoriteRepository,
    private val messageManager: Messages.Manager,
    private val navigator: Disney.Navigator,
    private val profileRoomRepository: Profile.RoomRepository,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : ProfileResiliency.Manager {

    companion object {
        private const val TAG = "DNOWProfileResManager"
    }

    /**
     * Each disposable holds the latest subscription of one method and is disposed before being
     * replaced, so a repeated call cancels the earlier run instead of running both.
     */
    private var deleteCurrentProfileDisposable: Disposable? = null
    private var parentLostDisposable: Disposable? = null
    private var profilePickerDisposable: Disposable? = null

    override fun parentLostAction(): Completable {
        // The rebuild runs only when there is no token; if a token is already present, nothing is
        // done.
        return if (Guardians.profileJwt == null) {
            view?.toggleNavigation(true)
            profileService.anonymousBind()
                .flatMapCompletable {
                    Guardians.profileJwt = it.jwt
                    createProfiles()
                }
                .andThen(createCurrentProfile())
                .andThen(retrieveProfiles())
        } else {
            Completable.complete()
        }
    }

    private fun createCurrentProfile(): Completable {
        // The current profile is read when this method is called. In parentLostAction that happens
        // while the chain is built, before the anonymous bind has run.
        val currentProfile = profileRoomRepository.currentProfile
        return profileService.createProfile(currentProfile)
            .map { user -> user.createUserProfile(currentProfile.avatar) }
            .flatMap { userProfile -> profileRoomRepository.saveProfileLocally(userProfile).ignoreElement().toSingleDefault(userProfile) }
            .flatMapCompletable { profile ->
                val favoriteList = ArrayList<String>()
                favoriteList.addAll(favoriteRepository.favoriteList)
                // Favorites are cleared locally only once updateFavoriteShows succeeds, so a failed
                // upload keeps them.
                // An empty current profile has no server-side profile to attach favorites to, so
                // the upload is skipped but the local list is still cleared.
                if (!currentProfile.isEmpty()) {
                    profileService.updateFavoriteShows(favoriteList).doOnSuccess { favoriteRepository.clearFavorites() }.ignoreElement()
                } else Completable.fromAction { favoriteRepository.clearFavorites() }
            }
            .doOnError { throwable ->
                val oops = throwable as? Oops
                // Any failure in creating, saving or uploading favorites leads to the child-lost
                // path, and an error that is not an Oops gives a null code. The error still
                // propagates after this side effect.
                showChildLostMessage(oops?.instrumentationCode()) { handleChildLost() }
            }
    }

    private fun createProfiles(): Completable {
        val profileCache = ArrayList<UserProfile>()
        // The cached entries are copied before clearProfileCache runs, so the upload below
        // iterates this copy.
        profileCache.addAll(profileRoomRepository.profileCache)
        if (profileCache.isNotNullOrEmpty()) {
            // These flags arm showParentLostMessage and showHistoryLostMessage. Each of those
            // shows its dialog and resets its own flag.
            resiliencyRepository.enabledParentErrorMessage = true
            resiliencyRepository.enabledHistoryErrorMessage = true
        }
        profileRoomRepository.clearProfileCache()

        // Entries equal to the current profile are skipped here, because createCurrentProfile
        // creates that profile.
        return Observable.fromIterable<UserProfile>(profileCache)
            .filter { userProfile -> userProfile != profileRoomRepository.currentProfile }
            .flatMapSingle { userProfile ->
                profileService.createProfile(userProfile)
                    .map { user -> user.createUserProfile(userProfile.avatar) }
                    .flatMap { profile -> profileRoomRepository.saveProfileLocally(profile).ignoreElement().toSingleDefault(profile) }
                    .onErrorReturnItem(userProfile)
            }
            .ignoreElements()
    }

    private fun handleParentLostCompletable(): Completable = profileService.anonymousBind()
        .flatMapCompletable { anonymousBind ->
            Guardians.profileJwt = anonymousBind.jwt
            // Here the cached profiles and the current profile are created concurrently. If either
            // fails, the merge fails and retrieveProfiles does not run.
            Completable.mergeArray(createProfiles(), createCurrentProfile()).andThen(retrieveProfiles())
        }

    /**
     * Only the first module of type USER_PROFILES is used. If modules is null or that module is
     * not a UserProfiles, the Maybe is empty and nothing is saved. Example: modules [banner,
     * USER_PROFILES holding three profiles] leads to three local saves.
     */
    private fun retrieveProfiles(): Completable = contentManager.loadProfilePicker()
        .flatMapMaybe { layout ->
            val userProfiles = layout.modules
                ?.filter { it.type == LayoutModuleType.USER_PROFILES }
                ?.map { it as? UserProfiles }
                ?.firstOrNull()

            if (userProfiles != null) {
                Maybe.just(userProfiles)
            } else {
                Maybe.empty()
            }
        }
        .flatMapCompletable {
            // If the profiles list is null, nothing is saved and the stream completes.
            it.profiles?.map { profileRoomRepository.saveProfileLocally(it).ignoreElement() }?.let {
                // merge subscribes to all saves at once, completes after the last one and fails if
                // any save fails.
                Completable.merge(it)
            } ?: Completable.complete()
        }

    override fun handleParentLostAction(instrumentationCode: String?, action: () -> Unit) {
        Groot.debug(TAG, "handleParentLostAction")
        // The code is stored so that the parent-lost and history-lost dialogs shown later carry
        // it.
        resiliencyRepository.parentLostInstrumentationCode = instrumentationCode
        view?.toggleNavigation(true)
        parentLostDisposable?.dispose()
        // On success and on error alike, navigation is re-enabled and action runs, so the caller
        // continues whether or not recovery worked.
        parentLostDisposable = handleParentLostCompletable()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {
                    Groot.debug(TAG, "handleParentLostAction finished")
                    view?.toggleNavigation(false)
                    action()
                },
                { throwable ->
                    Groot.error(TAG, "Error recovering from a 403.", throwable)
                    view?.toggleNavigation(false)
                    action()
                }
            )
    }

    override fun showChildLostMessage(instrumentationCode: String?, action: () -> Unit) {
        Groot.debug(TAG, "showChildLostMessage")
        // The dialog is shown only once the deletion completes; an error from deleteCurrentProfile
        // is only logged, so no dialog appears.
        deleteCurrentProfileDisposable?.dispose()
        deleteCurrentProfileDisposable = profileRoomRepository.deleteCurrentProfile()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({
                Groot.debug(TAG, "showChildLostMessage deleted current profile")
                view?.showDialog(
                    context.getString(R.string.profile_resiliency_lost_dialog_title),
                    context.getString(R.string.profile_resiliency_child_lost_dialog_message),
                    context.getString(R.string.profile_resiliency_dialog_confirm),
                    positiveAction = { action() },
                    instrumentationCode = instrumentationCode
                )
            }, { throwable ->
                Groot.error(TAG, "Error deleting current profile.", throwable)
            })
    }

    override fun handleChildLost() {
        profilePickerDisposable?.dispose()
        // The view closes only when the navigation stream completes. Emitted values and errors are
        // ignored, so on error the view stays open.
        profilePickerDisposable = navigator.goToProfilePicker()
            .subscribeOn(subscribeOn)
            ?.observeOn(observeOn)
            ?.subscribe({ }, { }) {
                view?.close()
            }
    }

    override fun showHistoryLostMessage() {
        // The flag is cleared before the dialog is shown, so a second call shows nothing until
        // createProfiles finds cached profiles again.
        if (resiliencyRepository.enabledHistoryErrorMessage) {
            resiliencyRepository.enabledHistoryErrorMessage = false
            view?.showDialog(
                context.getString(R.string.profile_resiliency_lost_dialog_title),
                context.getString(R.string.profile_resiliency_history_lost_dialog_message),
                context.getString(R.string.profile_resiliency_dialog_confirm),
                instrumentationCode = resiliencyRepository.parentLostInstrumentationCode
            )
        }
    }

    override fun showParentLostMessage() {
        // This works like the history flag, and the dialog carries the instrumentation code last
        // stored by handleParentLostAction.
        if (resiliencyRepository.enabledParentErrorMessage) {
            resiliencyRepository.enabledParentErrorMessage = false
            view?.showDialog(
                context.getString(R.string.profile_resiliency_lost_dialog_title),
                context.getString(R.string.profile_resiliency_parent_lost_dialog_message),
                context.getString(R.string.profile_resiliency_dialog_confirm),
                instrumentationCode = resiliencyRepository.parentLostInstrumentationCode
            )
        }
    }
}
