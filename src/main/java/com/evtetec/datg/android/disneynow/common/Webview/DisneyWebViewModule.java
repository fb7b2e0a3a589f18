/*
 * Declares no bindings and serves as the argument type of its plus method.
 */
package com.evtetec.datg.android.disneynow.common.Webview;

import dagger.Module;

@Module
final public class DisneyWebViewModule {}
