/*
 * Dagger members injector that fills three fields of a SearchActivity: the permissions presenter,
 * the search presenter and the adapter item factory. injectMembers pulls one value from each
 * provider and hands it to a static setter, and those setters can also be called directly with
 * ready-made values. The setters assign the fields directly, so the fields must be visible from
 * this package.
 */
package com.evtetec.datg.android.disneynow.search;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.permissions.Permissions;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<Permissions.Presenter> permissionsPresenterProvider;

  private final Provider<Search.Presenter> presenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  public SearchActivity_MembersInjector(
      Provider<Permissions.Presenter> permissionsPresenterProvider,
      Provider<Search.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    this.permissionsPresenterProvider = permissionsPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Order is permissions presenter, then presenter, then factory; each provider is asked once
    // per call, so whether a new or shared object arrives depends on that provider's scope.
    injectPermissionsPresenter(instance, permissionsPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static MembersInjector<SearchActivity> create(
      Provider<Permissions.Presenter> permissionsPresenterProvider,
      Provider<Search.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    return new SearchActivity_MembersInjector(permissionsPresenterProvider, presenterProvider, factoryProvider);
  }

  /**
   * The annotation names the activity field this setter writes, so renaming that field means
   * changing the string here with it.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disneynow.search.SearchActivity.factory")
  public static void injectFactory(SearchActivity instance, AdapterItem.Factory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disneynow.search.SearchActivity.permissionsPresenter")
  public static void injectPermissionsPresenter(SearchActivity instance,
      Permissions.Presenter permissionsPresenter) {
    instance.permissionsPresenter = permissionsPresenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disneynow.search.SearchActivity.presenter")
  public static void injectPresenter(SearchActivity instance, Search.Presenter presenter) {
    instance.presenter = presenter;
  }
}
