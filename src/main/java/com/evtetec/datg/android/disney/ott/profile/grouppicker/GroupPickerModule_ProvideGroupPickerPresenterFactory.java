/*
 * Builds the group picker presenter for Dagger from seven collaborators: navigation, content,
 * profile, profile resiliency, messages, publish and analytics tracking. get() asks each Provider
 * for its current instance and passes them to the static provideGroupPickerPresenter. That method
 * forwards them to GroupPickerModule and rejects a null result. With the static create and the
 * static provider method, a caller can either wrap providers or pass ready objects directly, and
 * both routes end in the same module call.
 */
package com.evtetec.datg.android.disney.ott.profile.grouppicker;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.profile.grouppicker.GroupPicker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupPickerModule_ProvideGroupPickerPresenterFactory implements Factory<GroupPicker.Presenter> {
  /**
   * Module instance whose provideGroupPickerPresenter does the actual construction; this class
   * only gathers its arguments.
   */
  private final GroupPickerModule module;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public GroupPickerModule_ProvideGroupPickerPresenterFactory(GroupPickerModule module,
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

  @Override
  public GroupPicker.Presenter get() {
    // Providers are resolved in parameter order on every call and nothing is cached here. Whether
    // two calls yield the same presenter depends on the module method and on any scoping applied
    // around this factory.
    return provideGroupPickerPresenter(module, navigatorProvider.get(), contentManagerProvider.get(), profileManagerProvider.get(), profileResiliencyManagerProvider.get(), messagesManagerProvider.get(), publishManagerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same arguments; it resolves none of the
   * providers.
   */
  public static GroupPickerModule_ProvideGroupPickerPresenterFactory create(
      GroupPickerModule module, Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new GroupPickerModule_ProvideGroupPickerPresenterFactory(module, navigatorProvider, contentManagerProvider, profileManagerProvider, profileResiliencyManagerProvider, messagesManagerProvider, publishManagerProvider, analyticsTrackerProvider);
  }

  public static GroupPicker.Presenter provideGroupPickerPresenter(GroupPickerModule module,
      Disney.Navigator navigator, Content.Manager contentManager, Profile.Manager profileManager,
      ProfileResiliency.Manager profileResiliencyManager, DisneyMessages.Manager messagesManager,
      Publish.Manager publishManager, AnalyticsTracker analyticsTracker) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // a null presenter never reaches its consumers.
    return Preconditions.checkNotNull(module.provideGroupPickerPresenter(navigator, contentManager, profileManager, profileResiliencyManager, messagesManager, publishManager, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
