package com.evtetec.datg.android.disneynow.home.viewholder;

import com.evtetec.datg.android.disneynow.common.presenter.Base;
import com.evtetec.datg.android.disneynow.common.presenter.MultipleTiles;

/**
 * Contract between the continue-watching row and its presenter.
 */
public interface ContinueWatching {

    public interface View extends MultipleTiles.View {
        /**
         * Forwarding bodies so implementers can reuse the parent interface's default behaviour for
         * the error dialogs.
         */
        final class DefaultImpls {
            public static void showGenericErrorDialog(View $this) {
                MultipleTiles.View.DefaultImpls.showGenericErrorDialog($this);
            }

            public static void showNoInternetConnectionError(View $this) {
                MultipleTiles.View.DefaultImpls.showNoInternetConnectionError($this);
            }
        }
    }

    public interface Presenter extends Base.Presenter {
        /**
         * Loads the next batch of tiles for the row.
         */
        void requestNextTiles();

        void initialize();

        /**
         * Lifecycle callbacks fall through to the Base.Presenter defaults unless an implementer
         * overrides them.
         */
        final class DefaultImpls {
            public static void onDestroy(Presenter $this) {
                Base.Presenter.DefaultImpls.onDestroy($this);
            }

            public static void onPause(Presenter $this) {
                Base.Presenter.DefaultImpls.onPause($this);
            }

            public static void onResume(Presenter $this) {
                Base.Presenter.DefaultImpls.onResume($this);
            }
        }
    }
}
