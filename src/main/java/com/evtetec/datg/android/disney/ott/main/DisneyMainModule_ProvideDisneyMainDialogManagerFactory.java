/*
 * Adapts DisneyMainModule's dialog-manager provides method to Dagger's Factory, so the object
 * graph can build a DisneyDialog.Manager on demand. The factory holds the module and two providers
 * of DisneyDialog.Proxy lists, one for initial dialogs and one for refresh dialogs. Each get()
 * pulls a list from each provider and delegates to the module. The static helper does the same
 * work for callers that already hold both lists.
 */
package com.evtetec.datg.android.disney.ott.main;

import com.evtetec.datg.android.disney.common.dialog.DisneyDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class DisneyMainModule_ProvideDisneyMainDialogManagerFactory
        implements Factory<DisneyDialog.Manager> {
  private final DisneyMainModule module;

  private final Provider<List<DisneyDialog.Proxy>> initialDialogsProvider;

  private final Provider<List<DisneyDialog.Proxy>> refreshDialogsProvider;

  public DisneyMainModule_ProvideDisneyMainDialogManagerFactory(
      DisneyMainModule module,
      Provider<List<DisneyDialog.Proxy>> initialDialogsProvider,
      Provider<List<DisneyDialog.Proxy>> refreshDialogsProvider) {
    this.module = module;
    this.initialDialogsProvider = initialDialogsProvider;
    this.refreshDialogsProvider = refreshDialogsProvider;
  }

  @Override
  public DisneyDialog.Manager get() {
    // Java evaluates arguments left to right, so the initial list is resolved before the refresh
    // list; nothing is cached, so every call asks both providers again.
    return provideDisneyMainDialogManager(module, initialDialogsProvider.get(), refreshDialogsProvider.get());
  }

  public static DisneyMainModule_ProvideDisneyMainDialogManagerFactory create(
      DisneyMainModule module,
      Provider<List<DisneyDialog.Proxy>> initialDialogsProvider,
      Provider<List<DisneyDialog.Proxy>> refreshDialogsProvider) {
    return new DisneyMainModule_ProvideDisneyMainDialogManagerFactory(module, initialDialogsProvider, refreshDialogsProvider);
  }

  public static DisneyDialog.Manager provideDisneyMainDialogManager(
      DisneyMainModule instance, List<DisneyDialog.Proxy> initialDialogs, List<DisneyDialog.Proxy> refreshDialogs) {
    // Only null is rejected, and it is rejected with a NullPointerException carrying this message;
    // an empty list from either provider passes straight through to the module.
    return Preconditions.checkNotNull(instance.provideDisneyMainDialogManager(initialDialogs, refreshDialogs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
