/*
 * Fragment-scoped Dagger subcomponent that uses ScheduleModule bindings to fill a
 * ScheduleFragment's injected fields.
 */
package com.evtetec.datg.android.starlord.schedule;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = ScheduleModule.class)
public interface ScheduleComponent {

    void inject(ScheduleFragment fragment);

}
