/*
 * Builds a ProfilePicker.Presenter on demand by handing eight dependencies, each from its own
 * Provider, to ProfilePickerModule.provideProfilePickerPresenter. The argument list matches the
 * group picker presenter factory in this document with a LiveChannelManager added at the end. The
 * module and Providers are stored once, and each get call resolves all of them in a fixed order
 * and refuses a null result. No presenter is cached here, so reuse across get calls depends on the
 * Providers and the module method.
 */
package com.evtetec.datg.android.disneynow.profile.picker;

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.disneynow.live.LiveChannelManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfilePickerModule_ProvideProfilePickerPresenterFactory
    implements Factory<ProfilePicker.Presenter> {
  /**
   * Module instance whose provideProfilePickerPresenter method performs construction on each get.
   */
  private final ProfilePickerModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;

  private final Provider<DisneyMessages.Manager> disneyMessagesManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Extra dependency this presenter needs; it is resolved last in get, after the analytics
   * tracker.
   */
  private final Provider<LiveChannelManager> liveChannelManagerProvider;

  public ProfilePickerModule_ProvideProfilePickerPresenterFactory(
      ProfilePickerModule module,
      Provider<Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> disneyMessagesManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<LiveChannelManager> liveChannelManagerProvider) {
    // These asserts apply only when the JVM runs with assertions enabled; a null argument
    // otherwise passes and surfaces as a NullPointerException at the first get.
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
    assert liveChannelManagerProvider != null;
    this.liveChannelManagerProvider = liveChannelManagerProvider;
  }

  @Override
  public ProfilePicker.Presenter get() {
    // The eight Provider calls run left to right, navigator first and live channel manager last,
    // and an exception in one stops the rest. A null returned by the module method is converted by
    // checkNotNull into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideProfilePickerPresenter(
            navigatorProvider.get(),
            contentManagerProvider.get(),
            profileManagerProvider.get(),
            profileResiliencyManagerProvider.get(),
            disneyMessagesManagerProvider.get(),
            publishManagerProvider.get(),
            analyticsTrackerProvider.get(),
            liveChannelManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to the constructor, returned as Factory so callers depend only on
   * get.
   */
  public static Factory<ProfilePicker.Presenter> create(
      ProfilePickerModule module,
      Provider<Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> disneyMessagesManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<LiveChannelManager> liveChannelManagerProvider) {
    return new ProfilePickerModule_ProvideProfilePickerPresenterFactory(
        module,
        navigatorProvider,
        contentManagerProvider,
        profileManagerProvider,
        profileResiliencyManagerProvider,
        disneyMessagesManagerProvider,
        publishManagerProvider,
        analyticsTrackerProvider,
        liveChannelManagerProvider);
  }
}
