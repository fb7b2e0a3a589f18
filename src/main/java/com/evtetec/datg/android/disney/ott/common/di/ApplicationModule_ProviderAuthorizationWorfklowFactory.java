/*
 * Provides the AuthorizationWorkflow from the no-argument
 * ApplicationModule.providerAuthorizationWorfklow. The factory holds only the module, and each
 * get() calls the static helper, which calls the module anew.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProviderAuthorizationWorfklowFactory
    implements Factory<AuthorizationWorkflow> {
  private final ApplicationModule module;

  public ApplicationModule_ProviderAuthorizationWorfklowFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AuthorizationWorkflow get() {
    return providerAuthorizationWorfklow(module);
  }

  public static ApplicationModule_ProviderAuthorizationWorfklowFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProviderAuthorizationWorfklowFactory(module);
  }

  public static AuthorizationWorkflow providerAuthorizationWorfklow(ApplicationModule module) {
    // A null result from the module is rejected here with NullPointerException, so consumers of
    // this factory never receive null.
    return Preconditions.checkNotNull(
        module.providerAuthorizationWorfklow(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
