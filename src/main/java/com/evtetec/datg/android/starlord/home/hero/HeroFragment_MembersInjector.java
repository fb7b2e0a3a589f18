/*
 * Sets the presenter field on a HeroFragment by pulling one value from a Provider of
 * Hero.Presenter; create() and the constructor both build the injector, and injectMembers() does
 * the assignment.
 */
package com.evtetec.datg.android.starlord.home.hero;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeroFragment_MembersInjector implements MembersInjector<HeroFragment> {
  private final Provider<Hero.Presenter> presenterProvider;

  public HeroFragment_MembersInjector(Provider<Hero.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HeroFragment> create(Provider<Hero.Presenter> presenterProvider) {
    return new HeroFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HeroFragment instance) {
    // A null fragment fails fast with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
