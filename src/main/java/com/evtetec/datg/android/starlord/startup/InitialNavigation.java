/*
 * Contract between a startup page view that can close itself and a manager that supplies the
 * navigation subscription.
 */
package com.evtetec.datg.android.starlord.startup;

import com.evtetec.datg.android.starlord.common.ui.PageView;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface InitialNavigation {

    interface View extends PageView {

        void close();
    }

    interface Manager {

        /**
         * Java callers must return Unit.INSTANCE from the two-argument callback.
         */
        Disposable getNavigationDisposable(Function2<? super Throwable, ? super String, Unit> callback);
    }
}
