/*
 * Supplies AdapterItem.Factory instances from six dependencies: a context, the home presenter, the
 * geo status repository, the content and profile managers and an analytics tracker. get() pulls
 * all six from their providers and passes them to HomeModule.provideAdapterItemFactory. Nothing is
 * cached, so each call yields whatever the module method returns for that set of inputs. The
 * static helper checks the module's result for null and turns a null into a NullPointerException
 * with a fixed message.
 */
package com.evtetec.datg.android.disney.ott.home;

import android.content.Context;

import com.evtetec.datg.android.disney.home.Home;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeModule_ProvideAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  // Module whose provideAdapterItemFactory does the actual construction; this same instance is
  // used for every get().
  private final HomeModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Home.Presenter> presenterProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public HomeModule_ProvideAdapterItemFactoryFactory(HomeModule module,
      Provider<Context> contextProvider, Provider<Home.Presenter> presenterProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public AdapterItem.Factory get() {
    // The providers are asked left to right in argument order, so an exception from one means the
    // later providers are never asked and no factory is built.
    return provideAdapterItemFactory(module, contextProvider.get(), presenterProvider.get(), geoStatusRepositoryProvider.get(), contentManagerProvider.get(), profileManagerProvider.get(), analyticsTrackerProvider.get());
  }

  public static HomeModule_ProvideAdapterItemFactoryFactory create(HomeModule module,
      Provider<Context> contextProvider, Provider<Home.Presenter> presenterProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new HomeModule_ProvideAdapterItemFactoryFactory(module, contextProvider, presenterProvider, geoStatusRepositoryProvider, contentManagerProvider, profileManagerProvider, analyticsTrackerProvider);
  }

  // Static entry point that takes ready values instead of Providers; get() delegates here, so both
  // paths share the same null check.
  public static AdapterItem.Factory provideAdapterItemFactory(HomeModule instance,
      Context context, Home.Presenter presenter, GeoStatusRepository geoStatusRepository,
      Content.Manager contentManager, Profile.Manager profileManager,
      AnalyticsTracker analyticsTracker) {
    // Preconditions.checkNotNull returns the factory unchanged when it is non-null and otherwise
    // throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideAdapterItemFactory(context, presenter, geoStatusRepository, contentManager, profileManager, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
