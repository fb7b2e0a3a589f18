/*
 * Builds an InitialNavigation.Manager by reading a Disney.Navigator, DeepLink.Manager,
 * Profile.Manager and Content.Manager from providers and passing them to
 * TvUpdateModule.provideInitialNavigationManager. get() only resolves the providers. The static
 * method makes the module call and the null check, so both entry points share that rule.
 */
package com.evtetec.datg.android.disney.ott.startup.update;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.startup.DeepLink;
import com.evtetec.datg.android.starlord.startup.InitialNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Because it implements Dagger's Factory, get() can be called whenever an
 * InitialNavigation.Manager is needed; no result is cached here.
 */
public final class TvUpdateModule_ProvideInitialNavigationManagerFactory implements Factory<InitialNavigation.Manager> {
  private final TvUpdateModule module;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<DeepLink.Manager> deepLinkManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  public TvUpdateModule_ProvideInitialNavigationManagerFactory(TvUpdateModule module,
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
    // Providers are read in the module method's parameter order: navigator, deep-link, profile,
    // then content. A provider that throws stops the later ones from being read.
    return provideInitialNavigationManager(module, navigatorProvider.get(), deepLinkManagerProvider.get(), profileManagerProvider.get(), contentManagerProvider.get());
  }

  public static TvUpdateModule_ProvideInitialNavigationManagerFactory create(
      TvUpdateModule module, Provider<Disney.Navigator> navigatorProvider,
      Provider<DeepLink.Manager> deepLinkManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Content.Manager> contentManagerProvider) {
    // The constructor only assigns fields, so creating this factory resolves none of the
    // dependencies.
    return new TvUpdateModule_ProvideInitialNavigationManagerFactory(module, navigatorProvider, deepLinkManagerProvider, profileManagerProvider, contentManagerProvider);
  }

  public static InitialNavigation.Manager provideInitialNavigationManager(TvUpdateModule module,
      Disney.Navigator navigator, DeepLink.Manager deepLinkManager,
      Profile.Manager profileManager, Content.Manager contentManager) {
    // A null manager from the module ends in a NullPointerException with this message instead of
    // being returned to the caller.
    return Preconditions.checkNotNull(module.provideInitialNavigationManager(navigator, deepLinkManager, profileManager, contentManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
