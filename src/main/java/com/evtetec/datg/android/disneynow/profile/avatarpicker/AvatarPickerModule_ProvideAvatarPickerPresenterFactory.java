/*
 * Supplies the avatar picker presenter to Dagger by holding one provider per dependency. On each
 * get call it pulls a value from every provider and passes them all to
 * AvatarPickerModule.provideAvatarPickerPresenter. The module and the eight providers are fixed at
 * construction, and the factory keeps no other state and caches nothing, so whether repeated calls
 * share instances depends only on the providers handed in. A null result from the module becomes
 * an exception rather than a return value.
 */
package com.evtetec.datg.android.disneynow.profile.avatarpicker;

import android.content.Context;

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

public final class AvatarPickerModule_ProvideAvatarPickerPresenterFactory
    implements Factory<AvatarPicker.Presenter> {
  /**
   * Module whose provideAvatarPickerPresenter builds the presenter; every get call goes through
   * this same module instance.
   */
  private final AvatarPickerModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public AvatarPickerModule_ProvideAvatarPickerPresenterFactory(
      AvatarPickerModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // These asserts are checked only when Java assertions are enabled; without them a null
    // provider is stored here and surfaces as a NullPointerException only when get dereferences
    // it.
    assert module != null;
    this.module = module;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
    assert profileResiliencyManagerProvider != null;
    this.profileResiliencyManagerProvider = profileResiliencyManagerProvider;
    assert messagesManagerProvider != null;
    this.messagesManagerProvider = messagesManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert publishManagerProvider != null;
    this.publishManagerProvider = publishManagerProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public AvatarPicker.Presenter get() {
    // Java evaluates arguments left to right, so the providers are queried in the order listed,
    // profile manager first and analytics tracker last, and this order must match the module
    // method's parameter list. If the module returns null, checkNotNull throws a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideAvatarPickerPresenter(
            profileManagerProvider.get(),
            profileResiliencyManagerProvider.get(),
            messagesManagerProvider.get(),
            contextProvider.get(),
            navigatorProvider.get(),
            contentManagerProvider.get(),
            publishManagerProvider.get(),
            analyticsTrackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that takes the constructor's arguments in the same order and returns the
   * new instance typed as Factory.
   */
  public static Factory<AvatarPicker.Presenter> create(
      AvatarPickerModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new AvatarPickerModule_ProvideAvatarPickerPresenterFactory(
        module,
        profileManagerProvider,
        profileResiliencyManagerProvider,
        messagesManagerProvider,
        contextProvider,
        navigatorProvider,
        contentManagerProvider,
        publishManagerProvider,
        analyticsTrackerProvider);
  }
}
