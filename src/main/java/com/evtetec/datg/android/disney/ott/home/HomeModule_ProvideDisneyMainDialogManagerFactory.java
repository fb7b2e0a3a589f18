/*
 * Builds the DisneyDialog.Manager by passing two lists of dialog proxies, an initial list and a
 * refresh list, to HomeModule.provideDisneyMainDialogManager. Both lists are requested from their
 * providers on each get(), and the module's result is checked for null before it is returned.
 */
package com.evtetec.datg.android.disney.ott.home;

import com.evtetec.datg.android.disney.common.dialog.DisneyDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeModule_ProvideDisneyMainDialogManagerFactory implements Factory<DisneyDialog.Manager> {
  private final HomeModule module;

  // Both list providers have the same declared type, so only their constructor position tells them
  // apart: the first feeds initialDialogs and the second feeds refreshDialogs. Swapping them at
  // construction silently swaps their roles.
  private final Provider<List<DisneyDialog.Proxy>> initialDialogsProvider;

  private final Provider<List<DisneyDialog.Proxy>> refreshDialogsProvider;

  public HomeModule_ProvideDisneyMainDialogManagerFactory(HomeModule module,
      Provider<List<DisneyDialog.Proxy>> initialDialogsProvider,
      Provider<List<DisneyDialog.Proxy>> refreshDialogsProvider) {
    this.module = module;
    this.initialDialogsProvider = initialDialogsProvider;
    this.refreshDialogsProvider = refreshDialogsProvider;
  }

  @Override
  public DisneyDialog.Manager get() {
    // The initial list is resolved before the refresh list; if building the initial list throws,
    // the refresh provider is never asked.
    return provideDisneyMainDialogManager(module, initialDialogsProvider.get(), refreshDialogsProvider.get());
  }

  public static HomeModule_ProvideDisneyMainDialogManagerFactory create(HomeModule module,
      Provider<List<DisneyDialog.Proxy>> initialDialogsProvider,
      Provider<List<DisneyDialog.Proxy>> refreshDialogsProvider) {
    return new HomeModule_ProvideDisneyMainDialogManagerFactory(module, initialDialogsProvider, refreshDialogsProvider);
  }

  public static DisneyDialog.Manager provideDisneyMainDialogManager(HomeModule instance,
      List<DisneyDialog.Proxy> initialDialogs, List<DisneyDialog.Proxy> refreshDialogs) {
    // A null manager from the module raises a NullPointerException here instead of being returned.
    return Preconditions.checkNotNull(instance.provideDisneyMainDialogManager(initialDialogs, refreshDialogs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
