package com.evtetec.datg.android.disney.common.presenters;

import com.evtetec.datg.android.starlord.common.Lifecycle;
import com.evtetec.datg.android.starlord.common.publish.Publish;

import io.reactivex.disposables.CompositeDisposable;

public interface Base {

    /**
     * Presenters expose their disposables so shared teardown can act on them.
     */
    interface Presenter extends Lifecycle.Presenter {

        Publish.Manager getPublishManager();

        CompositeDisposable getDisposables();

        @Override
        void onResume();

        @Override
        void onPause();

        @Override
        void onDestroy();

        final class DefaultImpls {
            /**
             * Default teardown acts only on the presenter's disposables; overrides that skip it
             * leave the subscriptions active.
             */
            public static void onDestroy(Presenter presenter) {
                presenter.getDisposables().e();
            }

            /**
             * Pause and resume do nothing by default.
             */
            public static void onPause(Presenter presenter) {}

            public static void onResume(Presenter presenter) {}
        }
    }
}
