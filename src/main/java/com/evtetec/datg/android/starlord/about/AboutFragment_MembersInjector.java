/*
 * injectMembers takes one presenter from the provider and writes it through the static
 * injectPresenter, which other injection code can also call with a presenter already in hand.
 */
package com.evtetec.datg.android.starlord.about;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Injects the presenter field of an AboutFragment.
 */
public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<About.Presenter> presenterProvider;

  public AboutFragment_MembersInjector(Provider<About.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<AboutFragment> create(Provider<About.Presenter> presenterProvider) {
    return new AboutFragment_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.about.AboutFragment.presenter")
  public static void injectPresenter(AboutFragment instance, About.Presenter presenter) {
    // This is a plain field assignment, so the presenter field must stay non-private and reachable
    // from this package.
    instance.presenter = presenter;
  }
}
