/*
 * A Dagger members injector that fills three fields of a FavoritePickerActivity from providers
 * given at construction: the presenter, the adapter item factory and the view provider.
 * injectMembers takes one value from each provider on every call, in that order. It passes each
 * value to a static setter that writes the field directly. The static setters can also be called
 * on their own, so a single field can be set without holding any provider.
 */
package com.evtetec.datg.android.disney.favoritepicker;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class FavoritePickerActivity_MembersInjector implements MembersInjector<FavoritePickerActivity> {
  private final Provider<FavoritePicker.Presenter> presenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  private final Provider<FavoritePicker.ViewProvider> viewProvider;

  public FavoritePickerActivity_MembersInjector(
      Provider<FavoritePicker.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider,
      Provider<FavoritePicker.ViewProvider> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.factoryProvider = factoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public void injectMembers(FavoritePickerActivity instance) {
    // Each get() returns a new or a cached instance, depending on how the provider is scoped. The
    // activity keeps whatever the provider returns at this moment.
    injectPresenter(instance, presenterProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectViewProvider(instance, viewProvider.get());
  }

  public static MembersInjector<FavoritePickerActivity> create(
      Provider<FavoritePicker.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider,
      Provider<FavoritePicker.ViewProvider> viewProvider) {
    return new FavoritePickerActivity_MembersInjector(presenterProvider, factoryProvider, viewProvider);
  }

  /**
   * The annotation records the fully qualified field this setter writes. The assignment below only
   * compiles if that field is not private.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.favoritepicker.FavoritePickerActivity.factory")
  public static void injectFactory(FavoritePickerActivity instance, AdapterItem.Factory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.favoritepicker.FavoritePickerActivity.presenter")
  public static void injectPresenter(FavoritePickerActivity instance,
      FavoritePicker.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.favoritepicker.FavoritePickerActivity.viewProvider")
  public static void injectViewProvider(FavoritePickerActivity instance,
      FavoritePicker.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }
}
