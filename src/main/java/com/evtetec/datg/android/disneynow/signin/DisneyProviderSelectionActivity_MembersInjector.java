/*
 * Sets DisneyProviderSelectionActivity's presenter field from a ProviderSelection.Presenter
 * provider; the provider is held from construction and queried once per injectMembers call, after
 * the activity has been checked for null.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.starlord.signin.ProviderSelection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisneyProviderSelectionActivity_MembersInjector implements MembersInjector<DisneyProviderSelectionActivity> {
  private final Provider<ProviderSelection.Presenter> presenterProvider;

  public DisneyProviderSelectionActivity_MembersInjector(
      Provider<ProviderSelection.Presenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DisneyProviderSelectionActivity> create(
      Provider<ProviderSelection.Presenter> presenterProvider) {  
      return new DisneyProviderSelectionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DisneyProviderSelectionActivity instance) {
    // A null activity fails here with NullPointerException before the provider is asked for
    // anything, so no presenter is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
