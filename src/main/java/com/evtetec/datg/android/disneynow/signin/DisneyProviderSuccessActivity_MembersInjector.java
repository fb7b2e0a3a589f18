/*
 * Injects DisneyProviderSuccessActivity's presenter from a DisneyProviderSuccess.Presenter
 * provider; construction and create only store the provider, while injectMembers checks the
 * activity for null and assigns a fresh provider.get().
 */
package com.evtetec.datg.android.disneynow.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisneyProviderSuccessActivity_MembersInjector implements MembersInjector<DisneyProviderSuccessActivity> {
  private final Provider<DisneyProviderSuccess.Presenter> presenterProvider;

  public DisneyProviderSuccessActivity_MembersInjector(
      Provider<DisneyProviderSuccess.Presenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DisneyProviderSuccessActivity> create(
      Provider<DisneyProviderSuccess.Presenter> presenterProvider) {  
      return new DisneyProviderSuccessActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DisneyProviderSuccessActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs after the null check, so a failed check leaves the provider unused; the field must be
    // visible from this package.
    instance.presenter = presenterProvider.get();
  }

}
