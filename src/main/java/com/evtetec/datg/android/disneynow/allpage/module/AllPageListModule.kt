/*
 * Supplies the dependencies for the all-page list screen: the constructor fixes the context, view
 * and menu item, and each provider builds one fragment-scoped object. The list presenter is fed
 * into the adapter item factory, and the permissions presenter reuses the same view given at
 * construction. Dagger resolves the call order, so both presenters exist before the factory is
 * built.
 */
package com.evtetec.datg.android.disneynow.allpage.module

import android.content.Context
import com.evtetec.datg.android.disneynow.common.adapter.DescriptorAdapterItemFactory
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.android.starlord.permissions.PermissionsPresenter
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.MenuItem
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * These values are kept so the providers can pass the same view to both presenters and the menu
 * item to the list presenter.
 */
@Module
class AllPageListModule(
			private val context: Context,
			private val view: AllPageList.View,
			private val menuItem: MenuItem) {

	@FragmentScope
	@Provides
	fun provideAllPageListPresenter(contentManager: Content.Manager,
																	profileManager: Profile.Manager,
																	publishManager: Publish.Manager,
																	navigator: Navigator,
																	@Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
																	authManager: Authentication.Manager,
																	analyticsTracker: AnalyticsTracker
	): AllPageList.Presenter {
		// Arguments are positional, so profileManager comes before contentManager here even though
		// the parameter list declares them the other way round.
		return AllPageListPresenter(
				context,
				profileManager,
				contentManager,
				navigator,
				publishManager,
				view,
				menuItem,
				videoProgressRepository,
				authManager,
				analyticsTracker
		)
	}

	/**
	 * The presenter and permissions presenter injected here come from this module's other
	 * providers, so within one scope the factory shares their instances.
	 */
	@FragmentScope
	@Provides
	fun provideAdapterItemFactory(context: Context,
																presenter: AllPageList.Presenter,
																geoStatusRepository: GeoStatusRepository,
																contentManager: Content.Manager,
																profileManager: Profile.Manager,
																permissionsPresenter: Permissions.Presenter?): AdapterItem.Factory {
		return DescriptorAdapterItemFactory(context, presenter, geoStatusRepository, contentManager, profileManager, permissionsPresenter)
	}

	@FragmentScope
	@Provides
	fun providePermissionsPresenter(context: Context,
																	userConfigRepository: UserConfigRepository): Permissions.Presenter {
		return PermissionsPresenter(context, view, userConfigRepository)
	}
}
