/*
 * A Dagger members injector for DisneyMainActivity that sets four fields from providers given at
 * construction. The Main.Presenter is set through the static setter of
 * MainActivity_MembersInjector. The Disney presenter, auth manager and view provider are then
 * written by this class's own static setters. injectMembers takes one value from each provider on
 * every call, in that fixed order.
 */
package com.evtetec.datg.android.disney.main;

import com.evtetec.datg.android.starlord.main.Main;
import com.evtetec.datg.android.starlord.main.MainActivity_MembersInjector;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DisneyMainActivity_MembersInjector implements MembersInjector<DisneyMainActivity> {
  private final Provider<Main.Presenter> presenterProvider;

  private final Provider<DisneyMain.Presenter> disneyPresenterProvider;

  private final Provider<ClientAuthentication.Manager> authManagerProvider;

  private final Provider<DisneyMain.ViewProvider> viewProvider;

  public DisneyMainActivity_MembersInjector(Provider<Main.Presenter> presenterProvider,
      Provider<DisneyMain.Presenter> disneyPresenterProvider,
      Provider<ClientAuthentication.Manager> authManagerProvider,
      Provider<DisneyMain.ViewProvider> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.disneyPresenterProvider = disneyPresenterProvider;
    this.authManagerProvider = authManagerProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public void injectMembers(DisneyMainActivity instance) {
    // The Main.Presenter field is set through MainActivity_MembersInjector rather than by a setter
    // in this class.
    MainActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectDisneyPresenter(instance, disneyPresenterProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectViewProvider(instance, viewProvider.get());
  }

  public static MembersInjector<DisneyMainActivity> create(
      Provider<Main.Presenter> presenterProvider,
      Provider<DisneyMain.Presenter> disneyPresenterProvider,
      Provider<ClientAuthentication.Manager> authManagerProvider,
      Provider<DisneyMain.ViewProvider> viewProvider) {
    // Returns a new injector on every call, so no instance is shared between callers.
    return new DisneyMainActivity_MembersInjector(presenterProvider, disneyPresenterProvider, authManagerProvider, viewProvider);
  }

  /**
   * Each static setter assigns its field directly with no check. The target field must be visible
   * from this package, and the value is stored as given, including null.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.main.DisneyMainActivity.authManager")
  public static void injectAuthManager(DisneyMainActivity instance,
      ClientAuthentication.Manager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.main.DisneyMainActivity.disneyPresenter")
  public static void injectDisneyPresenter(DisneyMainActivity instance,
      DisneyMain.Presenter disneyPresenter) {
    instance.disneyPresenter = disneyPresenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.main.DisneyMainActivity.viewProvider")
  public static void injectViewProvider(DisneyMainActivity instance,
      DisneyMain.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }
}
