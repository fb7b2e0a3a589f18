/*
 * Injects the MoreProviders presenter into DisneyMoreProvidersActivity: create wraps the
 * constructor, which stores the provider, and injectMembers rejects a null activity before setting
 * its presenter field.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.starlord.signin.MoreProviders;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisneyMoreProvidersActivity_MembersInjector implements MembersInjector<DisneyMoreProvidersActivity> {
  private final Provider<MoreProviders.Presenter> presenterProvider;

  public DisneyMoreProvidersActivity_MembersInjector(
      Provider<MoreProviders.Presenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DisneyMoreProvidersActivity> create(
      Provider<MoreProviders.Presenter> presenterProvider) {  
      return new DisneyMoreProvidersActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DisneyMoreProvidersActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Any binding of MoreProviders.Presenter fits here; the field only needs to accept that type
    // and be visible in this package.
    instance.presenter = presenterProvider.get();
  }

}
