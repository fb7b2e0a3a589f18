package com.evtetec.datg.android.disneynow.common.presenter;

import com.evtetec.datg.android.starlord.common.Lifecycle;
import com.evtetec.datg.android.starlord.common.publish.Publish;

import rx.subscriptions.CompositeSubscription;

/**
 * Defines the base contracts.
 */
public interface Base {

    /**
     * Defines the base presenter contract.
     */
    interface Presenter extends Lifecycle.Presenter {

        /**
         * Provides the publish event publish manager.
         *
         * @return the publisher.
         */
        Publish.Manager getPublishManager();

        /**
         * Provides the subscriptions held by the presenter.
         *
         * @return the subscriptions.
         */
        CompositeSubscription getSubscriptions();

        @Override
        void onResume();

        @Override
        void onPause();

        /**
         * Implementations can delegate to DefaultImpls.onDestroy so held subscriptions are
         * released when the presenter is destroyed.
         */
        @Override
        void onDestroy();

        /**
         * Default implementations of the {@link Presenter}.
         */
        final class DefaultImpls {

            /**
             * Does nothing by default.
             */
            public static void onResume(Presenter presenter) {
            }

            /**
             * Does nothing by default.
             */
            public static void onPause(Presenter presenter) {
            }

            /**
             * Clears the presenter's subscriptions.
             */
            public static void onDestroy(Presenter presenter) {
                // clear() unsubscribes every held subscription but keeps the composite usable, so
                // the presenter can still add subscriptions after onDestroy.
                presenter.getSubscriptions().clear();
            }

        }
    }
}
