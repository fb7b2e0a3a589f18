/*
 * Builds the ProfileResiliency.Manager used by the favorite picker. Each get resolves eight
 * providers: context, content manager, profile service, profile repository, favorite repository,
 * resiliency repository, messages manager and navigator. It passes them to
 * FavoritePickerModule.provideProfileResiliencyManager. A null return from the module is turned
 * into a NullPointerException. No result is kept, so every get call reaches the module method
 * again.
 */
package com.evtetec.datg.android.disneynow.favoritepicker;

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

public final class FavoritePickerModule_ProvideProfileResiliencyManagerFactory
    implements Factory<ProfileResiliency.Manager> {
  /**
   * The module is the only dependency held as an instance; it is required to exist when this
   * factory is constructed.
   */
  private final FavoritePickerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Service> profileServiceProvider;

  private final Provider<Profile.Repository> profileRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  /**
   * A separate repository from profileRepositoryProvider and favoriteRepositoryProvider; all three
   * are resolved on each get.
   */
  private final Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider;

  private final Provider<Messages.Manager> messagesManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Keeps the nine arguments as given, without resolving any provider, so construction is cheap
   * and free of side effects from the providers.
   */
  public FavoritePickerModule_ProvideProfileResiliencyManagerFactory(
      FavoritePickerModule module,
      Provider<Context> contextProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messagesManagerProvider,
      Provider<Navigator> navigatorProvider) {
    // These asserts fire only when the JVM runs with assertions enabled; without them a null
    // argument is stored and fails on the first get.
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
    assert profileResiliencyRepositoryProvider != null;
    this.profileResiliencyRepositoryProvider = profileResiliencyRepositoryProvider;
    assert messagesManagerProvider != null;
    this.messagesManagerProvider = messagesManagerProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ProfileResiliency.Manager get() {
    // Dependencies are fetched in the same order as the module method's parameters, from context
    // through navigator. If one provider throws, the ones after it are never asked, and the module
    // method is not called.
    return Preconditions.checkNotNull(
        module.provideProfileResiliencyManager(
            contextProvider.get(),
            contentManagerProvider.get(),
            profileServiceProvider.get(),
            profileRepositoryProvider.get(),
            favoriteRepositoryProvider.get(),
            profileResiliencyRepositoryProvider.get(),
            messagesManagerProvider.get(),
            navigatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that only forwards its nine arguments to the constructor, in the same order.
   */
  public static Factory<ProfileResiliency.Manager> create(
      FavoritePickerModule module,
      Provider<Context> contextProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messagesManagerProvider,
      Provider<Navigator> navigatorProvider) {
    return new FavoritePickerModule_ProvideProfileResiliencyManagerFactory(
        module,
        contextProvider,
        contentManagerProvider,
        profileServiceProvider,
        profileRepositoryProvider,
        favoriteRepositoryProvider,
        profileResiliencyRepositoryProvider,
        messagesManagerProvider,
        navigatorProvider);
  }
}
