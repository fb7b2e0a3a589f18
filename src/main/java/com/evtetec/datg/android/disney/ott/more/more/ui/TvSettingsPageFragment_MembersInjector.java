/*
 * Dagger members injector for TvSettingsPageFragment: injectMembers takes one
 * ViewModelProvider.Factory from the stored provider and assigns it to the fragment's
 * viewModelFactory field through the static injectViewModelFactory.
 */
package com.evtetec.datg.android.disney.ott.more.more.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TvSettingsPageFragment_MembersInjector implements MembersInjector<TvSettingsPageFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TvSettingsPageFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TvSettingsPageFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TvSettingsPageFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TvSettingsPageFragment instance) {
    // Runs on each injection and overwrites the field, so a second injection replaces the earlier
    // factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.more.more.ui.TvSettingsPageFragment.viewModelFactory")
  public static void injectViewModelFactory(TvSettingsPageFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // Direct field write with no null check: whatever the caller passes, null included, is stored.
    instance.viewModelFactory = viewModelFactory;
  }
}
