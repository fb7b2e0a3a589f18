/*
 * Dagger Factory that produces the ProfileEdit.Presenter by calling
 * ProfileEditModule.provideProfileEditPresenter. It feeds that call a navigator, content, profile,
 * resiliency, messages and publish managers, and an analytics tracker. Each dependency is held as
 * a Provider and resolved only when get() runs, so building the factory itself creates none of
 * them. create() and the static provide method offer the same construction without calling the
 * constructor or without Providers at all.
 */
package com.evtetec.datg.android.disney.ott.profile.edit;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.profile.edit.ProfileEdit;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileEditModule_ProvideProfileEditPresenterFactory implements Factory<ProfileEdit.Presenter> {
  private final ProfileEditModule module;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * The constructor only stores the module and the seven Providers. No provider is called here, so
   * dependency creation is deferred until the first get().
   */
  public ProfileEditModule_ProvideProfileEditPresenterFactory(ProfileEditModule module,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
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

  @Override
  public ProfileEdit.Presenter get() {
    // Each call resolves all seven providers in declared order, navigator first and analytics
    // tracker last, then asks the module for a presenter. Whether two calls return the same
    // presenter or the same dependencies depends on how each provider and the module method are
    // scoped, not on this class.
    return provideProfileEditPresenter(module, navigatorProvider.get(), contentManagerProvider.get(), profileManagerProvider.get(), profileResiliencyManagerProvider.get(), messagesManagerProvider.get(), publishManagerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same module and Providers in the same order.
   */
  public static ProfileEditModule_ProvideProfileEditPresenterFactory create(ProfileEditModule module,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ProfileEditModule_ProvideProfileEditPresenterFactory(module, navigatorProvider, contentManagerProvider, profileManagerProvider, profileResiliencyManagerProvider, messagesManagerProvider, publishManagerProvider, analyticsTrackerProvider);
  }

  /**
   * Builds a presenter from dependencies that are already resolved, so no Provider is needed. The
   * parameters are forwarded to the module in exactly this order.
   */
  public static ProfileEdit.Presenter provideProfileEditPresenter(ProfileEditModule module,
      Disney.Navigator navigator, Content.Manager contentManager, Profile.Manager profileManager,
      ProfileResiliency.Manager profileResiliencyManager, DisneyMessages.Manager messagesManager,
      Publish.Manager publishManager, AnalyticsTracker analyticsTracker) {
    // A null from the module method becomes a NullPointerException carrying this message, so a
    // misbehaving binding fails here instead of later inside the screen.
    return Preconditions.checkNotNull(module.provideProfileEditPresenter(navigator, contentManager, profileManager, profileResiliencyManager, messagesManager, publishManager, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
