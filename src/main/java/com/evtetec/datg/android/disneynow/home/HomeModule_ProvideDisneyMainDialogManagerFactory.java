/*
 * Supplies the DisneyDialog.Manager from HomeModule for Dagger, combining two lists of dialog
 * proxies named initial and refresh. get resolves both list providers, then delegates to the
 * module's own provide method through the static helper, which rejects a null result.
 */
package com.evtetec.datg.android.disneynow.home;

import com.evtetec.datg.android.disney.common.dialog.DisneyDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class HomeModule_ProvideDisneyMainDialogManagerFactory implements Factory<DisneyDialog.Manager> {
  private final HomeModule module;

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
    // The initial list is resolved before the refresh list, so any side effects of those providers
    // run in that order.
    return provideDisneyMainDialogManager(module, initialDialogsProvider.get(), refreshDialogsProvider.get());
  }

  public static HomeModule_ProvideDisneyMainDialogManagerFactory create(HomeModule module,
      Provider<List<DisneyDialog.Proxy>> initialDialogsProvider,
      Provider<List<DisneyDialog.Proxy>> refreshDialogsProvider) {
    return new HomeModule_ProvideDisneyMainDialogManagerFactory(module, initialDialogsProvider, refreshDialogsProvider);
  }

  public static DisneyDialog.Manager provideDisneyMainDialogManager(HomeModule instance,
      List<DisneyDialog.Proxy> initialDialogs, List<DisneyDialog.Proxy> refreshDialogs) {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException with
    // this message instead of passing null into the graph.
    return Preconditions.checkNotNull(instance.provideDisneyMainDialogManager(initialDialogs, refreshDialogs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
