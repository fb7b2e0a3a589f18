/*
 * Dagger subcomponent in FragmentScope, built from WebViewModule, that injects fields of a
 * WebViewActivity.
 */
package com.evtetec.datg.android.starlord.common.ui;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = WebViewModule.class)
public interface WebViewComponent {

    void inject(WebViewActivity webViewActivity);
}
