/*
 * Fragment-scoped Dagger subcomponent built from LiveStationChangerModule that injects one
 * LiveStationChangerFragment per call.
 */
package com.evtetec.datg.android.starlord.live;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(
   modules = {LiveStationChangerModule.class}
)
public interface LiveStationChangerComponent {
   void inject(LiveStationChangerFragment fragment);
}
