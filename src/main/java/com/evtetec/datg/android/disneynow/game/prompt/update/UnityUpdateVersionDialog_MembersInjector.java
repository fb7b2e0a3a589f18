/*
 * Injects a ViewModelProvider.Factory into the viewModelFactory field of a
 * UnityUpdateVersionDialog through Dagger's MembersInjector contract. The instance method takes
 * one factory from the held provider on each call and passes it to the static helper, which does
 * the field assignment. The static create method is how a component builds this injector.
 */
package com.evtetec.datg.android.disneynow.game.prompt.update;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class UnityUpdateVersionDialog_MembersInjector implements MembersInjector<UnityUpdateVersionDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UnityUpdateVersionDialog_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(UnityUpdateVersionDialog instance) {
    // Each injection asks the provider again, so whether dialogs share one factory depends on how
    // that provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<UnityUpdateVersionDialog> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UnityUpdateVersionDialog_MembersInjector(viewModelFactoryProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disneynow.game.prompt.update.UnityUpdateVersionDialog.viewModelFactory")
  public static void injectViewModelFactory(UnityUpdateVersionDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
