/*
 * Activity-scoped Dagger subcomponent, built from DisneyMainModule, that can inject both
 * DisneyMainActivity and MobileDisneyMainActivity instances.
 */
package com.evtetec.datg.android.disneynow.main;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = DisneyMainModule.class)
public interface DisneyMainComponent {  
  void inject(DisneyMainActivity instance);

  void inject(MobileDisneyMainActivity instance);
}
