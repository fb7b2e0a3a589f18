/*
 * Supplies a ConcurrencyMonitoringManager to the dependency graph by taking an
 * AdobeConcurrencyMonitoringManager from its provider and passing it to CastModule's
 * provideConcurrencyMonitoringManager. Callers can hold a factory made by create and call get, or
 * call the static provision helper directly.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.concurrencymonitoring.AdobeConcurrencyMonitoringManager;
import com.evtetec.datg.android.concurrencymonitoring.ConcurrencyMonitoringManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CastModule_ProvideConcurrencyMonitoringManagerFactory implements Factory<ConcurrencyMonitoringManager> {
  private final CastModule module;

  private final Provider<AdobeConcurrencyMonitoringManager> adobeConcurrencyMonitoringManagerProvider;

  public CastModule_ProvideConcurrencyMonitoringManagerFactory(CastModule module,
      Provider<AdobeConcurrencyMonitoringManager> adobeConcurrencyMonitoringManagerProvider) {
    this.module = module;
    this.adobeConcurrencyMonitoringManagerProvider = adobeConcurrencyMonitoringManagerProvider;
  }

  @Override
  public ConcurrencyMonitoringManager get() {
    // Asks the Adobe provider for an instance on every call, so whether instances are shared
    // depends on how that provider is scoped.
    return provideConcurrencyMonitoringManager(module, adobeConcurrencyMonitoringManagerProvider.get());
  }

  public static CastModule_ProvideConcurrencyMonitoringManagerFactory create(CastModule module,
      Provider<AdobeConcurrencyMonitoringManager> adobeConcurrencyMonitoringManagerProvider) {
    return new CastModule_ProvideConcurrencyMonitoringManagerFactory(module, adobeConcurrencyMonitoringManagerProvider);
  }

  public static ConcurrencyMonitoringManager provideConcurrencyMonitoringManager(
      CastModule instance, AdobeConcurrencyMonitoringManager adobeCastConcurrencyMonitoringManager) {
    // Throws with this message if the module returns null, because the provision is not marked
    // Nullable.
    return Preconditions.checkNotNull(instance.provideConcurrencyMonitoringManager(adobeCastConcurrencyMonitoringManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
