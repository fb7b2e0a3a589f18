/*
 * Pairs a view that shows a background image and user theme with a presenter that sets them up.
 */
package com.evtetec.datg.android.disney.common.ui;

import com.evtetec.datg.nebula.profile.model.User;

public interface LayoutBackground {

    interface View {

        void setBackground(String imagePath);

        void setUserAppTheme(User.Group userTheme);
    }

    interface Presenter {

        void handleBackgroundSetup();
    }
}
