/*
 * Populates four fields of a CategoryListFragment: its presenter, an AdapterItem factory, a
 * permissions presenter and a ViewProvider. The four providers are captured once by the
 * constructor or by create(). Each injectMembers call draws one value from each provider and
 * assigns them in a fixed order through static setters. Each setter can also be called alone to
 * set a single field.
 */
package com.evtetec.datg.android.disney.categorylist;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.permissions.Permissions;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CategoryListFragment_MembersInjector
    implements MembersInjector<CategoryListFragment> {
  private final Provider<CategoryList.Presenter> presenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  private final Provider<Permissions.Presenter> permissionsPresenterProvider;

  private final Provider<CategoryList.ViewProvider> viewProvider;

  /**
   * The arguments are stored without null checks, so a missing provider only shows up when
   * injectMembers calls its get().
   */
  public CategoryListFragment_MembersInjector(Provider<CategoryList.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider,
      Provider<Permissions.Presenter> permissionsPresenterProvider,
      Provider<CategoryList.ViewProvider> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.factoryProvider = factoryProvider;
    this.permissionsPresenterProvider = permissionsPresenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<CategoryListFragment> create(
      Provider<CategoryList.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider,
      Provider<Permissions.Presenter> permissionsPresenterProvider,
      Provider<CategoryList.ViewProvider> viewProvider) {
    return new CategoryListFragment_MembersInjector(presenterProvider, factoryProvider,
        permissionsPresenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(CategoryListFragment instance) {
    // The order is presenter, factory, permissions presenter, then view provider; if a get()
    // throws partway, the fields after it keep whatever they held before.
    injectPresenter(instance, presenterProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectPermissionsPresenter(instance, permissionsPresenterProvider.get());
    injectViewProvider(instance, viewProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.categorylist.CategoryListFragment.presenter")
  public static void injectPresenter(CategoryListFragment instance,
      CategoryList.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.categorylist.CategoryListFragment.factory")
  public static void injectFactory(CategoryListFragment instance, AdapterItem.Factory factory) {
    instance.factory = factory;
  }

  /**
   * The permissions presenter is separate from the CategoryList presenter, so after injection the
   * fragment holds two presenters.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.categorylist.CategoryListFragment.permissionsPresenter")
  public static void injectPermissionsPresenter(CategoryListFragment instance,
      Permissions.Presenter permissionsPresenter) {
    instance.permissionsPresenter = permissionsPresenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.categorylist.CategoryListFragment.viewProvider")
  public static void injectViewProvider(CategoryListFragment instance,
      CategoryList.ViewProvider viewProvider) {
    // Like the other setters, this overwrites any earlier value and needs a non-null instance.
    instance.viewProvider = viewProvider;
  }
}
