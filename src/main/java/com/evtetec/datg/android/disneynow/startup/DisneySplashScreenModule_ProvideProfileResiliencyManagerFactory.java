/*
 * Dagger factory that assembles a ProfileResiliency.Manager from eight provider-supplied
 * dependencies, including an Android Context and several profile services and repositories. Each
 * get resolves all eight providers, passes the results positionally to the module's
 * provideProfileResiliencyManager and rejects a null result. The manager it yields is the input
 * type of the ProfileCheckAndRecovery factory, which is itself an input of the splash-screen
 * interactor.
 */
package com.evtetec.datg.android.disneynow.startup;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideProfileResiliencyManagerFactory
  implements Factory<ProfileResiliency.Manager> {
  /**
   * The module's provideProfileResiliencyManager does the actual construction; this class only
   * gathers its arguments.
   */
  private final DisneySplashScreenModule module;

  /**
   * Supplies the Android Context; like every other dependency here, it is fetched anew on each get
   * rather than cached in this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Service> profileServiceProvider;

  private final Provider<Profile.Repository> profileRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ProfileResiliency.Repository> resiliencyRepositoryProvider;

  private final Provider<Messages.Manager> messagesManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public DisneySplashScreenModule_ProvideProfileResiliencyManagerFactory(
    DisneySplashScreenModule module,
    Provider<Context> contextProvider,
    Provider<Content.Manager> contentManagerProvider,
    Provider<Profile.Service> profileServiceProvider,
    Provider<Profile.Repository> profileRepositoryProvider,
    Provider<FavoriteRepository> favoriteRepositoryProvider,
    Provider<ProfileResiliency.Repository> resiliencyRepositoryProvider,
    Provider<Messages.Manager> messagesManagerProvider,
    Provider<Navigator> navigatorProvider) {
    // Each assert runs only when assertions are enabled; when they are disabled, a null provider
    // is not caught here but throws later in get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert favoriteRepositoryProvider != null;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    assert resiliencyRepositoryProvider != null;
    this.resiliencyRepositoryProvider = resiliencyRepositoryProvider;
    assert messagesManagerProvider != null;
    this.messagesManagerProvider = messagesManagerProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ProfileResiliency.Manager get() {
    // Providers are resolved left to right, in the module method's parameter order, once per get.
    // Each call may therefore build a new manager unless the module or the providers cache
    // instances. A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(
      module.provideProfileResiliencyManager(
        contextProvider.get(),
        contentManagerProvider.get(),
        profileServiceProvider.get(),
        profileRepositoryProvider.get(),
        favoriteRepositoryProvider.get(),
        resiliencyRepositoryProvider.get(),
        messagesManagerProvider.get(),
        navigatorProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method that forwards to the constructor with the same nine arguments in the
   * same order.
   */
  public static Factory<ProfileResiliency.Manager> create(
    DisneySplashScreenModule module,
    Provider<Context> contextProvider,
    Provider<Content.Manager> contentManagerProvider,
    Provider<Profile.Service> profileServiceProvider,
    Provider<Profile.Repository> profileRepositoryProvider,
    Provider<FavoriteRepository> favoriteRepositoryProvider,
    Provider<ProfileResiliency.Repository> resiliencyRepositoryProvider,
    Provider<Messages.Manager> messagesManagerProvider,
    Provider<Navigator> navigatorProvider) {
    return new DisneySplashScreenModule_ProvideProfileResiliencyManagerFactory(
      module,
      contextProvider,
      contentManagerProvider,
      profileServiceProvider,
      profileRepositoryProvider,
      favoriteRepositoryProvider,
      resiliencyRepositoryProvider,
      messagesManagerProvider,
      navigatorProvider);
  }
}
