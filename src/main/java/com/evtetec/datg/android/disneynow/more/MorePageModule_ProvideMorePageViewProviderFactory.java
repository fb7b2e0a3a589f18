/*
 * Adapts MorePageModule.provideMorePageViewProvider to Dagger's Factory interface so a
 * MorePage.ViewProvider can be supplied on demand; get delegates to the static method, which calls
 * the module each time and turns a null result into a NullPointerException.
 */
package com.evtetec.datg.android.disneynow.more;

import com.evtetec.datg.android.disney.more.MorePage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MorePageModule_ProvideMorePageViewProviderFactory
    implements Factory<MorePage.ViewProvider> {
  private final MorePageModule module;

  public MorePageModule_ProvideMorePageViewProviderFactory(MorePageModule module) {
    this.module = module;
  }

  @Override
  public MorePage.ViewProvider get() {
    return provideMorePageViewProvider(module);
  }

  /**
   * Same result as calling the constructor directly.
   */
  public static MorePageModule_ProvideMorePageViewProviderFactory create(MorePageModule module) {
    return new MorePageModule_ProvideMorePageViewProviderFactory(module);
  }

  public static MorePage.ViewProvider provideMorePageViewProvider(MorePageModule module) {
    return Preconditions.checkNotNull(
        module.provideMorePageViewProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
