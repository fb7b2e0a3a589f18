/*
 * Fills the three injectable fields of a DisneyMainActivity. The constructor stores one Dagger
 * Provider per field, and injectMembers asks each provider for a value and assigns it straight to
 * the activity. The activity's presenter, disneyPresenter and authManager fields must therefore
 * stay non-private and keep these types for the assignments to compile.
 */
package com.evtetec.datg.android.disneynow.main;

import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.android.starlord.main.Main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisneyMainActivity_MembersInjector implements MembersInjector<DisneyMainActivity> {
  private final Provider<Main.Presenter> presenterProvider;

  private final Provider<DisneyMain.Presenter> disneyPresenterProvider;

  private final Provider<Authentication.Manager> authManagerProvider;

  /**
   * The asserts only run when assertions are enabled. Otherwise a null provider is stored silently
   * and fails with a NullPointerException on the first injectMembers call.
   */
  public DisneyMainActivity_MembersInjector(Provider<Main.Presenter> presenterProvider, Provider<DisneyMain.Presenter> disneyPresenterProvider, Provider<Authentication.Manager> authManagerProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert disneyPresenterProvider != null;
    this.disneyPresenterProvider = disneyPresenterProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public void injectMembers(DisneyMainActivity instance) {  
    // A null activity fails fast, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are read in field order. Whether each get() yields a new or a shared object
    // depends on the binding's scope, not on this class.
    instance.presenter = presenterProvider.get();
    instance.disneyPresenter = disneyPresenterProvider.get();
    instance.authManager = authManagerProvider.get();
  }

  public static MembersInjector<DisneyMainActivity> create(Provider<Main.Presenter> presenterProvider, Provider<DisneyMain.Presenter> disneyPresenterProvider, Provider<Authentication.Manager> authManagerProvider) {  
      return new DisneyMainActivity_MembersInjector(presenterProvider, disneyPresenterProvider, authManagerProvider);
  }
}
