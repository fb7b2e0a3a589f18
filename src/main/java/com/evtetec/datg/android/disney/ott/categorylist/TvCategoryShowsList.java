package com.evtetec.datg.android.disney.ott.categorylist;

import com.evtetec.datg.android.disney.categorylist.CategoryList;
import com.evtetec.datg.android.disney.ott.common.ui.FocusView;
import com.evtetec.datg.nebula.ads.model.Ad;

public interface TvCategoryShowsList {
    interface View extends CategoryList.View, FocusView {
        /**
         * Display a header item with the given information in the list
         *
         * @param ad    The {@link Ad} to display
         * @param title The title of the list to display
         */
        void addHeaderItem(Ad ad, String title);

        /**
         * Static bridges so Java implementers of View can forward to the shared CategoryList.View
         * default behaviour instead of reimplementing it.
         */
        final class DefaultImpls {
            /**
             * Delegates unchanged to the CategoryList.View default, so error dialogs look the same
             * as in the shared list.
             */
            public static void showGenericErrorDialog(View view) {
                CategoryList.View.DefaultImpls.showGenericErrorDialog(view);
            }

            public static void showNoInternetConnectionError(View view) {
                CategoryList.View.DefaultImpls.showNoInternetConnectionError(view);
            }
        }
    }
}
