/*
 * Assigns a ProviderSignIn presenter to DisneyProviderSignInActivity: create and the constructor
 * keep the provider, and injectMembers checks the activity for null and then stores provider.get()
 * in its presenter field.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.starlord.signin.ProviderSignIn;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisneyProviderSignInActivity_MembersInjector implements MembersInjector<DisneyProviderSignInActivity> {
  private final Provider<ProviderSignIn.Presenter> presenterProvider;

  public DisneyProviderSignInActivity_MembersInjector(
      Provider<ProviderSignIn.Presenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DisneyProviderSignInActivity> create(
      Provider<ProviderSignIn.Presenter> presenterProvider) {  
      return new DisneyProviderSignInActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DisneyProviderSignInActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again; whether the same presenter comes back depends on the
    // binding's scope.
    instance.presenter = presenterProvider.get();
  }

}
