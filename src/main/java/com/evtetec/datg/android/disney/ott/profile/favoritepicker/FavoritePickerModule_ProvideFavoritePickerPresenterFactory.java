/*
 * Supplies the FavoritePicker.Presenter to Dagger by passing seven resolved dependencies into
 * FavoritePickerModule.provideFavoritePickerPresenter: the navigator, the content, profile,
 * profile resiliency, messages and publish managers, and the analytics tracker. Construction only
 * stores providers; get() resolves them and calls the module. The static helpers expose the same
 * creation and provision steps without needing an instance. A null presenter from the module is
 * rejected with a NullPointerException.
 */
package com.evtetec.datg.android.disney.ott.profile.favoritepicker;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.favoritepicker.FavoritePicker;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritePickerModule_ProvideFavoritePickerPresenterFactory implements Factory<FavoritePicker.Presenter> {
  private final FavoritePickerModule module;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  /**
   * FavoritePickerModule also declares a provision method for this type, which
   * FavoritePickerModule_ProvideProfileResiliencyManagerFactory wraps.
   */
  private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Only stores references, so building the factory creates no dependency and cannot fail on a
   * missing value yet.
   */
  public FavoritePickerModule_ProvideFavoritePickerPresenterFactory(FavoritePickerModule module,
      Provider<Disney.Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.profileResiliencyManagerProvider = profileResiliencyManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override public FavoritePicker.Presenter get() {
    // Every get() call resolves all seven providers afresh and asks the module for a presenter.
    // Whether callers share one presenter therefore depends on the providers and the component
    // scope, not on this class.
    return provideFavoritePickerPresenter(module, navigatorProvider.get(), contentManagerProvider.get(), profileManagerProvider.get(), profileResiliencyManagerProvider.get(), messagesManagerProvider.get(), publishManagerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static FavoritePickerModule_ProvideFavoritePickerPresenterFactory create(FavoritePickerModule module,
      Provider<Disney.Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new FavoritePickerModule_ProvideFavoritePickerPresenterFactory(module, navigatorProvider, contentManagerProvider, profileManagerProvider, profileResiliencyManagerProvider, messagesManagerProvider, publishManagerProvider, analyticsTrackerProvider);
  }

  /**
   * Usable without a factory instance when the dependencies are already in hand, and it applies
   * the same null check as get().
   */
  public static FavoritePicker.Presenter provideFavoritePickerPresenter(FavoritePickerModule module,
      Disney.Navigator navigator, Content.Manager contentManager, Profile.Manager profileManager,
      ProfileResiliency.Manager profileResiliencyManager, DisneyMessages.Manager messagesManager,
      Publish.Manager publishManager, AnalyticsTracker analyticsTracker) {
    // The message names the rule being enforced: a @Provides method without @Nullable may not
    // yield null.
    return Preconditions.checkNotNull(
        module.provideFavoritePickerPresenter(navigator, contentManager, profileManager, profileResiliencyManager, messagesManager, publishManager, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
