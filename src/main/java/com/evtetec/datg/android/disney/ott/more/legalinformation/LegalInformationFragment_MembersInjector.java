/*
 * Dagger members injector for LegalInformationFragment: injectMembers fetches a presenter from the
 * stored Provider and passes it to injectPresenter, which assigns it to the fragment's presenter
 * field.
 */
package com.evtetec.datg.android.disney.ott.more.legalinformation;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LegalInformationFragment_MembersInjector implements MembersInjector<LegalInformationFragment> {
  private final Provider<LegalInformation.Presenter> presenterProvider;

  public LegalInformationFragment_MembersInjector(
      Provider<LegalInformation.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LegalInformationFragment> create(
      Provider<LegalInformation.Presenter> presenterProvider) {
    return new LegalInformationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LegalInformationFragment instance) {
    // Calls get() again on every injection; the binding's scope decides whether the same presenter
    // comes back.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.more.legalinformation.LegalInformationFragment.presenter")
  public static void injectPresenter(LegalInformationFragment instance,
      LegalInformation.Presenter presenter) {
    // Plain field write with no null check, so a null presenter is stored as is.
    instance.presenter = presenter;
  }
}
