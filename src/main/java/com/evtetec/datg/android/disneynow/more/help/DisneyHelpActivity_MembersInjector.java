/*
 * Fills the presenter field of a DisneyHelpActivity from a Provider stored at construction. Each
 * injectMembers call asks that provider again, so whether activities share a presenter depends on
 * how the provider is scoped.
 */
package com.evtetec.datg.android.disneynow.more.help;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisneyHelpActivity_MembersInjector implements MembersInjector<DisneyHelpActivity> {
  private final Provider<DisneyHelp.Presenter> presenterProvider;

  public DisneyHelpActivity_MembersInjector(Provider<DisneyHelp.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DisneyHelpActivity> create(
      Provider<DisneyHelp.Presenter> presenterProvider) {
    return new DisneyHelpActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DisneyHelpActivity instance) {
    // A null activity is refused with a NullPointerException that names the cause, before the
    // provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
