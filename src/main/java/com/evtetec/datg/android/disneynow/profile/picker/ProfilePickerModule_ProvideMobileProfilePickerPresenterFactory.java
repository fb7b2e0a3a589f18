/*
 * Builds the mobile profile picker presenter on request for the dependency graph. The factory
 * holds a module instance and nine providers. Each get() resolves every provider once, in argument
 * order, and passes the results through a static helper to the module's
 * provideMobileProfilePickerPresenter method. The helper turns a null result into an exception
 * with a fixed message, so a module that returns null fails when injection happens rather than
 * later in the code that uses the presenter. create and the static helper are the entry points for
 * callers that hold a module, or that already have resolved dependencies.
 */
package com.evtetec.datg.android.disneynow.profile.picker;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import j2.ActivityTracker;

import javax.inject.Provider;

public final class ProfilePickerModule_ProvideMobileProfilePickerPresenterFactory implements Factory<MobileProfilePicker.Presenter> {
  /**
   * This module builds the presenter. The same module is used by every get() call, so any state it
   * holds carries over from one presenter to the next.
   */
  private final ProfilePickerModule module;

  /**
   * The providers are stored unresolved, so nothing is built until get() runs. Any failure in
   * building a dependency shows up on the first request.
   */
  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<LiveChannelManager> liveChannelManagerProvider;

  private final Provider<ActivityTracker> activityTrackerProvider;

  public ProfilePickerModule_ProvideMobileProfilePickerPresenterFactory(ProfilePickerModule module,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<LiveChannelManager> liveChannelManagerProvider,
      Provider<ActivityTracker> activityTrackerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.profileResiliencyManagerProvider = profileResiliencyManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.liveChannelManagerProvider = liveChannelManagerProvider;
    this.activityTrackerProvider = activityTrackerProvider;
  }

  @Override
  public MobileProfilePicker.Presenter get() {
    // Nothing is cached here: each call resolves all nine providers and calls the module again.
    // Repeated calls can return different presenters unless the module returns a shared one. If a
    // provider throws, the providers after it are not called.
    return provideMobileProfilePickerPresenter(module, navigatorProvider.get(), contentManagerProvider.get(), profileManagerProvider.get(), profileResiliencyManagerProvider.get(), messagesManagerProvider.get(), publishManagerProvider.get(), analyticsTrackerProvider.get(), liveChannelManagerProvider.get(), activityTrackerProvider.get());
  }

  /**
   * This only wraps the constructor. Taking providers rather than values lets resolution wait
   * until get() is called.
   */
  public static ProfilePickerModule_ProvideMobileProfilePickerPresenterFactory create(
      ProfilePickerModule module, Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<LiveChannelManager> liveChannelManagerProvider,
      Provider<ActivityTracker> activityTrackerProvider) {
    return new ProfilePickerModule_ProvideMobileProfilePickerPresenterFactory(module, navigatorProvider, contentManagerProvider, profileManagerProvider, profileResiliencyManagerProvider, messagesManagerProvider, publishManagerProvider, analyticsTrackerProvider, liveChannelManagerProvider, activityTrackerProvider);
  }

  /**
   * The method is static so that callers holding resolved values can get a presenter without
   * building the factory. The arguments go to the module unchanged.
   */
  public static MobileProfilePicker.Presenter provideMobileProfilePickerPresenter(
      ProfilePickerModule instance, Disney.Navigator navigator, Content.Manager contentManager,
      Profile.Manager profileManager, ProfileResiliency.Manager profileResiliencyManager,
      DisneyMessages.Manager messagesManager, Publish.Manager publishManager,
      AnalyticsTracker analyticsTracker, LiveChannelManager liveChannelManager,
      ActivityTracker activityTracker) {
    // The null check runs after the module call. A null from the module becomes a
    // NullPointerException with this message, instead of a null field in the injected activity.
    return Preconditions.checkNotNull(instance.provideMobileProfilePickerPresenter(navigator, contentManager, profileManager, profileResiliencyManager, messagesManager, publishManager, analyticsTracker, liveChannelManager, activityTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
