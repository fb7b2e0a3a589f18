/*
 * Fills TvLicensePlateActivity's two injected fields, a ViewModelProvider.Factory and an
 * AdapterItem.Factory, from Dagger providers. injectMembers resolves each provider once per call
 * and sets the view-model factory before the adapter item factory. The static helpers write the
 * fields directly, so component code can also call them with values it already holds.
 */
package com.evtetec.datg.android.disney.ott.signin;

import androidx.lifecycle.ViewModelProvider;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TvLicensePlateActivity_MembersInjector implements MembersInjector<TvLicensePlateActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  public TvLicensePlateActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<TvLicensePlateActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    return new TvLicensePlateActivity_MembersInjector(viewModelFactoryProvider, factoryProvider);
  }

  @Override
  public void injectMembers(TvLicensePlateActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.signin.TvLicensePlateActivity.factory")
  public static void injectFactory(TvLicensePlateActivity instance, AdapterItem.Factory factory) {
    // Direct assignment needs the field to be visible within this package and to keep the name
    // given in the annotation string.
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.signin.TvLicensePlateActivity.viewModelFactory")
  public static void injectViewModelFactory(TvLicensePlateActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
