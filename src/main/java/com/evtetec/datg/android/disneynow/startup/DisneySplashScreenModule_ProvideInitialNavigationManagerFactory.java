/*
 * Builds the InitialNavigation.Manager for Dagger from a navigator, a deep link manager, a profile
 * manager and a content manager, all passed through the splash screen module. get() resolves each
 * of the four providers in turn and forwards the instances to the static provide method. That
 * method calls the module and throws a NullPointerException if the module returns null, so callers
 * never receive a missing manager.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.startup.DeepLink;
import com.evtetec.datg.android.starlord.startup.InitialNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideInitialNavigationManagerFactory implements Factory<InitialNavigation.Manager> {
  private final DisneySplashScreenModule module;

  /**
   * Each dependency is held as a Provider, not an instance, so nothing is resolved until get() is
   * called.
   */
  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<DeepLink.Manager> deepLinkManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  public DisneySplashScreenModule_ProvideInitialNavigationManagerFactory(
      DisneySplashScreenModule module,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<DeepLink.Manager> deepLinkManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Content.Manager> contentManagerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.contentManagerProvider = contentManagerProvider;
  }

  @Override
  public InitialNavigation.Manager get() {
    // The four providers are resolved in this fixed order and the arguments must stay in the order
    // the module method declares them; swapping two would not compile only if their types differ,
    // which they all do here.
    return provideInitialNavigationManager(
        module,
        navigatorProvider.get(),
        deepLinkManagerProvider.get(),
        profileManagerProvider.get(),
        contentManagerProvider.get());
  }

  public static DisneySplashScreenModule_ProvideInitialNavigationManagerFactory create(
      DisneySplashScreenModule module,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<DeepLink.Manager> deepLinkManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Content.Manager> contentManagerProvider) {
    return new DisneySplashScreenModule_ProvideInitialNavigationManagerFactory(
        module,
        navigatorProvider,
        deepLinkManagerProvider,
        profileManagerProvider,
        contentManagerProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds all four resolved
   * dependencies.
   */
  public static InitialNavigation.Manager provideInitialNavigationManager(
      DisneySplashScreenModule instance,
      Disney.Navigator navigator,
      DeepLink.Manager deepLinkManager,
      Profile.Manager profileManager,
      Content.Manager contentManager) {
    return Preconditions.checkNotNull(
        instance.provideInitialNavigationManager(
            navigator, deepLinkManager, profileManager, contentManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
