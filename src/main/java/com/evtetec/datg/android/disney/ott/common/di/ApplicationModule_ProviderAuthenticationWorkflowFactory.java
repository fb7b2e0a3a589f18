/*
 * Provides the AuthenticationWorkflow from the no-argument
 * ApplicationModule.providerAuthenticationWorkflow as a Dagger Factory that holds only the module.
 * get() forwards to the static helper of the same name.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProviderAuthenticationWorkflowFactory
    implements Factory<AuthenticationWorkflow> {
  private final ApplicationModule module;

  public ApplicationModule_ProviderAuthenticationWorkflowFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationWorkflow get() {
    return providerAuthenticationWorkflow(module);
  }

  public static ApplicationModule_ProviderAuthenticationWorkflowFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProviderAuthenticationWorkflowFactory(module);
  }

  public static AuthenticationWorkflow providerAuthenticationWorkflow(ApplicationModule module) {
    // Throws NullPointerException with the message below if the module returns null, so callers
    // never see a null workflow.
    return Preconditions.checkNotNull(
        module.providerAuthenticationWorkflow(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
