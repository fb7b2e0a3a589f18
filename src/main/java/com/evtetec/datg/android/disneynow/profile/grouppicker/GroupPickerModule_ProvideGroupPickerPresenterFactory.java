/*
 * Builds a GroupPicker.Presenter on demand by handing seven dependencies, each taken from its own
 * Provider, to GroupPickerModule.provideGroupPickerPresenter. The constructor, or the static
 * create, stores the module and the Providers once; each later get call resolves all seven
 * Providers in a fixed order and refuses a null result. Nothing is cached in this class, so
 * whether two get calls share one presenter depends only on the Providers and the module method.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker;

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

public final class GroupPickerModule_ProvideGroupPickerPresenterFactory
    implements Factory<GroupPicker.Presenter> {
  /**
   * The module instance whose provideGroupPickerPresenter method get calls to do the actual
   * construction.
   */
  private final GroupPickerModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;

  private final Provider<DisneyMessages.Manager> disneyMessagesManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public GroupPickerModule_ProvideGroupPickerPresenterFactory(
      GroupPickerModule module,
      Provider<Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> disneyMessagesManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled; without them a
    // null module or Provider is stored and the failure surfaces as a NullPointerException on the
    // first get.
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
  public GroupPicker.Presenter get() {
    // Arguments are evaluated left to right, so the navigator is resolved first and the analytics
    // tracker last, and a Provider that throws stops the ones after it. If the module method
    // returns null, checkNotNull throws a NullPointerException carrying the message below rather
    // than returning null to the caller.
    return Preconditions.checkNotNull(
        module.provideGroupPickerPresenter(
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
   * Static entry point equal to calling the constructor, typed as Factory so callers see only get.
   */
  public static Factory<GroupPicker.Presenter> create(
      GroupPickerModule module,
      Provider<Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> disneyMessagesManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new GroupPickerModule_ProvideGroupPickerPresenterFactory(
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
