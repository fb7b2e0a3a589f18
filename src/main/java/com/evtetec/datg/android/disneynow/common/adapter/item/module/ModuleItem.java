/*
 * Contract for a module item screen that pairs a view with a presenter. The view adds nothing to
 * the MultipleTiles view, and the presenter adds requestNextTiles and initialize to the base
 * presenter. Each nested DefaultImpls class is a static holder whose methods forward to the parent
 * interface's DefaultImpls, passing the same view or presenter along. An implementation can
 * delegate to these explicitly and get whatever behavior the parent defines.
 */
package com.evtetec.datg.android.disneynow.common.adapter.item.module;

import com.evtetec.datg.android.disneynow.common.presenter.Base;
import com.evtetec.datg.android.disneynow.common.presenter.MultipleTiles;

public interface ModuleItem {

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
