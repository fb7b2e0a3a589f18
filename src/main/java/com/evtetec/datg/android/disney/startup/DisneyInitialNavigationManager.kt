/*
 * Chooses where the app goes after the splash screen from two inputs: whether a deep link is
 * present and the state of the current profile and the profile cache. getNavigationDisposable
 * stores the error callback, resolves the link URI and takes the first matching branch, so branch
 * order decides the outcome. Each branch runs an Rx chain on the base class's
 * subscribeOn/observeOn schedulers and returns its Disposable. The profile branches either create
 * a profile before moving on or send the user to profile creation or the picker, and a completed
 * navigation closes the view.
 */
package com.evtetec.datg.android.disney.startup

import android.net.Uri

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.buildDefaultProfile
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getDefaultAvatarId
import com.evtetec.datg.android.starlord.common.extensions.isEmpty
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.startup.DeepLink
import com.evtetec.datg.android.starlord.startup.InitialNavigation
import com.evtetec.datg.android.starlord.startup.InitialNavigationManager
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import io.reactivex.Observable
import io.reactivex.Single

import io.reactivex.disposables.Disposable

import org.json.JSONObject

class DisneyInitialNavigationManager(
    private val view: InitialNavigation.View,
    override val navigator: Disney.Navigator,
    private var deepLinkUri: Uri?,
    private val deepLinkManager: DeepLink.Manager,
    private val profileManager: Profile.Manager,
    private val contentManager: Content.Manager
) : InitialNavigationManager(view, navigator, deepLinkUri, deepLinkManager) {
    /**
     * Runs only for a deep link with an empty current profile. It creates a default profile built
     * from an empty JSONObject and then follows the link. A NotConnectedToInternetException shows
     * the no-internet error, and any other failure drops the link and goes home.
     */
    private fun createDefaultProfile(uri: Uri) =
        profileManager.createProfile(UserProfile(JSONObject()).buildDefaultProfile())
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({
                navigateToDeepLink(uri)
            }, {
                when (it) {
                    is NotConnectedToInternetException -> view.showNoInternetConnectionError()
                    else -> navigateToHome()
                }
            })

    /**
     * Passes the current profile to createProfile. If the result has no avatar, it loads the
     * avatar image list and picks the entry whose id equals Guardians.getDefaultAvatarId(). find
     * yields null when items is null or nothing matches, so the avatar can stay null.
     */
    private fun createProfile() = profileManager.run {
        createProfile(currentProfile)
            .flatMap {
                if (it.avatar == null) {
                    contentManager.loadDefaultAvatarImage().map { imageList ->
                        val images = imageList.items
                        val avatar =
                            images?.find { imageBundle -> imageBundle.id == Guardians.getDefaultAvatarId() } // A profile without an avatar gets the default one
                        // apply sets the avatar on the same profile object that createProfile
                        // emitted and returns that object.
                        it.apply { this.avatar = avatar }
                    }
                } else {
                    Single.just(it)
                }
            }
            .onErrorReturn { currentProfile }
    }

    private fun createProfileAndGoToHome(): Disposable {
        val startTime = System.currentTimeMillis()
        // concat subscribes to goToHome only after the profile Single completes, so home opens
        // after creation. Because createProfile swallows its errors, the error callback only sees
        // failures from goToHome.
        return Observable.concat(createProfile().toObservable(), navigator.goToHome())
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({

            }, {
                Groot.error(TAG, "Error while creating current profile.", it)
            }, {
                Groot.info(
                    "Startup",
                    "Completed DisneySplashScreenPresenter:createProfile() in " + (System.currentTimeMillis() - startTime)
                )
                // The view closes only on completion; after an error it stays open.
                view.close()
            })
    }

    @SuppressWarnings("UnrecognizedQualifiedReference")
    private fun navigateToProfileCreation(): Disposable? {
        val startTime = System.currentTimeMillis()
        return navigator.run {
            goToProfileCreationStart()
                ?.subscribeOn(subscribeOn)
                ?.observeOn(observeOn)
                ?.subscribe({

                }, {
                    Groot.error(TAG, "Error while navigating to profile creation start screen.", it)
                    // handleErrorFun is the callback stored by getNavigationDisposable, so this
                    // must run after that assignment.
                    handleErrorFun(it, null)
                }, {
                    Groot.info(
                        "Startup",
                        "Completed SplashScreenPresenter:navigateToProfileCreation() in " + (System.currentTimeMillis() - startTime)
                    )
                    view.close()
                })
        }
    }

    @SuppressWarnings("UnrecognizedQualifiedReference")
    private fun navigateToProfilePicker(): Disposable? {
        val startTime = System.currentTimeMillis()
        return navigator.run {
            goToProfilePicker()
                ?.subscribeOn(subscribeOn)
                ?.observeOn(observeOn)
                ?.subscribe({

                }, {
                    Groot.error(TAG, "Error while navigating to profile picker page.", it)
                    handleErrorFun(it, null)
                }, {
                    Groot.info(
                        "Startup",
                        "Completed SplashScreenPresenter:navigateToProfilePicker() in " + (System.currentTimeMillis() - startTime)
                    )
                    view.close()
                })
        }
    }

    /**
     * Trace: no link, empty cache, current profile recovered and non-empty, profileId null. The
     * third branch fails because the profile is recovered and non-empty, the fourth matches, and
     * createProfileAndGoToHome runs.
     */
    override fun getNavigationDisposable(handleErrorFun: (Throwable, String?) -> Unit): Disposable {
        this.handleErrorFun = handleErrorFun
        val currentProfile = profileManager.currentProfile
        // A link held by deepLinkManager takes precedence over the URI passed to the constructor.
        val uri = if (deepLinkManager.deepLink != null) Uri.parse(deepLinkManager.deepLink) else deepLinkUri

        return when {
            uri != null && currentProfile.isEmpty() -> {
                createDefaultProfile(uri)
            }
            uri != null && !currentProfile.isEmpty() -> {
                navigateToDeepLink(uri)
            }
            // No cached profiles and no usable current profile, so the user must create one.
            profileManager.profileCache.isEmpty() && (!profileManager.recoveredCurrentProfile() || currentProfile.isEmpty()) -> {
                navigateToProfileCreation()
            }
            // The current profile has contents but no profileId yet, so it is created before going
            // home.
            !currentProfile.isEmpty() && currentProfile.profileId == null -> {
                createProfileAndGoToHome()
            }
            // Cached profiles exist but none is usable as current, so the user picks one.
            !profileManager.profileCache.isEmpty() && (!profileManager.recoveredCurrentProfile() || currentProfile.isEmpty()) -> {
                navigateToProfilePicker()
            }
            else -> {
                // Reached when the current profile is usable and has a profileId, or when the
                // cache is empty but a non-empty current profile was recovered.
                navigateToHome()
            }
        }!!
    }

    companion object {
        private const val TAG = "DisneyInitialNavigation"
    }
}
