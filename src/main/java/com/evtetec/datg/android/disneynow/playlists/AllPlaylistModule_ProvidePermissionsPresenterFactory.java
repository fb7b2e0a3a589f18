/*
 * Supplies the Permissions.Presenter for the all-playlist screen by passing a context and a
 * UserConfigRepository to AllPlaylistModule.providePermissionsPresenter. get() asks both providers
 * on every call, then the static method calls the module and refuses a null result.
 */
package com.evtetec.datg.android.disneynow.playlists;

import android.content.Context;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.permissions.Permissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AllPlaylistModule_ProvidePermissionsPresenterFactory implements Factory<Permissions.Presenter> {
  private final AllPlaylistModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  public AllPlaylistModule_ProvidePermissionsPresenterFactory(AllPlaylistModule module, Provider<Context> contextProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public Permissions.Presenter get() {
    // The context is fetched before the user config repository, and neither value is kept, so each
    // get() can yield a different presenter unless something outside this class caches it.
    return providePermissionsPresenter(module, contextProvider.get(), userConfigRepositoryProvider.get());
  }

  public static AllPlaylistModule_ProvidePermissionsPresenterFactory create(AllPlaylistModule module, Provider<Context> contextProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new AllPlaylistModule_ProvidePermissionsPresenterFactory(module, contextProvider, userConfigRepositoryProvider);
  }

  public static Permissions.Presenter providePermissionsPresenter(AllPlaylistModule instance, Context context, UserConfigRepository userConfigRepository) {
    // A null presenter from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePermissionsPresenter(context, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
