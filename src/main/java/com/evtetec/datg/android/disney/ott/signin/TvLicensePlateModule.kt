/*
 * Dagger module that the activity builds from its intent extras and a hyperlink color, then passes
 * to plus() on the application component. Its providers combine these per-screen values with
 * services from the graph to produce the view model factory and the adapter item factory. Both
 * providers are activity-scoped.
 */
package com.evtetec.datg.android.disney.ott.signin

import androidx.lifecycle.ViewModelProvider
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.ott.common.adapter.TvCardAdapterItemFactory
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.milano.auth.clientless.ClientlessAuthentication
import com.evtetec.datg.milano.auth.clientless.viewmodel.ClientlessViewModel
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides

/**
 * The constructor values are fixed when the module is built, so every instance it provides sees
 * the extras of the launching intent.
 */
@Module
class TvLicensePlateModule(
        private val playerData: PlayerData?,
        private val isLive: Boolean,
        private val layout: Layout?,
        private val hyperlinkColor: Int,
        private val resource: String? = null) {

    /**
     * Only the five per-screen values come from this module; the other arguments are resolved from
     * the injection graph. Under ActivityScope, one factory is shared within the component.
     */
    @Provides
    @ActivityScope
    fun provideViewModelFactory(
            analyticsTracker: AnalyticsTracker,
            clientlessViewModel: ClientlessViewModel,
            messagesManager: TvDisneyMessages.Manager,
            navigator: Disney.Navigator,
            authenticationManager: ClientlessAuthentication.Manager,
            userConfigRepository: UserConfigRepository): ViewModelProvider.Factory =
            TvLicensePlateViewModelFactory(hyperlinkColor, playerData, isLive, layout, clientlessViewModel, navigator, analyticsTracker, messagesManager, authenticationManager, userConfigRepository, resource)

    /**
     * The activity uses this one factory both to create list items and to supply the adapter's
     * view holder factory.
     */
    @ActivityScope
    @Provides
    fun provideTvCardAdapterItemFactory(): AdapterItem.Factory = TvCardAdapterItemFactory()

}
