/*
 * Builds the birthdate success presenter for Dagger by passing seven dependencies into
 * ProfileBirthdateSuccessModule. The constructor and create store the module and one Provider per
 * dependency. get then pulls a value from each provider and hands all seven to the module's
 * provide method, while the static proxy does the same with values the caller already holds. Both
 * paths reject a null result with Preconditions.checkNotNull, which throws NullPointerException
 * carrying the fixed message. The factory keeps no presenter of its own, so every get call reaches
 * the module again.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate.success;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccess;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessPresenterFactory implements Factory<ProfileBirthdateSuccess.Presenter> {
  /**
   * The module's provideProfileBirthdateSuccessPresenter does the actual construction; this
   * factory only gathers and forwards its arguments.
   */
  private final ProfileBirthdateSuccessModule module;

  /**
   * Each Provider field stands for one argument of the module method. Whether a provider returns a
   * shared or a fresh instance is decided by whoever built the provider, not here.
   */
  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<LiveChannelManager> liveChannelManagerProvider;

  public ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessPresenterFactory(
      ProfileBirthdateSuccessModule module,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<LiveChannelManager> liveChannelManagerProvider) {
    this.module = module;
    this.messagesManagerProvider = messagesManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.liveChannelManagerProvider = liveChannelManagerProvider;
  }

  /**
   * The providers are called in argument order, messages manager first and live channel manager
   * last, because Java evaluates arguments left to right. Any side effects of the providers happen
   * in that order.
   */
  @Override
  public ProfileBirthdateSuccess.Presenter get() {
    // A null from the module becomes a NullPointerException here, so a caller of get never
    // receives a null presenter.
    return Preconditions.checkNotNull(
        module.provideProfileBirthdateSuccessPresenter(
            messagesManagerProvider.get(),
            navigatorProvider.get(),
            contentManagerProvider.get(),
            profileManagerProvider.get(),
            analyticsTrackerProvider.get(),
            publishManagerProvider.get(),
            liveChannelManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor. The seven provider types are all distinct, so passing
   * two in swapped positions does not compile; a null provider, however, is stored as is and fails
   * only when get calls it.
   */
  public static ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessPresenterFactory create(
      ProfileBirthdateSuccessModule module,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<LiveChannelManager> liveChannelManagerProvider) {
    return new ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessPresenterFactory(
        module, messagesManagerProvider, navigatorProvider, contentManagerProvider, profileManagerProvider, analyticsTrackerProvider, publishManagerProvider, liveChannelManagerProvider);
  }

  /** Proxies {@link ProfileBirthdateSuccessModule#provideProfileBirthdateSuccessPresenter(DisneyMessages.Manager, Disney.Navigator, Content.Manager, Profile.Manager, AnalyticsTracker, Publish.Manager, LiveChannelManager)}. */
  public static ProfileBirthdateSuccess.Presenter provideProfileBirthdateSuccessPresenter(
      ProfileBirthdateSuccessModule instance,
      DisneyMessages.Manager messagesManager,
      Disney.Navigator navigator,
      Content.Manager contentManager,
      Profile.Manager profileManager,
      AnalyticsTracker analyticsTracker,
      Publish.Manager publishManager,
      LiveChannelManager liveChannelManager) {
    // Bypasses the providers entirely: the caller supplies ready values, which reach the module
    // unchanged, and the same null check applies to the result.
    return Preconditions.checkNotNull(
        instance.provideProfileBirthdateSuccessPresenter(
            messagesManager,
            navigator,
            contentManager,
            profileManager,
            analyticsTracker,
            publishManager,
            liveChannelManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
