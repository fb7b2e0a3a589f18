/*
 * Dagger subcomponent marked ActivityScope and configured by DisneyVodPlayerModule; it injects the
 * fields of a MobileDisneyVodPlayerActivity.
 */
package com.evtetec.datg.android.disneynow.player;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {DisneyVodPlayerModule.class})
public interface DisneyVodPlayerComponent {

  void inject(MobileDisneyVodPlayerActivity vodPlayerActivity);
}
