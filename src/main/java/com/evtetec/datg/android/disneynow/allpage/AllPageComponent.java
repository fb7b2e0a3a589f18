/*
 * Dagger subcomponent, one per fragment scope, that field-injects AllPageFragment using
 * AllPageModule's bindings.
 */
package com.evtetec.datg.android.disneynow.allpage;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = {AllPageModule.class})
public interface AllPageComponent {

    void inject(AllPageFragment fragment);
}
