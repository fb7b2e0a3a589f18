/*
 * Fragment-scoped Dagger subcomponent that uses RelatedShowsModule bindings to fill a
 * RelatedShowsFragment's injected fields.
 */
package com.evtetec.datg.android.starlord.show.related;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = RelatedShowsModule.class)
public interface RelatedShowsComponent {

    void inject(RelatedShowsFragment fragment);

}
