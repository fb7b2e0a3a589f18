/*
 * Fills TvDisneyMainActivity's injected fields from five providers. injectMembers first writes the
 * inherited fields, through the MainActivity and DisneyMainActivity injectors, and then writes the
 * activity's own TV presenter field. This means fields declared higher in the class hierarchy are
 * set before this class's field. Each provider is asked exactly once per injectMembers call.
 */
package com.evtetec.datg.android.disney.ott.main;

import com.evtetec.datg.android.disney.main.DisneyMain;
import com.evtetec.datg.android.disney.main.DisneyMainActivity_MembersInjector;
import com.evtetec.datg.android.starlord.main.Main;
import com.evtetec.datg.android.starlord.main.MainActivity_MembersInjector;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TvDisneyMainActivity_MembersInjector
        implements MembersInjector<TvDisneyMainActivity> {
  private final Provider<Main.Presenter> presenterProvider;

  private final Provider<DisneyMain.Presenter> disneyPresenterProvider;

  private final Provider<ClientAuthentication.Manager> authManagerProvider;

  private final Provider<DisneyMain.ViewProvider> viewProvider;

  private final Provider<TvDisneyMain.Presenter> tvDisneyPresenterProvider;

  public TvDisneyMainActivity_MembersInjector(
      Provider<Main.Presenter> presenterProvider,
      Provider<DisneyMain.Presenter> disneyPresenterProvider,
      Provider<ClientAuthentication.Manager> authManagerProvider,
      Provider<DisneyMain.ViewProvider> viewProvider,
      Provider<TvDisneyMain.Presenter> tvDisneyPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.disneyPresenterProvider = disneyPresenterProvider;
    this.authManagerProvider = authManagerProvider;
    this.viewProvider = viewProvider;
    this.tvDisneyPresenterProvider = tvDisneyPresenterProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface; like the constructor, it stores
   * providers without resolving them.
   */
  public static MembersInjector<TvDisneyMainActivity> create(
      Provider<Main.Presenter> presenterProvider,
      Provider<DisneyMain.Presenter> disneyPresenterProvider,
      Provider<ClientAuthentication.Manager> authManagerProvider,
      Provider<DisneyMain.ViewProvider> viewProvider,
      Provider<TvDisneyMain.Presenter> tvDisneyPresenterProvider) {
    return new TvDisneyMainActivity_MembersInjector(
        presenterProvider,
        disneyPresenterProvider,
        authManagerProvider,
        viewProvider,
        tvDisneyPresenterProvider);
  }

  @Override
  public void injectMembers(TvDisneyMainActivity instance) {
    // Main.Presenter, DisneyMain.Presenter and TvDisneyMain.Presenter each come from their own
    // provider, so whether they end up as one shared object depends on how those providers are
    // scoped.
    MainActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DisneyMainActivity_MembersInjector.injectDisneyPresenter(instance, disneyPresenterProvider.get());
    DisneyMainActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    DisneyMainActivity_MembersInjector.injectViewProvider(instance, viewProvider.get());
    injectTvDisneyPresenter(instance, tvDisneyPresenterProvider.get());
  }

  /**
   * Records the fully qualified name of the field this method writes.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.main.TvDisneyMainActivity.tvDisneyPresenter")
  public static void injectTvDisneyPresenter(
      TvDisneyMainActivity instance, TvDisneyMain.Presenter tvDisneyPresenter) {
    // This is a direct field write, so tvDisneyPresenter has to stay non-private and visible from
    // this package.
    instance.tvDisneyPresenter = tvDisneyPresenter;
  }
}
