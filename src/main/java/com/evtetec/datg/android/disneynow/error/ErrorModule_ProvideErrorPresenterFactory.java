/*
 * Supplies Error.Presenter values by calling ErrorModule.provideErrorPresenter on every get. The
 * create method is a static shortcut to the constructor.
 */
package com.evtetec.datg.android.disneynow.error;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the error presenter from {@link ErrorModule}.
 */

public final class ErrorModule_ProvideErrorPresenterFactory
    implements Factory<Error.Presenter> {
  private final ErrorModule module;

  public ErrorModule_ProvideErrorPresenterFactory(ErrorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Error.Presenter get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // a null presenter never reaches the injected field.
    return Preconditions.checkNotNull(
        module.provideErrorPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Error.Presenter> create(ErrorModule module) {
    return new ErrorModule_ProvideErrorPresenterFactory(module);
  }
}
