/*
 * Adapts LiveModule's provideHardwareLocationManager() into a Factory: every get() calls the
 * module method anew and rejects a null result.
 */
package com.evtetec.datg.android.starlord.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveModule_ProvideHardwareLocationManagerFactory implements Factory<HardwareLocationManager> {
  private final LiveModule module;

  public LiveModule_ProvideHardwareLocationManagerFactory(LiveModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HardwareLocationManager get() {
    // A null from the module becomes a NullPointerException carrying this message instead of being
    // handed on to the caller.
    return Preconditions.checkNotNull(
        module.provideHardwareLocationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HardwareLocationManager> create(LiveModule module) {
    return new LiveModule_ProvideHardwareLocationManagerFactory(module);
  }
}
