/*
 * Builds the toolbox concurrency monitoring manager for dependency injection from a single context
 * provider. get() resolves the context on each call and hands it to newInstance, which calls the
 * constructor directly.
 */
package com.evtetec.datg.android.concurrencymonitoring;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolboxConcurrencyMonitoringManager_Factory implements Factory<ToolboxConcurrencyMonitoringManager> {
  private final Provider<Context> contextProvider;

  public ToolboxConcurrencyMonitoringManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ToolboxConcurrencyMonitoringManager get() {
    return newInstance(contextProvider.get());
  }

  public static ToolboxConcurrencyMonitoringManager_Factory create(
      Provider<Context> contextProvider) {
    // Stores the provider without reading it; the context is first fetched in get().
    return new ToolboxConcurrencyMonitoringManager_Factory(contextProvider);
  }

  public static ToolboxConcurrencyMonitoringManager newInstance(Context context) {
    return new ToolboxConcurrencyMonitoringManager(context);
  }
}
