/*
 * Supplies a ProfileResiliency.Manager by passing nine resolved dependencies to the module's
 * provideProfileResiliencyManager method. The dependencies are a Context, content and message
 * managers, a navigator, and profile, favorite, resiliency and room repositories, plus the profile
 * service. get() queries all nine providers and hands the values with the module to the static
 * provideProfileResiliencyManager. That static method invokes the module and turns a null result
 * into an exception. Its output type is the sole input of the ProfileCheckAndRecovery factory in
 * this package, so a ProfileResiliency.Manager has to be available wherever that factory's get()
 * runs. create() and the constructor produce equivalent factories.
 */
package com.evtetec.datg.android.disney.ott.startup;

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

public final class DisneySplashScreenModule_ProvideProfileResiliencyManagerFactory implements Factory<ProfileResiliency.Manager> {
  private final DisneySplashScreenModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Service> profileServiceProvider;

  private final Provider<Profile.Repository> profileRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider;

  private final Provider<Messages.Manager> messageManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  /**
   * Profile.RoomRepository is kept apart from profileRepositoryProvider. The module receives both
   * repositories, with the room one as its last argument.
   */
  private final Provider<Profile.RoomRepository> profileRoomRepositoryProvider;

  /**
   * The nine providers are stored as given, in the same order as the module method's parameters. A
   * mismatch between two providers of the same type would not be caught here.
   */
  public DisneySplashScreenModule_ProvideProfileResiliencyManagerFactory(
      DisneySplashScreenModule module,
      Provider<Context> contextProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messageManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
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

  @Override
  public ProfileResiliency.Manager get() {
    // Resolves the providers left to right, from context through the profile room repository, then
    // builds a new manager. If any provider throws, the remaining ones are not queried and the
    // module is not called. Each call repeats all nine lookups.
    return provideProfileResiliencyManager(module, contextProvider.get(), contentManagerProvider.get(), profileServiceProvider.get(), profileRepositoryProvider.get(), favoriteRepositoryProvider.get(), profileResiliencyRepositoryProvider.get(), messageManagerProvider.get(), navigatorProvider.get(), profileRoomRepositoryProvider.get());
  }

  public static DisneySplashScreenModule_ProvideProfileResiliencyManagerFactory create(
      DisneySplashScreenModule module,
      Provider<Context> contextProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messageManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Profile.RoomRepository> profileRoomRepositoryProvider) {
    // Static equivalent of the constructor. Like the constructor, it validates none of its ten
    // arguments.
    return new DisneySplashScreenModule_ProvideProfileResiliencyManagerFactory(module, contextProvider, contentManagerProvider, profileServiceProvider, profileRepositoryProvider, favoriteRepositoryProvider, profileResiliencyRepositoryProvider, messageManagerProvider, navigatorProvider, profileRoomRepositoryProvider);
  }

  public static ProfileResiliency.Manager provideProfileResiliencyManager(DisneySplashScreenModule instance, Context context, Content.Manager contentManager, Profile.Service profileService, Profile.Repository profileRepository, FavoriteRepository favoriteRepository, ProfileResiliency.Repository profileResiliencyRepository, Messages.Manager messageManager, Disney.Navigator navigator, Profile.RoomRepository profileRoomRepository) {
    // The module instance is not passed on. Only the nine dependencies go to its method, in the
    // same order the factory received them. A null return becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideProfileResiliencyManager(context, contentManager, profileService, profileRepository, favoriteRepository, profileResiliencyRepository, messageManager, navigator, profileRoomRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
