/*
 * Fragment-scoped Dagger subcomponent, built from MorePageModule, that can inject MorePageFragment
 * and MobileMorePageActivity instances.
 */
package com.evtetec.datg.android.disneynow.more;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = MorePageModule.class)
public interface MorePageComponent {  
  void inject(MorePageFragment instance);

  void inject(MobileMorePageActivity instance);
}
