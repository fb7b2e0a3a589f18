/*
 * Fragment-scoped Dagger subcomponent that uses MultipleAffiliatesModule bindings to fill a
 * MultipleAffiliatePickerFragment's injected fields.
 */
package com.evtetec.datg.android.starlord.live.multipleaffiliates;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = MultipleAffiliatesModule.class)
public interface MultipleAffiliatesComponent {
    void inject(MultipleAffiliatePickerFragment target);
}
