/*
 * Supplies the DeepLink.Manager from five collaborators: a Context, the Navigator, the user config
 * repository, the profile manager and the authentication manager. get() resolves them in that
 * order on every call, and the static helper calls the module and throws NullPointerException if
 * it returns null. The Authentication.Manager here comes from a different package than the
 * AuthenticationManager built by the authentication factory in this package, so they are separate
 * bindings.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.startup.DeepLink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideDeepLinkManagerFactory implements Factory<DeepLink.Manager> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  /**
   * This is the same type the live-channel factory takes.
   */
  private final Provider<Authentication.Manager> authenticationManagerProvider;

  public DisneyModule_ProvideDeepLinkManagerFactory(DisneyModule module, Provider<Context> contextProvider, Provider<Navigator> navigatorProvider, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Authentication.Manager> authenticationManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public DeepLink.Manager get() {
    // If any provider throws, the call stops before the later providers are resolved.
    return provideDeepLinkManager(module, contextProvider.get(), navigatorProvider.get(), userConfigRepositoryProvider.get(), profileManagerProvider.get(), authenticationManagerProvider.get());
  }

  public static DisneyModule_ProvideDeepLinkManagerFactory create(DisneyModule module, Provider<Context> contextProvider, Provider<Navigator> navigatorProvider, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Authentication.Manager> authenticationManagerProvider) {
    return new DisneyModule_ProvideDeepLinkManagerFactory(module, contextProvider, navigatorProvider, userConfigRepositoryProvider, profileManagerProvider, authenticationManagerProvider);
  }

  /**
   * The argument order matches the module method's parameter list.
   */
  public static DeepLink.Manager provideDeepLinkManager(DisneyModule instance, Context context, Navigator navigator, UserConfigRepository userConfigRepository, Profile.Manager profileManager, Authentication.Manager authenticationManager) {
    return Preconditions.checkNotNull(instance.provideDeepLinkManager(context, navigator, userConfigRepository, profileManager, authenticationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
