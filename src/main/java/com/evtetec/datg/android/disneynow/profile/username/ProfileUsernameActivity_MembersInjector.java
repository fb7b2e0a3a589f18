/*
 * Fills the presenter field of a ProfileUsernameActivity from a Provider captured at construction,
 * serving as the Dagger MembersInjector for that activity.
 */
package com.evtetec.datg.android.disneynow.profile.username;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileUsernameActivity_MembersInjector implements MembersInjector<ProfileUsernameActivity> {
  private final Provider<Username.Presenter> presenterProvider;

  public ProfileUsernameActivity_MembersInjector(Provider<Username.Presenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileUsernameActivity> create(Provider<Username.Presenter> presenterProvider) {  
      return new ProfileUsernameActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileUsernameActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so injecting the same activity twice overwrites the field with
    // whatever the provider returns at that moment.
    instance.presenter = presenterProvider.get();
  }
}
