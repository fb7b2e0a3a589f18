/*
 * Declares a FragmentScope subcomponent built from its module, whose single method fills the
 * injected fields of the given activity.
 */
package com.evtetec.datg.android.disneynow.more.about;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = DisneyAboutModule.class)
public interface DisneyAboutComponent {

    void inject(DisneyAboutActivity aboutActivity);
}
