/*
 * Builds TvLicensePlateViewModel through the platform's ViewModelProvider, passing in the values
 * the factory was constructed with. The view model's scheduler parameters are not passed, so it
 * always uses its defaults, the io scheduler for work and the main thread for results.
 */
package com.evtetec.datg.android.disney.ott.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.milano.auth.clientless.ClientlessAuthentication
import com.evtetec.datg.milano.auth.clientless.viewmodel.ClientlessViewModel
import com.evtetec.datg.nebula.pluto.model.Layout

class TvLicensePlateViewModelFactory(
    private val hyperlinkColor: Int,
    private val playerData: PlayerData?,
    private val isLive: Boolean,
    private val layout: Layout?,
    private val clientlessViewModel: ClientlessViewModel,
    private val navigator: Disney.Navigator,
    private val analyticsTracker: AnalyticsTracker,
    private val messagesManager: TvDisneyMessages.Manager,
    private val authenticationManager: ClientlessAuthentication.Manager,
    private val userConfigRepository: UserConfigRepository,
    private val resource: String? = null
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        modelClass.let {
            return when {
                it.isAssignableFrom(TvLicensePlateViewModel::class.java) -> {
                    // Arguments are passed by position in the view model's order, which differs
                    // from this factory's parameter order (for example, hyperlinkColor comes first
                    // here but ninth there), so check both lists when reordering either.
                    TvLicensePlateViewModel(
                        playerData,
                        isLive,
                        layout,
                        clientlessViewModel,
                        navigator,
                        analyticsTracker,
                        authenticationManager,
                        messagesManager,
                        hyperlinkColor,
                        userConfigRepository,
                        resource
                    ) as T
                }
                else -> {
                    // Any other requested class is rejected with this exception.
                    throw IllegalArgumentException("Unkown ViewModel Class")
                }
            }
        }
    }

}
