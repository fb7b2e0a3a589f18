/*
 * Dagger factory for AuthenticationWorkflow with no dependencies. get calls ApplicationModule's
 * providerAuthenticationWorkflow on every request and keeps nothing between calls.
 */
package com.evtetec.datg.android.disneynow.common.di;

import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProviderAuthenticationWorkflowFactory implements Factory<AuthenticationWorkflow> {
  private final ApplicationModule module;

  public ApplicationModule_ProviderAuthenticationWorkflowFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthenticationWorkflow get() {
    // A null workflow from the module is turned into a NullPointerException carrying this message
    // instead of being injected.
    return Preconditions.checkNotNull(
        module.providerAuthenticationWorkflow(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationWorkflow> create(ApplicationModule module) {
    return new ApplicationModule_ProviderAuthenticationWorkflowFactory(module);
  }
}
