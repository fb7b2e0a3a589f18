/*
 * Creates the ProfileResiliency.Manager from nine inputs: an Android Context, the content manager,
 * the profile service, the profile, favorite and profile room repositories, the resiliency
 * repository, a messages manager and the navigator. The providers are stored at construction and
 * resolved only in get(). get() forwards the values to HomeModule.provideProfileResiliencyManager,
 * and the answer is checked for null. The resulting manager is one of the inputs to the home
 * presenter factory, so this chain can run whenever a presenter is requested.
 */
package com.evtetec.datg.android.disney.ott.home;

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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeModule_ProvideProfileResiliencyManagerFactory implements Factory<ProfileResiliency.Manager> {
  // Module whose provideProfileResiliencyManager does the actual construction; it is shared by
  // every get().
  private final HomeModule module;

  // The Android Context goes straight to the module; which context arrives depends on the binding
  // that supplies it.
  private final Provider<Context> contextProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  // Profile service input, kept separate from the repositories below and handed to the module as
  // its own argument.
  private final Provider<Profile.Service> profileServiceProvider;

  private final Provider<Profile.Repository> profileRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider;

  // Declared as Messages.Manager from the shared messages package, not the DisneyMessages.Manager
  // used by the presenter and dialog factories.
  private final Provider<Messages.Manager> messageManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  // Profile.RoomRepository is declared separately from profileRepositoryProvider, and each is
  // passed to the module as its own argument.
  private final Provider<Profile.RoomRepository> profileRoomRepositoryProvider;

  // The constructor takes the nine providers in the same order that get() later resolves and
  // forwards them.
  public HomeModule_ProvideProfileResiliencyManagerFactory(HomeModule module,
      Provider<Context> contextProvider, Provider<Content.Manager> contentManagerProvider,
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
    // Resolves the nine providers in constructor order on every call, then forwards them in the
    // same order to the module. An exception from any provider stops the chain before the module
    // method runs.
    return provideProfileResiliencyManager(module, contextProvider.get(), contentManagerProvider.get(), profileServiceProvider.get(), profileRepositoryProvider.get(), favoriteRepositoryProvider.get(), profileResiliencyRepositoryProvider.get(), messageManagerProvider.get(), navigatorProvider.get(), profileRoomRepositoryProvider.get());
  }

  // Static construction path with the same effect as the constructor, taking the module and the
  // nine providers in the same order.
  public static HomeModule_ProvideProfileResiliencyManagerFactory create(HomeModule module,
      Provider<Context> contextProvider, Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messageManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Profile.RoomRepository> profileRoomRepositoryProvider) {
    return new HomeModule_ProvideProfileResiliencyManagerFactory(module, contextProvider, contentManagerProvider, profileServiceProvider, profileRepositoryProvider, favoriteRepositoryProvider, profileResiliencyRepositoryProvider, messageManagerProvider, navigatorProvider, profileRoomRepositoryProvider);
  }

  // Lets a caller pass ready values directly; get() routes through here too, so both paths share
  // the null check.
  public static ProfileResiliency.Manager provideProfileResiliencyManager(HomeModule instance,
      Context context, Content.Manager contentManager, Profile.Service profileService,
      Profile.Repository profileRepository, FavoriteRepository favoriteRepository,
      ProfileResiliency.Repository profileResiliencyRepository, Messages.Manager messageManager,
      Disney.Navigator navigator, Profile.RoomRepository profileRoomRepository) {
    // A null manager from the module raises NullPointerException here with the message shown; a
    // non-null one is returned unchanged.
    return Preconditions.checkNotNull(instance.provideProfileResiliencyManager(context, contentManager, profileService, profileRepository, favoriteRepository, profileResiliencyRepository, messageManager, navigator, profileRoomRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
