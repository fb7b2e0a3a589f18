/*
 * Produces the daily surprise rewards presenter for the dependency graph. The factory keeps the
 * module and six providers. Each get() resolves every provider once, in the order profile,
 * navigator, content, analytics, publish and messages. It then passes the values through a static
 * helper to the module's provide method. A null from the module is rejected with a
 * NullPointerException carrying a fixed message. The factory caches no result, so every get() call
 * asks the module again and may return a new presenter.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.dailysurprise;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.profile.rewards.dailysurprise.RewardsDailySurprise;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RewardsDailySurpriseModule_ProvideRewardsDailySurprisePresenterFactory implements Factory<RewardsDailySurprise.Presenter> {
  private final RewardsDailySurpriseModule module;

  /**
   * The providers are kept unresolved, so no dependency is built when the factory is created. Any
   * failure in building one shows up on the first get() call.
   */
  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  public RewardsDailySurpriseModule_ProvideRewardsDailySurprisePresenterFactory(
      RewardsDailySurpriseModule module, Provider<Profile.Manager> profileManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
  }

  @Override
  public RewardsDailySurprise.Presenter get() {
    // Providers are resolved left to right, so if one throws, the ones after it are never called
    // for that request. The order must match the parameter order of the static helper below.
    return provideRewardsDailySurprisePresenter(module, profileManagerProvider.get(), navigatorProvider.get(), contentManagerProvider.get(), analyticsTrackerProvider.get(), publishManagerProvider.get(), messagesManagerProvider.get());
  }

  /**
   * This only wraps the constructor. It lets callers pass providers and put off resolving them
   * until get().
   */
  public static RewardsDailySurpriseModule_ProvideRewardsDailySurprisePresenterFactory create(
      RewardsDailySurpriseModule module, Provider<Profile.Manager> profileManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider) {
    return new RewardsDailySurpriseModule_ProvideRewardsDailySurprisePresenterFactory(module, profileManagerProvider, navigatorProvider, contentManagerProvider, analyticsTrackerProvider, publishManagerProvider, messagesManagerProvider);
  }

  public static RewardsDailySurprise.Presenter provideRewardsDailySurprisePresenter(
      RewardsDailySurpriseModule instance, Profile.Manager profileManager,
      Disney.Navigator navigator, Content.Manager contentManager,
      AnalyticsTracker analyticsTracker, Publish.Manager publishManager,
      DisneyMessages.Manager messagesManager) {
    // The resolved values go to the module unchanged and only its result is checked, so a null
    // argument reaches the module. A null return raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRewardsDailySurprisePresenter(profileManager, navigator, contentManager, analyticsTracker, publishManager, messagesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
