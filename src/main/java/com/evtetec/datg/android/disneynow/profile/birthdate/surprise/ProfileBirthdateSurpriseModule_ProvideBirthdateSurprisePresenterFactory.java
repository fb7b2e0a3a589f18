/*
 * Builds the birthdate surprise presenter for Dagger by passing seven dependencies into
 * ProfileBirthdateSurpriseModule. The constructor and create store the module and one Provider per
 * dependency. get pulls a value from each provider and hands them to the module's provide method,
 * while the static proxy does the same with values the caller already holds. Either path turns a
 * null result into a NullPointerException with a fixed message. Compared with the success
 * presenter factory, this one takes a UserConfigRepository and no LiveChannelManager, and its
 * arguments start with the profile manager.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate.surprise;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurprise;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileBirthdateSurpriseModule_ProvideBirthdateSurprisePresenterFactory implements Factory<ProfileBirthdateSurprise.Presenter> {
  /**
   * The module's provideBirthdateSurprisePresenter does the actual construction; this factory only
   * gathers and forwards its arguments.
   */
  private final ProfileBirthdateSurpriseModule module;

  /**
   * Each Provider field maps to one argument of the module method, in the same order as that
   * method's parameter list.
   */
  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  /**
   * The field name analyticstrackerProvider is spelled with a lowercase t, unlike the proxy's
   * analyticsTracker parameter; code that refers to the field must match it exactly.
   */
  private final Provider<AnalyticsTracker> analyticstrackerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  public ProfileBirthdateSurpriseModule_ProvideBirthdateSurprisePresenterFactory(
      ProfileBirthdateSurpriseModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<AnalyticsTracker> analyticstrackerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.analyticstrackerProvider = analyticstrackerProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
  }

  /**
   * Providers are called left to right, profile manager first and messages manager last, so any
   * provider side effects occur in that sequence. Each call reaches the module anew, because no
   * presenter is cached.
   */
  @Override
  public ProfileBirthdateSurprise.Presenter get() {
    // A null from the module throws NullPointerException here rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideBirthdateSurprisePresenter(
            profileManagerProvider.get(),
            userConfigRepositoryProvider.get(),
            navigatorProvider.get(),
            contentManagerProvider.get(),
            analyticstrackerProvider.get(),
            publishManagerProvider.get(),
            messagesManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor. Because every provider type differs, swapped positions
   * fail to compile, but a null provider is stored and fails only when get calls it.
   */
  public static ProfileBirthdateSurpriseModule_ProvideBirthdateSurprisePresenterFactory create(
      ProfileBirthdateSurpriseModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<AnalyticsTracker> analyticstrackerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider) {
    return new ProfileBirthdateSurpriseModule_ProvideBirthdateSurprisePresenterFactory(
        module, profileManagerProvider, userConfigRepositoryProvider, navigatorProvider, contentManagerProvider, analyticstrackerProvider, publishManagerProvider, messagesManagerProvider);
  }

  /** Proxies {@link ProfileBirthdateSurpriseModule#provideBirthdateSurprisePresenter(Profile.Manager, UserConfigRepository, Disney.Navigator, Content.Manager, AnalyticsTracker, Publish.Manager, DisneyMessages.Manager)}. */
  public static ProfileBirthdateSurprise.Presenter provideBirthdateSurprisePresenter(
      ProfileBirthdateSurpriseModule instance,
      Profile.Manager profileManager,
      UserConfigRepository userConfigRepository,
      Disney.Navigator navigator,
      Content.Manager contentManager,
      AnalyticsTracker analyticsTracker,
      Publish.Manager publishManager,
      DisneyMessages.Manager messagesManager) {
    // Skips the providers: values the caller already has go to the module unchanged, and the same
    // null check guards the result.
    return Preconditions.checkNotNull(
        instance.provideBirthdateSurprisePresenter(
            profileManager,
            userConfigRepository,
            navigator,
            contentManager,
            analyticsTracker,
            publishManager,
            messagesManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
