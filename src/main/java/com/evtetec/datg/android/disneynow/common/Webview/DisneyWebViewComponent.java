/*
 * Fragment-scoped child graph, obtained through the root component's plus method, whose single
 * declared job is injecting DisneyWebViewActivity.
 */
package com.evtetec.datg.android.disneynow.common.Webview;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = {DisneyWebViewModule.class})
public interface DisneyWebViewComponent {

  void inject(DisneyWebViewActivity instance);
}
