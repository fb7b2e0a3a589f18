/*
 * Dagger module for the search screen. It keeps the view, context and optional layout given at
 * construction and provides four activity-scoped objects: the search presenter, the permissions
 * presenter, the game prompt presenter and the adapter item factory. The factory depends on the
 * three presenters provided here, so inside one activity component it shares their single scoped
 * instances. Dagger orders construction by these dependencies, so the providers can be declared in
 * any order.
 */
package com.evtetec.datg.android.disneynow.search

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.common.adapter.SearchAdapterItemFactory
import com.evtetec.datg.android.disneynow.game.prompt.GamePrompt
import com.evtetec.datg.android.disneynow.game.prompt.GamePromptPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.android.starlord.permissions.PermissionsPresenter
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class SearchModule(private val view: Search.View,
                   private val context: Context,
                   private val layout: Layout?) {

    /**
     * The presenter takes the module's own context, view and layout. The layout may be null, and
     * the rest comes from the graph.
     */
    @ActivityScope
    @Provides
    fun provideSearchPresenter(navigator: Disney.Navigator,
                               messagesManager: DisneyMessages.Manager,
                               analyticsTracker: AnalyticsTracker,
                               contentManager: Content.Manager,
                               publishManager: Publish.Manager,
                               profileManager: Profile.Manager): Search.Presenter =

        SearchPresenter(
            context,
            navigator,
            messagesManager,
            analyticsTracker,
            view,
            contentManager,
            publishManager,
            profileManager,
            layout
        )

    @ActivityScope
    @Provides
    fun provideAdapterItemFactory(context: Context,
                                  presenter: Search.Presenter,
                                  permissionsPresenter: Permissions.Presenter,
                                  gamePromptPresenter: GamePrompt.Presenter,
                                  @Named("versionName") appBuildNumber: String,
    ): AdapterItem.Factory = SearchAdapterItemFactory(
        context,
        presenter,
        permissionsPresenter,
        gamePromptPresenter,
        appBuildNumber
    )

    @ActivityScope
    @Provides
    fun provideGamePromptPresenter(context: Context, analyticsTracker: AnalyticsTracker): GamePrompt.Presenter {
        // The second constructor argument is always null in this screen.
        return GamePromptPresenter(context, null, analyticsTracker)
    }

    /**
     * Reuses the search view as the permissions view, which works because Search.View extends
     * Permissions.View.
     */
    @ActivityScope
    @Provides
    fun providePermissionsPresenter(context: Context, userConfigRepository: UserConfigRepository): Permissions.Presenter =
        PermissionsPresenter(context, view, userConfigRepository)
}
