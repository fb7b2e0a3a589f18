package com.evtetec.datg.android.disneynow.startup

import android.net.Uri
import android.util.Log

import com.evtetec.datg.android.disneynow.common.DisneyNavigator
import com.evtetec.datg.android.disneynow.common.extension.buildDefaultProfile
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getDefaultAvatarId
import com.evtetec.datg.android.starlord.common.extensions.isEmpty
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.startup.DeepLink
import com.evtetec.datg.android.starlord.startup.SplashScreen
import com.evtetec.datg.android.starlord.startup.SplashScreenPresenter
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import rx.Observable
import rx.Subscription
import rx.functions.Action0
import rx.functions.Action1

class DisneySplashScreenPresenter(
    view: SplashScreen.View,
    startupInteractor: SplashScreen.Interactor,
    navigator: Navigator,
    private val deepLinkUri: Uri?,
    deepLinkManager: DeepLink.Manager,
    distributorRepository: DistributorRepository,
    userConfigRepository: UserConfigRepository,
    analyticsTracker: AnalyticsTracker,
    private val profileManager: Profile.Manager,
    private val contentManager: Content.Manager
) : SplashScreenPresenter(view, startupInteractor, navigator, deepLinkUri, deepLinkManager, distributorRepository, userConfigRepository, analyticsTracker), SplashScreen.Presenter {

    companion object {
        private const val TAG = "DisneySplashScreen"
    }

    override fun getNavigationSubscription(deferredDeepLink: String?): Subscription? {
        val currentProfile = profileManager.currentProfile
        val deepLinkUriValue = deepLinkUri.let {
            // A deferred deep link, when present and parseable, takes precedence over the launch
            // deep link; otherwise the launch URI is used. The outer let on deepLinkUri does not
            // affect the result.
            deferredDeepLink?.let { Uri.parse(deferredDeepLink) } ?: deepLinkUri
        }

        // Branch order matters: the deep link cases are checked before any profile state, and the
        // missing-ID case is checked before the profile picker, so a current profile without an ID
        // is created rather than picked.
        return when {
            // Deep link present but no active profile.
            deepLinkUriValue != null && currentProfile.isEmpty() -> {
                createDefaultProfile(deepLinkUriValue)
            }
            // If deep link path exists.
            deepLinkUriValue != null && currentProfile.isEmpty().not() -> {
                navigateToDeepLink(deepLinkUriValue)
            }
            // If profileCache is empty AND the current profile couldn't be recovered or is empty.
            profileManager.profileCache.isEmpty() && (profileManager.recoveredCurrentProfile().not() || currentProfile.isEmpty()) -> {
                navigateToProfileCreation()
            }
            // If current profile exists but is missing an ID.
            currentProfile.isEmpty().not() && currentProfile?.profileId == null -> {
                createProfileAndGoToHome()
            }
            // If profileCache is NOT empty AND the current profile couldn't be recovered or is empty.
            profileManager.profileCache.isEmpty().not() && (profileManager.recoveredCurrentProfile().not() || currentProfile.isEmpty()) -> {
                navigateToProfilePicker()
            }
            else -> {
                navigateToHome()
            }
        }
    }

    override fun handleSuccess() {
        super.handleSuccess()
        // Sounds load only after the base class has handled startup success.
        view.loadSounds()
    }

    override fun updateSoundSettings() {
        // Sound effects off means mute on; with no AudioEngine instance this does nothing.
        AudioEngine.instance?.toggleMute(userConfigRepository.soundEffectsSettings.not())
    }

    private fun navigateToProfileCreation(): Subscription? {
        val startTime = System.currentTimeMillis()
        // If navigator is not a DisneyNavigator, no navigation happens and null is returned, so
        // the splash screen is never closed by this path.
        return((navigator as? DisneyNavigator)?.goToProfileCreationStart()?.subscribeOn(subscribeOn)?.observeOn(observeOn)
                ?.subscribe({}, { error ->
                Log.e(TAG, "Error while navigating to profile creation start screen.", error)
                handleError(error)
            }, {
                Groot.info("Startup", "Completed SplashScreenPresenter:navigateToProfileCreation() in ${System.currentTimeMillis() - startTime}")
                view.close()
            }))
    }

    private fun navigateToProfilePicker(): Subscription? {
        val startTime = System.currentTimeMillis()
        return (navigator as? DisneyNavigator)?.goToProfilePicker()?.subscribeOn(subscribeOn)?.observeOn(observeOn)?.subscribe(Action1 {
        }, Action1 { error ->
            Log.e(TAG, "Error while navigating to profile picker page.", error)
            handleError(error)
        }, Action0 {
            Groot.info("Startup", "Completed SplashScreenPresenter:navigateToProfilePicker() in ${System.currentTimeMillis() - startTime}")
            view.close()
        })
    }

    private fun createProfileAndGoToHome(): Subscription? {
        val startTime = System.currentTimeMillis()
        // concat subscribes to goToHome only after createProfile completes, so home is reached
        // after the profile is saved. Errors are logged here but not passed to handleError, and
        // the view stays open on failure.
        return Observable.concat(createProfile(), navigator.goToHome())
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(Action1{
            }, Action1 { error ->
                Log.e(TAG, "Error while creating current profile.", error)
            }, Action0 {
                Groot.info("Startup", "Completed DisneySplashScreenPresenter:createProfile() in ${System.currentTimeMillis() - startTime}")
                view.close()
            })
    }

    private fun createProfile(): Observable<UserProfile> {
        return profileManager.createProfile(profileManager.currentProfile)
            .flatMap { profile ->
                if (profile.avatar == null) {
                    contentManager.loadDefaultAvatarImage().map {
                        // Picks the avatar whose id matches the configured default; if none
                        // matches or items is null, avatar stays null.
                        profile.avatar = it.items?.firstOrNull { it.id == getDefaultAvatarId(ConfigurationManager) }
                        profile
                    }
                } else {
                    Observable.just(profile)
                }
            }.onErrorReturn { null }
    }

    /**
     * This parameter shadows the deepLinkUri property, so the URI chosen by
     * getNavigationSubscription is the one used.
     */
    private fun createDefaultProfile(deepLinkUri: Uri): Subscription? {
        return profileManager
                .createProfile(UserProfile().buildDefaultProfile())
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(Action1 {
                    // The deep link is followed only after the default profile exists. The
                    // subscription returned here is not the one returned by navigateToDeepLink.
                    navigateToDeepLink(deepLinkUri)
                }, Action1 {
                    // Only a missing connection is shown to the user; any other creation failure
                    // falls back to home without the deep link.
                    if (it is NotConnectedToInternetException) {
                        view.showNoInternetConnectionError()
                    } else {
                        navigateToHome()
                    }
                })
    }
}
