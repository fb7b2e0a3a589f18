/*
 * Supplies an InitialNavigation.Manager by passing four resolved dependencies to the module's
 * provideInitialNavigationManager method. The dependencies are a Disney.Navigator, a
 * DeepLink.Manager, a Profile.Manager and a Content.Manager. The five fields are set once in the
 * constructor and only read afterwards. get() turns each provider into a value and delegates to
 * the static method, which invokes the module and rejects a null result. Callers that already own
 * the four dependencies can call the static method directly.
 */
package com.evtetec.datg.android.disney.ott.startup;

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
    // Every get() call resolves all four providers again and asks the module for a new manager.
    // Arguments are evaluated left to right, navigator first and content manager last.
    return provideInitialNavigationManager(module, navigatorProvider.get(), deepLinkManagerProvider.get(), profileManagerProvider.get(), contentManagerProvider.get());
  }

  public static DisneySplashScreenModule_ProvideInitialNavigationManagerFactory create(
      DisneySplashScreenModule module,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<DeepLink.Manager> deepLinkManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Content.Manager> contentManagerProvider) {
    // Builds the same factory the constructor would. The providers are stored as given and are not
    // called until get().
    return new DisneySplashScreenModule_ProvideInitialNavigationManagerFactory(module, navigatorProvider, deepLinkManagerProvider, profileManagerProvider, contentManagerProvider);
  }

  public static InitialNavigation.Manager provideInitialNavigationManager(DisneySplashScreenModule instance, Disney.Navigator navigator, DeepLink.Manager deepLinkManager, Profile.Manager profileManager, Content.Manager contentManager) {
    // checkNotNull throws NullPointerException with this text when the module's method returns
    // null, so callers never receive a null manager.
    return Preconditions.checkNotNull(instance.provideInitialNavigationManager(navigator, deepLinkManager, profileManager, contentManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
