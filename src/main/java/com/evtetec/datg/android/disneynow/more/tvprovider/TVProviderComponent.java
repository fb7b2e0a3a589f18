/*
 * Dagger subcomponent using TVProviderModule whose single inject method fills the injectable
 * fields of a TVProviderActivity.
 */
package com.evtetec.datg.android.disneynow.more.tvprovider;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = { TVProviderModule.class })
public interface TVProviderComponent {
  void inject(TVProviderActivity activity);
}
