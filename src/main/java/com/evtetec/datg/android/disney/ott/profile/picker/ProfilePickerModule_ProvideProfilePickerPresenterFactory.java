/*
 * Builds the profile picker's ProfilePicker.Presenter for Dagger by delegating to
 * ProfilePickerModule.provideProfilePickerPresenter. The factory holds the module plus eight
 * Providers, one for each presenter collaborator: the navigator, the content, profile,
 * profile-resiliency, messages and publish managers, the analytics tracker and the live channel
 * manager. get() resolves all eight and passes the values to the static
 * provideProfilePickerPresenter, which calls the module and rejects a null result. The
 * constructor, create() and the static helper take their arguments in the same order as the module
 * method's parameters.
 */
package com.evtetec.datg.android.disney.ott.profile.picker;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.profile.picker.ProfilePicker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfilePickerModule_ProvideProfilePickerPresenterFactory implements Factory<ProfilePicker.Presenter> {
  /**
   * The same module object receives the provideProfilePickerPresenter call on every get().
   */
  private final ProfilePickerModule module;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<LiveChannelManager> liveChannelManagerProvider;

  /**
   * Only stores the providers; nothing is resolved here, so building the factory creates none of
   * the managers.
   */
  public ProfilePickerModule_ProvideProfilePickerPresenterFactory(
      ProfilePickerModule module,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<LiveChannelManager> liveChannelManagerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.profileResiliencyManagerProvider = profileResiliencyManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.liveChannelManagerProvider = liveChannelManagerProvider;
  }

  @Override
  public ProfilePicker.Presenter get() {
    // Providers are resolved left to right on each call, navigator first and live channel manager
    // last; if any of them throws, the module method is never reached and no presenter is built.
    return provideProfilePickerPresenter(module, navigatorProvider.get(), contentManagerProvider.get(), profileManagerProvider.get(), profileResiliencyManagerProvider.get(), messagesManagerProvider.get(), publishManagerProvider.get(), analyticsTrackerProvider.get(), liveChannelManagerProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same nine arguments.
   */
  public static ProfilePickerModule_ProvideProfilePickerPresenterFactory create(
      ProfilePickerModule module,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<LiveChannelManager> liveChannelManagerProvider) {
    return new ProfilePickerModule_ProvideProfilePickerPresenterFactory(module, navigatorProvider, contentManagerProvider, profileManagerProvider, profileResiliencyManagerProvider, messagesManagerProvider, publishManagerProvider, analyticsTrackerProvider, liveChannelManagerProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies run the module binding directly,
   * skipping the providers but keeping the null check.
   */
  public static ProfilePicker.Presenter provideProfilePickerPresenter(
      ProfilePickerModule instance,
      Disney.Navigator navigator,
      Content.Manager contentManager,
      Profile.Manager profileManager,
      ProfileResiliency.Manager profileResiliencyManager,
      DisneyMessages.Manager messagesManager,
      Publish.Manager publishManager,
      AnalyticsTracker analyticsTracker,
      LiveChannelManager liveChannelManager) {
    // The module method is not marked @Nullable, so a null presenter fails here with this message
    // rather than being injected.
    return Preconditions.checkNotNull(instance.provideProfilePickerPresenter(navigator, contentManager, profileManager, profileResiliencyManager, messagesManager, publishManager, analyticsTracker, liveChannelManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
