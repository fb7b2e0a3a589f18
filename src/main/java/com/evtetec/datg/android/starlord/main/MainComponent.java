/*
 * Dagger subcomponent built from MainModule under ActivityScope that injects a MainActivity's
 * fields.
 */
package com.evtetec.datg.android.starlord.main;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = MainModule.class)
@ActivityScope
public interface MainComponent {

    void inject(MainActivity mainActivity);

}
