/*
 * Builds the concurrency monitoring manager for dependency injection from four providers. Each
 * get() call reads every provider once and passes the context, id, platform and authentication
 * workflow to the manager's constructor in that order. The static newInstance lets a caller that
 * already holds the four values build a manager without any providers.
 */
package com.evtetec.datg.android.concurrencymonitoring;

import android.content.Context;

import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow;
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdobeConcurrencyMonitoringManager_Factory implements Factory<AdobeConcurrencyMonitoringManager> {
  private final Provider<Context> contextProvider;

  private final Provider<String> adobeConcurrencyIdProvider;

  private final Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider;

  private final Provider<AuthenticationWorkflow> authenticationWorkflowProvider;

  public AdobeConcurrencyMonitoringManager_Factory(Provider<Context> contextProvider,
      Provider<String> adobeConcurrencyIdProvider,
      Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider,
      Provider<AuthenticationWorkflow> authenticationWorkflowProvider) {
    this.contextProvider = contextProvider;
    this.adobeConcurrencyIdProvider = adobeConcurrencyIdProvider;
    this.adobeConcurrencyApplicationPlatformProvider = adobeConcurrencyApplicationPlatformProvider;
    this.authenticationWorkflowProvider = authenticationWorkflowProvider;
  }

  @Override
  public AdobeConcurrencyMonitoringManager get() {
    // Every provider is read again on each call, so whether the same context, id, platform or
    // workflow is shared between managers depends on how each provider is scoped, not on this
    // factory.
    return newInstance(contextProvider.get(), adobeConcurrencyIdProvider.get(), adobeConcurrencyApplicationPlatformProvider.get(), authenticationWorkflowProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static AdobeConcurrencyMonitoringManager_Factory create(
      Provider<Context> contextProvider, Provider<String> adobeConcurrencyIdProvider,
      Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider,
      Provider<AuthenticationWorkflow> authenticationWorkflowProvider) {
    return new AdobeConcurrencyMonitoringManager_Factory(contextProvider, adobeConcurrencyIdProvider, adobeConcurrencyApplicationPlatformProvider, authenticationWorkflowProvider);
  }

  public static AdobeConcurrencyMonitoringManager newInstance(Context context,
      String adobeConcurrencyId, ApplicationPlatform adobeConcurrencyApplicationPlatform,
      AuthenticationWorkflow authenticationWorkflow) {
    // Passes the arguments through with no null checks, so a null from any caller reaches the
    // manager constructor unchanged.
    return new AdobeConcurrencyMonitoringManager(context, adobeConcurrencyId, adobeConcurrencyApplicationPlatform, authenticationWorkflow);
  }
}
