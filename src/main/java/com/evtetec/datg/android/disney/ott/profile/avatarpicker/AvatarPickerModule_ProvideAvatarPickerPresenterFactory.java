/*
 * Assembles the AvatarPicker.Presenter from eight dependencies: the profile and profile-resiliency
 * managers, a messages manager, a Context, the navigator, the content and publish managers and an
 * analytics tracker. Construction only stores the module and the providers. Each get() pulls every
 * provider in the listed order and passes the values to the static proxy. The proxy calls
 * AvatarPickerModule.provideAvatarPickerPresenter and rejects a null result. The
 * ProfileResiliency.Manager input is of the type that
 * AvatarPickerModule_ProvideProfileResiliencyManagerFactory produces.
 */
package com.evtetec.datg.android.disney.ott.profile.avatarpicker;

import android.content.Context;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AvatarPickerModule_ProvideAvatarPickerPresenterFactory implements Factory<AvatarPicker.Presenter> {
  /**
   * Module whose provideAvatarPickerPresenter builds the presenter; it is invoked again on every
   * get().
   */
  private final AvatarPickerModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;

  /**
   * This is typed as DisneyMessages.Manager, unlike the Messages.Manager that the resiliency
   * manager factory takes, so the two come from separate bindings.
   */
  private final Provider<DisneyMessages.Manager> messageManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public AvatarPickerModule_ProvideAvatarPickerPresenterFactory(
      AvatarPickerModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> messageManagerProvider,
      Provider<Context> contextProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
    this.profileResiliencyManagerProvider = profileResiliencyManagerProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public AvatarPicker.Presenter get() {
    // Arguments are evaluated left to right, so the profile manager is resolved first and the
    // analytics tracker last. An exception from any provider stops the call before the module
    // runs. This order must stay aligned with the proxy's parameter list.
    return provideAvatarPickerPresenter(
        module,
        profileManagerProvider.get(),
        profileResiliencyManagerProvider.get(),
        messageManagerProvider.get(),
        contextProvider.get(),
        navigatorProvider.get(),
        contentManagerProvider.get(),
        publishManagerProvider.get(),
        analyticsTrackerProvider.get());
  }

  /**
   * Static equivalent of the constructor; the providers are kept unresolved.
   */
  public static AvatarPickerModule_ProvideAvatarPickerPresenterFactory create(
      AvatarPickerModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> messageManagerProvider,
      Provider<Context> contextProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new AvatarPickerModule_ProvideAvatarPickerPresenterFactory(
        module,
        profileManagerProvider,
        profileResiliencyManagerProvider,
        messageManagerProvider,
        contextProvider,
        navigatorProvider,
        contentManagerProvider,
        publishManagerProvider,
        analyticsTrackerProvider);
  }

  /** Proxies {@link AvatarPickerModule#provideAvatarPickerPresenter(Profile.Manager, ProfileResiliency.Manager, DisneyMessages.Manager, Context, Disney.Navigator, Content.Manager, Publish.Manager, AnalyticsTracker)}. */
  public static AvatarPicker.Presenter provideAvatarPickerPresenter(
      AvatarPickerModule instance, Profile.Manager profileManager, ProfileResiliency.Manager profileResiliencyManager, DisneyMessages.Manager messageManager, Context context, Disney.Navigator navigator, Content.Manager contentManager, Publish.Manager publishManager, AnalyticsTracker analyticsTracker) {
    // Rejects a null presenter with a NullPointerException carrying this message, so provision
    // fails at once rather than passing null on.
    return Preconditions.checkNotNull(instance.provideAvatarPickerPresenter(profileManager, profileResiliencyManager, messageManager, context, navigator, contentManager, publishManager, analyticsTracker), /* message= */ "Cannot return null from a non-@Nullable @Provides method");
  }
}
