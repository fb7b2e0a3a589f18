/*
 * Dagger factory for AuthorizationWorkflow with no dependencies. get forwards to
 * ApplicationModule's providerAuthorizationWorfklow each time it is called and stores nothing.
 */
package com.evtetec.datg.android.disneynow.common.di;

import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProviderAuthorizationWorfklowFactory implements Factory<AuthorizationWorkflow> {
  private final ApplicationModule module;

  public ApplicationModule_ProviderAuthorizationWorfklowFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthorizationWorkflow get() {
    // checkNotNull rejects a null module result with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providerAuthorizationWorfklow(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthorizationWorkflow> create(ApplicationModule module) {
    return new ApplicationModule_ProviderAuthorizationWorfklowFactory(module);
  }
}
