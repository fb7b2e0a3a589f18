package com.evtetec.datg.android.disney.home.viewholder;

import com.evtetec.datg.android.disney.common.MultipleTiles;
import com.evtetec.datg.android.disney.common.presenters.Base;

/**
 * Presenter and view contract for the continue-watching row.
 */
public interface ContinueWatching {

    interface Presenter extends Base.Presenter {
        /**
         * Asks for the next page of tiles.
         */
        void requestNextTiles();

        void initialize();

        /**
         * Forwards to the Base.Presenter lifecycle defaults.
         */
        final class DefaultImpls {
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
         * Forwards the error dialogs to the MultipleTiles.View defaults.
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
