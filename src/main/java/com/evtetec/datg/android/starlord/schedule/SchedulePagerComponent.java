/*
 * Fragment-scoped Dagger subcomponent that uses SchedulePagerModule bindings to fill a
 * SchedulePageFragment's injected fields.
 */
package com.evtetec.datg.android.starlord.schedule;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = SchedulePagerModule.class)
public interface SchedulePagerComponent {

    void inject(SchedulePageFragment fragment);

}
