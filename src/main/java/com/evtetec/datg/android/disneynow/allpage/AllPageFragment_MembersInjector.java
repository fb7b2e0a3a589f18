/*
 * Field-injects AllPageFragment: each injectMembers call takes a presenter from the provider and
 * writes it straight into the fragment's presenter property, which is why that property is a
 * public lateinit var.
 */
package com.evtetec.datg.android.disneynow.allpage;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AllPageFragment_MembersInjector implements MembersInjector<AllPageFragment> {
  private final Provider<AllPage.Presenter> presenterProvider;

  public AllPageFragment_MembersInjector(Provider<AllPage.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AllPageFragment> create(Provider<AllPage.Presenter> presenterProvider) {
    return new AllPageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AllPageFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disneynow.allpage.AllPageFragment.presenter")
  public static void injectPresenter(AllPageFragment instance, AllPage.Presenter presenter) {
    instance.presenter = presenter;
  }
}
