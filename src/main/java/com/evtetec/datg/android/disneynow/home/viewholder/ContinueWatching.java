/*
 * Declares the view and presenter contracts for a multi-tile screen section, each extending a
 * shared base contract. The nested DefaultImpls classes hold static helpers that hand the given
 * object straight to the parent contract's DefaultImpls, so an implementer can reuse the inherited
 * default behaviour by delegating to them.
 */
package com.evtetec.datg.android.disneynow.home.viewholder;

import com.evtetec.datg.android.disneynow.common.presenter.Base;
import com.evtetec.datg.android.disneynow.common.presenter.MultipleTiles;

public interface ContinueWatching {

    public interface View extends MultipleTiles.View {
        final class DefaultImpls {
            public static void showGenericErrorDialog(View view) {
                MultipleTiles.View.DefaultImpls.showGenericErrorDialog(view);
            }

            public static void showNoInternetConnectionError(View view) {
                MultipleTiles.View.DefaultImpls.showNoInternetConnectionError(view);
            }
        }
    }

    public interface Presenter extends Base.Presenter {
        /**
         * Neither this nor initialize has a helper in DefaultImpls below, so every Presenter
         * implementation must supply both itself.
         */
        void requestNextTiles();

        void initialize();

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
}
