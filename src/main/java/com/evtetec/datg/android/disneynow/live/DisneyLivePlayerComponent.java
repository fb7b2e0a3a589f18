/*
 * Fragment-scoped Dagger subcomponent that fills fields of either live player fragment type from
 * DisneyLivePlayerModule bindings.
 */
package com.evtetec.datg.android.disneynow.live;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = DisneyLivePlayerModule.class)
public interface DisneyLivePlayerComponent {

    void inject(LivePlayerFragment fragment);

    void inject(MobileLivePlayerFragment fragment);

}
