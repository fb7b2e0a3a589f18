/*
 * Supplies the ProfileMyRewards.Presenter binding by delegating to
 * ProfileMyRewardsModule.provideProfileMyRewardsPresenter. The class holds the module plus eight
 * providers, one for each presenter dependency. On each get() call it resolves all eight and
 * passes them through the static provideProfileMyRewardsPresenter, which rejects a null result.
 * One input is a ProfileResiliency.Manager, the type produced by the module's
 * provideProfileResiliencyManager binding. The presenter produced here is in turn the type the
 * adapter-item factory consumes.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.myrewards;

import android.content.Context;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewards;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileMyRewardsModule_ProvideProfileMyRewardsPresenterFactory implements Factory<ProfileMyRewards.Presenter> {
  private final ProfileMyRewardsModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;

  private final Provider<DisneyMessages.Manager> messageManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Stores each provider as given without calling it, so no dependency is resolved until get()
   * runs.
   */
  public ProfileMyRewardsModule_ProvideProfileMyRewardsPresenterFactory(
      ProfileMyRewardsModule module, Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> messageManagerProvider, Provider<Context> contextProvider,
      Provider<Disney.Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider,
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
  public ProfileMyRewards.Presenter get() {
    // Providers are read in argument order, from profile manager through analytics tracker. If any
    // of them throws, the later ones are not called and the module method is not reached. Every
    // call asks the module for a new presenter; this class keeps none.
    return provideProfileMyRewardsPresenter(module, profileManagerProvider.get(), profileResiliencyManagerProvider.get(), messageManagerProvider.get(), contextProvider.get(), navigatorProvider.get(), contentManagerProvider.get(), publishManagerProvider.get(), analyticsTrackerProvider.get());
  }

  public static ProfileMyRewardsModule_ProvideProfileMyRewardsPresenterFactory create(
      ProfileMyRewardsModule module, Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> messageManagerProvider, Provider<Context> contextProvider,
      Provider<Disney.Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ProfileMyRewardsModule_ProvideProfileMyRewardsPresenterFactory(module, profileManagerProvider, profileResiliencyManagerProvider, messageManagerProvider, contextProvider, navigatorProvider, contentManagerProvider, publishManagerProvider, analyticsTrackerProvider);
  }

  /**
   * The argument order must match the module method's parameter order exactly. Several parameters
   * share no type, but a reorder here would still fail to compile, not silently swap values.
   */
  public static ProfileMyRewards.Presenter provideProfileMyRewardsPresenter(ProfileMyRewardsModule module,
      Profile.Manager profileManager, ProfileResiliency.Manager profileResiliencyManager,
      DisneyMessages.Manager messageManager, Context context, Disney.Navigator navigator,
      Content.Manager contentManager, Publish.Manager publishManager, AnalyticsTracker analyticsTracker) {
    // A null presenter from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideProfileMyRewardsPresenter(profileManager, profileResiliencyManager, messageManager, context, navigator, contentManager, publishManager, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
