/*
 * Builds a ProfileResiliency.Manager for Dagger by resolving eight dependencies and passing them
 * to ProfileUsernameModule.provideProfileResiliencyManager. The constructor, or the static create,
 * captures the module instance and the providers. Each get call then resolves every provider again
 * and calls the module method anew, so this class keeps no instance between calls; any reuse must
 * come from whatever wraps the factory. A null result from the module method raises a
 * NullPointerException instead of being returned.
 */
package com.evtetec.datg.android.disneynow.profile.username;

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

public final class ProfileUsernameModule_ProvideProfileResiliencyManagerFactory implements Factory<ProfileResiliency.Manager> {
  /**
   * The module whose provides method does the actual construction; the same instance is used for
   * every get, so any state it holds is shared across calls.
   */
  private final ProfileUsernameModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Content.Manager> contentManagerProvider;
  private final Provider<Profile.Service> profileServiceProvider;
  private final Provider<Profile.Repository> profileRepositoryProvider;
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;
  private final Provider<ProfileResiliency.Repository> resiliencyRepositoryProvider;
  private final Provider<Messages.Manager> messagesManagerProvider;
  private final Provider<Navigator> navigatorProvider;

  /**
   * These asserts run only when the JVM has assertions enabled; without them a null argument is
   * stored silently and shows up as a NullPointerException on the first get.
   */
  public ProfileUsernameModule_ProvideProfileResiliencyManagerFactory(ProfileUsernameModule module, Provider<Context> contextProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Service> profileServiceProvider, Provider<Profile.Repository> profileRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<ProfileResiliency.Repository> resiliencyRepositoryProvider, Provider<Messages.Manager> messagesManagerProvider, Provider<Navigator> navigatorProvider) {  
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
    // Arguments are evaluated left to right in the module method's parameter order, so if one
    // provider throws, the providers after it are never asked. Preconditions.checkNotNull throws a
    // NullPointerException with the given message when the module returns null.
    return Preconditions.checkNotNull(module.provideProfileResiliencyManager(contextProvider.get(), contentManagerProvider.get(), profileServiceProvider.get(), profileRepositoryProvider.get(), favoriteRepositoryProvider.get(), resiliencyRepositoryProvider.get(), messagesManagerProvider.get(), navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that returns the result as a Factory, so callers depend
   * only on the interface and not on this concrete class.
   */
  public static Factory<ProfileResiliency.Manager> create(ProfileUsernameModule module, Provider<Context> contextProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Service> profileServiceProvider, Provider<Profile.Repository> profileRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<ProfileResiliency.Repository> resiliencyRepositoryProvider, Provider<Messages.Manager> messagesManagerProvider, Provider<Navigator> navigatorProvider) {  
      return new ProfileUsernameModule_ProvideProfileResiliencyManagerFactory(module, contextProvider, contentManagerProvider, profileServiceProvider, profileRepositoryProvider, favoriteRepositoryProvider, resiliencyRepositoryProvider, messagesManagerProvider, navigatorProvider);
  }
}
