/*
 * Sets the presenter field of a RelatedShowsFragment to a RelatedShows.Presenter from one Dagger
 * provider. Create wraps the constructor, and injectMembers does the assignment.
 */
package com.evtetec.datg.android.starlord.show.related;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RelatedShowsFragment_MembersInjector implements MembersInjector<RelatedShowsFragment> {
  private final Provider<RelatedShows.Presenter> presenterProvider;

  public RelatedShowsFragment_MembersInjector(Provider<RelatedShows.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RelatedShowsFragment> create(Provider<RelatedShows.Presenter> presenterProvider) {
    return new RelatedShowsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RelatedShowsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so injecting the same fragment again overwrites
    // the field with whatever the provider returns then.
    instance.presenter = presenterProvider.get();
  }
}
