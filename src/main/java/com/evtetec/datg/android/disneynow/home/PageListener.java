/*
 * Callback for a page click: position plus a Boolean-taking function.
 */
package com.evtetec.datg.android.disneynow.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PageListener {
    void onPageClicked(Function1<? super Boolean, Unit> callback, int position);
}
