/*
 * Produces the ProfileResiliency.Manager for Dagger from nine inputs: an Android Context, the
 * content manager, the profile service, four repositories (profiles, favorites, resiliency data
 * and profile rooms), a messages manager and the navigator. get() resolves every Provider and
 * hands the objects to the static provideProfileResiliencyManager, which calls GroupPickerModule
 * and fails on a null result. The messages dependency here is the generic Messages.Manager, while
 * the presenter factory takes DisneyMessages.Manager. Because they are different types, each one
 * needs its own binding.
 */
package com.evtetec.datg.android.disney.ott.profile.grouppicker;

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

public final class GroupPickerModule_ProvideProfileResiliencyManagerFactory implements Factory<ProfileResiliency.Manager> {
  private final GroupPickerModule module;

  /**
   * Android Context passed through to the module; which Context is bound is decided outside this
   * class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Service> profileServiceProvider;

  private final Provider<Profile.Repository> profileRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider;

  private final Provider<Messages.Manager> messageManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  /**
   * Profile.RoomRepository is a separate type from Profile.Repository, so each needs its own
   * binding and provider.
   */
  private final Provider<Profile.RoomRepository> profileRoomRepositoryProvider;

  /**
   * Only stores the nine providers; none of them is invoked until get().
   */
  public GroupPickerModule_ProvideProfileResiliencyManagerFactory(GroupPickerModule module,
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
    // Resolves all nine providers on every call, in declaration order. Resolving a provider can
    // itself build further objects, and an exception from any of them ends the call before the
    // module is reached.
    return provideProfileResiliencyManager(module, contextProvider.get(), contentManagerProvider.get(), profileServiceProvider.get(), profileRepositoryProvider.get(), favoriteRepositoryProvider.get(), profileResiliencyRepositoryProvider.get(), messageManagerProvider.get(), navigatorProvider.get(), profileRoomRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the providers and resolves none of them.
   */
  public static GroupPickerModule_ProvideProfileResiliencyManagerFactory create(
      GroupPickerModule module, Provider<Context> contextProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messageManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Profile.RoomRepository> profileRoomRepositoryProvider) {
    return new GroupPickerModule_ProvideProfileResiliencyManagerFactory(module, contextProvider, contentManagerProvider, profileServiceProvider, profileRepositoryProvider, favoriteRepositoryProvider, profileResiliencyRepositoryProvider, messageManagerProvider, navigatorProvider, profileRoomRepositoryProvider);
  }

  public static ProfileResiliency.Manager provideProfileResiliencyManager(GroupPickerModule module,
      Context context, Content.Manager contentManager, Profile.Service profileService,
      Profile.Repository profileRepository, FavoriteRepository favoriteRepository,
      ProfileResiliency.Repository profileResiliencyRepository, Messages.Manager messageManager,
      Disney.Navigator navigator, Profile.RoomRepository profileRoomRepository) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so a manager returned from here is always non-null.
    return Preconditions.checkNotNull(module.provideProfileResiliencyManager(context, contentManager, profileService, profileRepository, favoriteRepository, profileResiliencyRepository, messageManager, navigator, profileRoomRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
