/*
 * Empty Dagger module that adds no bindings to WebViewComponent.
 */
package com.evtetec.datg.android.starlord.common.ui;

import dagger.Module;

@Module
public final class WebViewModule {

}
