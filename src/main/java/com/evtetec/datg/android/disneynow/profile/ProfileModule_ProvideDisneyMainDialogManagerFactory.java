/*
 * Dagger factory that builds the profile screen's DisneyDialog.Manager from two lists of dialog
 * proxies, one for initial display and one for refresh. Both lists are resolved from providers on
 * each get() call and passed to ProfileModule, and the result is null-checked before it is
 * returned.
 */
package com.evtetec.datg.android.disneynow.profile;

import com.evtetec.datg.android.disney.common.dialog.DisneyDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ProfileModule_ProvideDisneyMainDialogManagerFactory
  implements Factory<DisneyDialog.Manager> {
  private final ProfileModule module;

  /**
   * Both provider fields have the identical type List<DisneyDialog.Proxy>, so the compiler cannot
   * catch them being swapped. Passing them to the constructor or to create in the wrong order
   * would quietly exchange initial and refresh dialogs.
   */
  private final Provider<List<DisneyDialog.Proxy>> initialDialogsProvider;

  private final Provider<List<DisneyDialog.Proxy>> refreshDialogsProvider;

  public ProfileModule_ProvideDisneyMainDialogManagerFactory(
      ProfileModule module,
      Provider<List<DisneyDialog.Proxy>> initialDialogsProvider,
      Provider<List<DisneyDialog.Proxy>> refreshDialogsProvider) {
    this.module = module;
    this.initialDialogsProvider = initialDialogsProvider;
    this.refreshDialogsProvider = refreshDialogsProvider;
  }

  @Override
  public DisneyDialog.Manager get() {
    return provideDisneyMainDialogManager(module, initialDialogsProvider.get(), refreshDialogsProvider.get());
  }

  public static ProfileModule_ProvideDisneyMainDialogManagerFactory create(
      ProfileModule module,
      Provider<List<DisneyDialog.Proxy>> initialDialogsProvider,
      Provider<List<DisneyDialog.Proxy>> refreshDialogsProvider) {
    return new ProfileModule_ProvideDisneyMainDialogManagerFactory(
        module, initialDialogsProvider, refreshDialogsProvider);
  }

  /**
   * Argument order is initialDialogs then refreshDialogs, mirroring the module method.
   */
  public static DisneyDialog.Manager provideDisneyMainDialogManager(ProfileModule instance,
      List<DisneyDialog.Proxy> initialDialogs, List<DisneyDialog.Proxy> refreshDialogs) {
    return Preconditions.checkNotNull(
        instance.provideDisneyMainDialogManager(initialDialogs, refreshDialogs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
