/*
 * Dagger subcomponent in the fragment scope that builds its graph from MvpdProviderModule and
 * injects the fields of an MvpdProviderActivity.
 */
package com.evtetec.datg.android.disneynow.more.mvpdprovider;

import com.evtetec.datg.android.disney.mvpdprovider.MvpdProviderActivity;
import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = {
        MvpdProviderModule.class
})
public interface MvpdProviderComponent {

    void inject(MvpdProviderActivity activity);

}
