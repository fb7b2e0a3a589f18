/*
 * Fills the injected fields of a MobileMorePageActivity for Dagger. injectMembers pulls one
 * instance from each of four providers and assigns it, using MorePageActivity_MembersInjector's
 * static injectors for the presenter, factory and view provider fields and its own
 * injectMobilePresenter for the mobile presenter. The providers are fixed at construction, and
 * each injectMembers call asks every provider afresh, so whether instances are shared between
 * activities depends on how each provider is scoped.
 */
package com.evtetec.datg.android.disneynow.more;

import com.evtetec.datg.android.disney.more.MorePage;
import com.evtetec.datg.android.disney.more.MorePageActivity_MembersInjector;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MobileMorePageActivity_MembersInjector
    implements MembersInjector<MobileMorePageActivity> {
  private final Provider<MorePage.Presenter> presenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  private final Provider<MorePage.ViewProvider> viewProvider;

  private final Provider<MobileMorePage.Presenter> mobilePresenterProvider;

  public MobileMorePageActivity_MembersInjector(
      Provider<MorePage.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider,
      Provider<MorePage.ViewProvider> viewProvider,
      Provider<MobileMorePage.Presenter> mobilePresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.factoryProvider = factoryProvider;
    this.viewProvider = viewProvider;
    this.mobilePresenterProvider = mobilePresenterProvider;
  }

  @Override
  public void injectMembers(MobileMorePageActivity instance) {
    // The four assignments run in this order; if a provider throws, the remaining fields are left
    // unset.
    MorePageActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MorePageActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    MorePageActivity_MembersInjector.injectViewProvider(instance, viewProvider.get());
    injectMobilePresenter(instance, mobilePresenterProvider.get());
  }

  public static MembersInjector<MobileMorePageActivity> create(
      Provider<MorePage.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider,
      Provider<MorePage.ViewProvider> viewProvider,
      Provider<MobileMorePage.Presenter> mobilePresenterProvider) {
    return new MobileMorePageActivity_MembersInjector(
        presenterProvider, factoryProvider, viewProvider, mobilePresenterProvider);
  }

  /**
   * The annotation records the fully qualified field this method writes; because the assignment
   * below is direct, that field cannot be private.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disneynow.more.MobileMorePageActivity.mobilePresenter")
  public static void injectMobilePresenter(
      MobileMorePageActivity instance, MobileMorePage.Presenter mobilePresenter) {
    instance.mobilePresenter = mobilePresenter;
  }
}
