/*
 * Exposes the module's client authentication workflow as a Factory with no inputs. Unlike most
 * factories here it has no static provide helper, so the null check sits inline in get().
 */
package com.evtetec.datg.android.disneynow.common.di;

import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideClientAuthenticationWorkflowFactory implements Factory<AuthenticationWorkflow> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideClientAuthenticationWorkflowFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationWorkflow get() {
    return Preconditions.checkNotNull(
        module.provideClientAuthenticationWorkflow(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Declared to return the Factory interface, so callers reach only get() and not the concrete
   * class.
   */
  public static Factory<AuthenticationWorkflow> create(ApplicationModule module) {
    return new ApplicationModule_ProvideClientAuthenticationWorkflowFactory(module);
  }
}
