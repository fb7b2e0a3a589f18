/*
 * Creates a ProfileResiliency.Manager for the show-details graph by resolving eight dependencies
 * and passing them to DisneyShowDetailsModule.provideProfileResiliencyManager. The module and the
 * providers are captured once in the constructor or in create. Every get resolves all of them
 * again and calls the module, so each call builds from scratch unless the binding is scoped by
 * whatever wraps this factory. If the module returns null, a NullPointerException with a fixed
 * message is thrown.
 */
package com.evtetec.datg.android.disneynow.show;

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

public final class DisneyShowDetailsModule_ProvideProfileResiliencyManagerFactory implements Factory<ProfileResiliency.Manager> {
  /**
   * Module instance used for every get call; any fields it holds are shared by all managers it
   * builds.
   */
  private final DisneyShowDetailsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Content.Manager> contentManagerProvider;
  private final Provider<Profile.Service> profileServiceProvider;
  private final Provider<Profile.Repository> profileRepositoryProvider;
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;
  private final Provider<ProfileResiliency.Repository> resiliencyRepositoryProvider;
  private final Provider<Messages.Manager> messagesManagerProvider;
  private final Provider<Navigator> navigatorProvider;

  /**
   * With assertions disabled, these checks are skipped entirely and a null argument is only
   * noticed when get calls through it.
   */
  public DisneyShowDetailsModule_ProvideProfileResiliencyManagerFactory(DisneyShowDetailsModule module, Provider<Context> contextProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Service> profileServiceProvider, Provider<Profile.Repository> profileRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<ProfileResiliency.Repository> resiliencyRepositoryProvider, Provider<Messages.Manager> messagesManagerProvider, Provider<Navigator> navigatorProvider) {  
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
    // The eight provider calls run left to right before the module method executes, so an
    // exception from one leaves the later providers unused. The checkNotNull wrapper ensures
    // callers never receive null from this factory.
    return Preconditions.checkNotNull(module.provideProfileResiliencyManager(contextProvider.get(), contentManagerProvider.get(), profileServiceProvider.get(), profileRepositoryProvider.get(), favoriteRepositoryProvider.get(), resiliencyRepositoryProvider.get(), messagesManagerProvider.get(), navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static method matching the constructor, exposing the factory only as Factory of
   * ProfileResiliency.Manager.
   */
  public static Factory<ProfileResiliency.Manager> create(DisneyShowDetailsModule module, Provider<Context> contextProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Service> profileServiceProvider, Provider<Profile.Repository> profileRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<ProfileResiliency.Repository> resiliencyRepositoryProvider, Provider<Messages.Manager> messagesManagerProvider, Provider<Navigator> navigatorProvider) {  
      return new DisneyShowDetailsModule_ProvideProfileResiliencyManagerFactory(module, contextProvider, contentManagerProvider, profileServiceProvider, profileRepositoryProvider, favoriteRepositoryProvider, resiliencyRepositoryProvider, messagesManagerProvider, navigatorProvider);
  }
}
