/*
 * Dagger factory that gets the AdapterItem.Factory by calling provideTvCardAdapterItemFactory on
 * the held module each time get() runs. The module takes no arguments, so no providers are needed.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TvLicensePlateModule_ProvideTvCardAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final TvLicensePlateModule module;

  public TvLicensePlateModule_ProvideTvCardAdapterItemFactoryFactory(TvLicensePlateModule module) {
    this.module = module;
  }

  @Override
  public AdapterItem.Factory get() {
    return provideTvCardAdapterItemFactory(module);
  }

  public static TvLicensePlateModule_ProvideTvCardAdapterItemFactoryFactory create(
      TvLicensePlateModule module) {
    return new TvLicensePlateModule_ProvideTvCardAdapterItemFactoryFactory(module);
  }

  public static AdapterItem.Factory provideTvCardAdapterItemFactory(TvLicensePlateModule module) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // callers never receive a null factory.
    return Preconditions.checkNotNull(module.provideTvCardAdapterItemFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
