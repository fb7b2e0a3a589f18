package com.evtetec.datg.android.disney.ott.more.more.ui;

import androidx.lifecycle.c0_2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TvSettingsPageFragment_MembersInjector implements MembersInjector<TvSettingsPageFragment> {
  private final Provider<c0_2.b_2> viewModelFactoryProvider;

  public TvSettingsPageFragment_MembersInjector(Provider<c0_2.b_2> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TvSettingsPageFragment> create(
      Provider<c0_2.b_2> viewModelFactoryProvider) {
    return new TvSettingsPageFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TvSettingsPageFragment instance) {
    // Fetches a factory on each injection; with an unscoped binding each fragment receives its own
    // instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.more.more.ui.TvSettingsPageFragment.viewModelFactory")
  public static void injectViewModelFactory(TvSettingsPageFragment instance, c0_2.b_2 viewModelFactory) {
    // Direct field write; the fragment's viewModelFactory field must stay non-private and keep
    // this name.
    instance.viewModelFactory = viewModelFactory;
  }
}
