/*
 * Produces the favorite picker presenter on demand. Each get resolves seven providers, covering
 * navigation, content, profile, profile resiliency, Disney messages, publishing and analytics. It
 * hands them to FavoritePickerModule.provideFavoritePickerPresenter and then refuses a null
 * return. No presenter is cached here, so whether repeated get calls share one presenter depends
 * on how this factory is wrapped or scoped by its caller.
 */
package com.evtetec.datg.android.disneynow.favoritepicker;

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the favorite picker presenter from {@link FavoritePickerModule}.
 */

public final class FavoritePickerModule_ProvideFavoritePickerPresenterFactory
    implements Factory<FavoritePicker.Presenter> {
  /**
   * Held directly, not behind a provider; every get uses this same module instance.
   */
  private final FavoritePickerModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  /**
   * The value behind this provider is itself built by
   * FavoritePickerModule_ProvideProfileResiliencyManagerFactory when that factory is the one bound
   * for this type.
   */
  private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;

  private final Provider<DisneyMessages.Manager> disneyMessagesManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Stores the providers only. No dependency is resolved until get is called, which lets the
   * object graph be wired before the underlying services exist.
   */
  public FavoritePickerModule_ProvideFavoritePickerPresenterFactory(
      FavoritePickerModule module,
      Provider<Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> disneyMessagesManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // Each check runs only with assertions enabled, so in a normal run the constructor accepts
    // nulls and the failure moves to get.
    assert module != null;
    this.module = module;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
    assert profileResiliencyManagerProvider != null;
    this.profileResiliencyManagerProvider = profileResiliencyManagerProvider;
    assert disneyMessagesManagerProvider != null;
    this.disneyMessagesManagerProvider = disneyMessagesManagerProvider;
    assert publishManagerProvider != null;
    this.publishManagerProvider = publishManagerProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public FavoritePicker.Presenter get() {
    // The seven providers are resolved left to right, in the order of the module method's
    // parameters. A failing provider stops the build, and later providers are not called.
    return Preconditions.checkNotNull(
        module.provideFavoritePickerPresenter(
            navigatorProvider.get(),
            contentManagerProvider.get(),
            profileManagerProvider.get(),
            profileResiliencyManagerProvider.get(),
            disneyMessagesManagerProvider.get(),
            publishManagerProvider.get(),
            analyticsTrackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, returning the Factory interface type.
   */
  public static Factory<FavoritePicker.Presenter> create(
      FavoritePickerModule module,
      Provider<Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> disneyMessagesManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new FavoritePickerModule_ProvideFavoritePickerPresenterFactory(
        module,
        navigatorProvider,
        contentManagerProvider,
        profileManagerProvider,
        profileResiliencyManagerProvider,
        disneyMessagesManagerProvider,
        publishManagerProvider,
        analyticsTrackerProvider);
  }
}
