/*
 * Supplies a ProfileResiliency.Manager to Dagger by passing nine resolved dependencies to
 * ProfileUsernameModule.provideProfileResiliencyManager. The constructor or create only stores the
 * module and the providers. Each get() call pulls one value from every provider, in parameter-list
 * order, and hands them to the static provide method. That method calls the module and rejects a
 * null result. The factory keeps no built manager, so whether calls share one instance depends on
 * the providers and on any scoping wrapped around this factory.
 */
package com.evtetec.datg.android.disney.ott.profile.username;

import android.content.Context;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileUsernameModule_ProvideProfileResiliencyManagerFactory implements Factory<ProfileResiliency.Manager> {
  /**
   * Module whose provide method actually builds the manager; the same instance is used on every
   * get() call.
   */
  private final ProfileUsernameModule module;
  /**
   * Providers for the nine dependencies are queried only inside get(), never at construction, so
   * building the factory resolves nothing.
   */
  private final Provider<Context> contextProvider;
  private final Provider<Content.Manager> contentManagerProvider;
  private final Provider<Profile.Service> profileServiceProvider;
  private final Provider<Profile.Repository> profileRepositoryProvider;
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;
  private final Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider;
  private final Provider<Messages.Manager> messageManagerProvider;
  private final Provider<Disney.Navigator> navigatorProvider;
  private final Provider<Profile.RoomRepository> profileRoomRepositoryProvider;

  /**
   * Stores references only; no provider is called here, and a null provider would only fail later,
   * when get() dereferences it.
   */
  public ProfileUsernameModule_ProvideProfileResiliencyManagerFactory(ProfileUsernameModule module,
      Provider<Context> contextProvider, Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messageManagerProvider, Provider<Disney.Navigator> navigatorProvider,
      Provider<Profile.RoomRepository> profileRoomRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.profileResiliencyRepositoryProvider = profileResiliencyRepositoryProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.profileRoomRepositoryProvider = profileRoomRepositoryProvider;
  }

  /**
   * Every call resolves all nine providers again before delegating. Java evaluates the arguments
   * left to right, so if an early provider such as contextProvider throws, no later provider is
   * queried and the module method never runs.
   */
  @Override
  public ProfileResiliency.Manager get() {
    return provideProfileResiliencyManager(module, contextProvider.get(), contentManagerProvider.get(), profileServiceProvider.get(), profileRepositoryProvider.get(), favoriteRepositoryProvider.get(), profileResiliencyRepositoryProvider.get(), messageManagerProvider.get(), navigatorProvider.get(), profileRoomRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; it takes the same arguments in the same order and does
   * nothing beyond constructing the factory.
   */
  public static ProfileUsernameModule_ProvideProfileResiliencyManagerFactory create(
      ProfileUsernameModule module, Provider<Context> contextProvider,
      Provider<Content.Manager> contentManagerProvider, Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messageManagerProvider, Provider<Disney.Navigator> navigatorProvider,
      Provider<Profile.RoomRepository> profileRoomRepositoryProvider) {
    return new ProfileUsernameModule_ProvideProfileResiliencyManagerFactory(module, contextProvider, contentManagerProvider, profileServiceProvider, profileRepositoryProvider, favoriteRepositoryProvider, profileResiliencyRepositoryProvider, messageManagerProvider, navigatorProvider, profileRoomRepositoryProvider);
  }

  /**
   * Usable without a factory instance by callers that already hold the dependencies; it forwards
   * them to the module unchanged and in the same order.
   */
  public static ProfileResiliency.Manager provideProfileResiliencyManager(ProfileUsernameModule instance,
      Context context, Content.Manager contentManager, Profile.Service profileService,
      Profile.Repository profileRepository, FavoriteRepository favoriteRepository,
      ProfileResiliency.Repository profileResiliencyRepository, Messages.Manager messageManager,
      Disney.Navigator navigator, Profile.RoomRepository profileRoomRepository) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so a null manager never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideProfileResiliencyManager(context, contentManager, profileService, profileRepository, favoriteRepository, profileResiliencyRepository, messageManager, navigator, profileRoomRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
