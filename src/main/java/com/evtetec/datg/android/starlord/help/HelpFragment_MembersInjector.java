/*
 * Fills the presenter field of a HelpFragment with a Help.Presenter taken from a Dagger Provider.
 * injectMembers fetches a value from the provider on every call and passes it to the static
 * injectPresenter, which can also be called directly to set the field without a provider.
 */
package com.evtetec.datg.android.starlord.help;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class HelpFragment_MembersInjector implements MembersInjector<HelpFragment> {
  private final Provider<Help.Presenter> presenterProvider;

  public HelpFragment_MembersInjector(Provider<Help.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(HelpFragment instance) {
    // Whether this yields a new or a shared presenter is decided by the provider's binding, not by
    // this class.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<HelpFragment> create(Provider<Help.Presenter> presenterProvider) {
    return new HelpFragment_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.help.HelpFragment.presenter")
  public static void injectPresenter(HelpFragment instance, Help.Presenter presenter) {
    // Writes the field directly, so HelpFragment.presenter must stay visible within this package.
    instance.presenter = presenter;
  }
}
