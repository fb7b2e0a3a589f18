/*
 * Fills the presenter field of an ErrorFragment from a Provider of Error.Presenter. The create
 * method only wraps the constructor, and each injectMembers call asks the provider for one
 * presenter.
 */
package com.evtetec.datg.android.disneynow.error;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorFragment_MembersInjector implements MembersInjector<ErrorFragment> {
  private final Provider<Error.Presenter> presenterProvider;

  public ErrorFragment_MembersInjector(Provider<Error.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ErrorFragment> create(
      Provider<Error.Presenter> presenterProvider) {
    return new ErrorFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ErrorFragment instance) {
    // A null fragment fails fast here, before the provider is ever called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
