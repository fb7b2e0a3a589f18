/*
 * Dagger subcomponent, scoped to a fragment's lifetime, that installs OnNowShowsModule's bindings
 * and injects them into an OnNowFragment.
 */
package com.evtetec.datg.android.disney.ott.show.onnow.di;

import com.evtetec.datg.android.disney.ott.show.onnow.ui.OnNowFragment;
import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

/*
* OnNow Shows Dagger component
* */

@FragmentScope
@Subcomponent(modules = {OnNowShowsModule.class})
public interface OnNowShowsComponent {

	void inject(OnNowFragment fragment);
}
