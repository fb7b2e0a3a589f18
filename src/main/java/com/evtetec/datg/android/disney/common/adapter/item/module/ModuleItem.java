package com.evtetec.datg.android.disney.common.adapter.item.module;

import com.evtetec.datg.android.disney.common.MultipleTiles;
import com.evtetec.datg.android.disney.common.presenters.Base;

/**
 * Contract for a tile module that loads its tiles page by page.
 */
public interface ModuleItem {

    interface Presenter extends Base.Presenter {

        /**
         * Asks for the next page of tiles after those already loaded.
         */
        void requestNextTiles();

        void initialize();

        /**
         * Static forwarders so Java implementers can reuse the Base.Presenter lifecycle defaults
         * unchanged.
         */
        final class DefaultImpls {
            /**
             * Runs the shared Base teardown, which acts on getDisposables().
             */
            public static void onDestroy(Presenter presenter) {
                Base.Presenter.DefaultImpls.onDestroy(presenter);
            }

            public static void onPause(Presenter presenter) {
                Base.Presenter.DefaultImpls.onPause(presenter);
            }

            public static void onResume(Presenter presenter) {
                Base.Presenter.DefaultImpls.onResume(presenter);
            }
        }
    }

    interface View extends MultipleTiles.View {

        /**
         * Forwards the error dialogs to the MultipleTiles.View defaults, so both show the same
         * errors.
         */
        final class DefaultImpls {
            public static void showGenericErrorDialog(View view) {
                MultipleTiles.View.DefaultImpls.showGenericErrorDialog(view);
            }

            public static void showNoInternetConnectionError(View view) {
                MultipleTiles.View.DefaultImpls.showNoInternetConnectionError(view);
            }
        }
    }
}
