/*
 * Dagger subcomponent scoped with @FragmentScope that installs MvpdProviderModule and injects an
 * MvpdProviderActivity.
 */
package com.evtetec.datg.android.disney.ott.more.mvpdprovider;

import com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProviderActivity;
import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(
  modules = {MvpdProviderModule.class}
)
public interface MvpdProviderComponent {

  // Fills the activity's injected members from this component's bindings.
  void inject(MvpdProviderActivity mvpdProviderActivity);
}
