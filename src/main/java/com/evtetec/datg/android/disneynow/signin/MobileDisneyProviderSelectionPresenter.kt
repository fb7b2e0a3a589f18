/*
 * Presenter for the mobile provider-selection screen. It extends ProviderSelectionPresenter and
 * keeps its own references to the context, profile manager, repositories, navigator and isLive.
 * init runs the base setup, applies the current profile group's theme to the view, and then
 * decides whether to show the storage-permission snackbar. On successful authentication it resets
 * the saved expired-token flag and logs one of two analytics events. navigateToNextStep opens the
 * provider-success screen only when a provider is selected. Work is subscribed on the io scheduler
 * and observed on the Android main thread by default; both can be replaced through the
 * constructor.
 */
package com.evtetec.datg.android.disneynow.signin

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import com.evtetec.datg.android.disney.client.DisneyProviderSelection
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.ProviderSelectionPresenter
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.novacorps.auth.models.Metadata
import com.evtetec.dtci.adnroid.dnow.core.extensions.checkPermission

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MobileDisneyProviderSelectionPresenter(
    private val userConfigRepository: UserConfigRepository,
    private val context: Context,
    private val profileManager: Profile.Manager,
    override val view: DisneyProviderSelection.View,
    playerData: PlayerData?,
    signInFlowManager: SignInFlowManager,
    private val isLive: Boolean,
    resource: String? = null,
    fromDeeplink: Boolean = false,
    authenticationManager: ClientAuthentication.Manager,
    private val authenticationRepository: Authentication.Repository,
    private val navigator: Disney.Navigator,
    analyticsTracker: AnalyticsTracker,
    moreInfoUrl: String,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : ProviderSelectionPresenter(
    view,
    playerData,
    signInFlowManager,
    isLive,
    resource,
    fromDeeplink,
    authenticationManager,
    authenticationRepository,
    navigator,
    analyticsTracker,
    moreInfoUrl,
    userConfigRepository,
    subscribeOn,
    observeOn
) {

    companion object {
        private const val TAG = "MobileDisneyProviderSelectionPresenter"
    }

    private fun checkSnackbarVisibility() {
        // The snackbar shows only when permission is denied and the repository records an earlier
        // request. A user who was never asked sees nothing, even without the permission.
        val hasPermission = context.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        val hasBeenRequestedAtLeastOnce = userConfigRepository.isWriteExternalStoragePermissionAlreadyRequested
        if (!hasPermission && hasBeenRequestedAtLeastOnce) {
            view.showPermissionsSnackbar(R.string.external_storage_snackbar)
        }
    }

    /**
     * Exposes the injected profile manager, which is otherwise private to this class.
     */
    fun getProfileManager() = profileManager

    override fun handleSuccessfulAuthentication(provider: Distributor, metadata: Metadata) {
        userConfigRepository.saveExpiredTokenMessageBeenDisplayed(false)
        when {
            // If hbaStatus is true this tracks home-based authentication, otherwise the generic
            // success event. isLive is this class's own constructor value.
            metadata.hbaStatus -> {
                analyticsTracker.trackHomeBasedAuthentication(playerData, isLive)
            }
            else -> {
                analyticsTracker.trackAuthenticationSuccess(playerData, isLive)
            }
        }
    }

    override fun init() {
        super.init()
        // Runs after super.init and uses the profile group current at that moment.
        view.setTheme(profileManager.currentGroup)
        checkSnackbarVisibility()
    }

    override fun navigateToNextStep() {
        // With no selected provider this does nothing, so no navigation happens.
        selectedProvider?.let {
            navigator.goToProviderSuccess(it, playerData, isLive, resource, fromDeeplink)
        }
    }

}
