/*
 * Fills a TvDisneyProviderSuccessActivity's three injected fields from Dagger providers.
 * injectMembers takes one value from each provider on every call. The two fields declared on the
 * parent activity are written through the parent's injector helpers, and the TV presenter is
 * written last by this class's own static helper. Whether repeated injections share instances
 * depends on how each provider is scoped.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.disney.auth.client.DisneyProviderSuccess;
import com.evtetec.datg.android.disney.auth.client.DisneyProviderSuccessActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TvDisneyProviderSuccessActivity_MembersInjector implements MembersInjector<TvDisneyProviderSuccessActivity> {
  private final Provider<DisneyProviderSuccess.Presenter> presenterProvider;

  private final Provider<DisneyProviderSuccess.ViewProvider> viewProvider;

  private final Provider<TvDisneyProviderSuccess.Presenter> tvDisneyProviderSuccessPresenterProvider;

  public TvDisneyProviderSuccessActivity_MembersInjector(
      Provider<DisneyProviderSuccess.Presenter> presenterProvider,
      Provider<DisneyProviderSuccess.ViewProvider> viewProvider,
      Provider<TvDisneyProviderSuccess.Presenter> tvDisneyProviderSuccessPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
    this.tvDisneyProviderSuccessPresenterProvider = tvDisneyProviderSuccessPresenterProvider;
  }

  public static MembersInjector<TvDisneyProviderSuccessActivity> create(
      Provider<DisneyProviderSuccess.Presenter> presenterProvider,
      Provider<DisneyProviderSuccess.ViewProvider> viewProvider,
      Provider<TvDisneyProviderSuccess.Presenter> tvDisneyProviderSuccessPresenterProvider) {
    return new TvDisneyProviderSuccessActivity_MembersInjector(presenterProvider, viewProvider, tvDisneyProviderSuccessPresenterProvider);
  }

  @Override
  public void injectMembers(TvDisneyProviderSuccessActivity instance) {
    // The parent activity's presenter and view provider are set through
    // DisneyProviderSuccessActivity_MembersInjector, so this injector keeps no separate copy of
    // how those fields are written.
    DisneyProviderSuccessActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DisneyProviderSuccessActivity_MembersInjector.injectViewProvider(instance, viewProvider.get());
    injectTvDisneyProviderSuccessPresenter(instance, tvDisneyProviderSuccessPresenterProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.signin.TvDisneyProviderSuccessActivity.tvDisneyProviderSuccessPresenter")
  public static void injectTvDisneyProviderSuccessPresenter(
      TvDisneyProviderSuccessActivity instance,
      TvDisneyProviderSuccess.Presenter tvDisneyProviderSuccessPresenter) {
    // The field is assigned directly, so it must stay visible within this package and keep the
    // name given in the annotation string above.
    instance.tvDisneyProviderSuccessPresenter = tvDisneyProviderSuccessPresenter;
  }
}
