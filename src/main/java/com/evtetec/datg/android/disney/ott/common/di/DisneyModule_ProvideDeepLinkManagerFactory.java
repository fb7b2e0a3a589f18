/*
 * Supplies a DeepLink.Manager by asking DisneyModule to build one from a Context, a
 * Disney.Navigator and a UserConfigRepository. The constructor and create() only store the module
 * and the three providers, and nothing is read until get() runs. Each get() pulls one value from
 * every provider, in parameter order, and hands them to the static provideDeepLinkManager, which
 * calls the module and rejects a null result. No result is cached here, so every get() reaches the
 * module method again.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.startup.DeepLink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideDeepLinkManagerFactory implements Factory<DeepLink.Manager> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  public DisneyModule_ProvideDeepLinkManagerFactory(
      DisneyModule module,
      Provider<Context> contextProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public DeepLink.Manager get() {
    // Provider values are fetched at this moment rather than in the constructor, so a provider
    // that fails or is not ready yet only matters once a manager is actually requested.
    return provideDeepLinkManager(
        module,
        contextProvider.get(),
        navigatorProvider.get(),
        userConfigRepositoryProvider.get());
  }

  public static DisneyModule_ProvideDeepLinkManagerFactory create(
      DisneyModule module,
      Provider<Context> contextProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new DisneyModule_ProvideDeepLinkManagerFactory(
        module, contextProvider, navigatorProvider, userConfigRepositoryProvider);
  }

  /** Proxies {@link DisneyModule#provideDeepLinkManager(Context,Navigator,UserConfigRepository)}. */
  public static DeepLink.Manager provideDeepLinkManager(
      DisneyModule instance,
      Context context,
      Disney.Navigator navigator,
      UserConfigRepository userConfigRepository) {
    return Preconditions.checkNotNull(
        instance.provideDeepLinkManager(context, navigator, userConfigRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
