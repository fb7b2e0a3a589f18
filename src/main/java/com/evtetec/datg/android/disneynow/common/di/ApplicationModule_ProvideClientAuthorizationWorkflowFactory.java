/*
 * Exposes the module's client authorization workflow, calling the module on every get() and
 * throwing NullPointerException with the message if it returns null.
 */
package com.evtetec.datg.android.disneynow.common.di;

import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideClientAuthorizationWorkflowFactory implements Factory<AuthorizationWorkflow> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideClientAuthorizationWorkflowFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AuthorizationWorkflow get() {
    // The check is done inline because this class has no static provide helper to share it.
    return Preconditions.checkNotNull(
        module.provideClientAuthorizationWorkflow(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Typed as Factory, so callers see only get().
   */
  public static Factory<AuthorizationWorkflow> create(ApplicationModule module) {
    return new ApplicationModule_ProvideClientAuthorizationWorkflowFactory(module);
  }
}
