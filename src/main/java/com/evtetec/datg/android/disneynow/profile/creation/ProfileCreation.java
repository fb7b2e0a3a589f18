/*
 * Groups the view and presenter contracts for the two profile creation screens, Start and Finish,
 * as nested interfaces. Each View extends PageView and ProgressLoader.View and adds setters for
 * text, images and theme that a presenter calls. Each Presenter extends Lifecycle.Presenter.
 * Start's presenter adds actions for advancing, creating a default profile and click tracking,
 * while Finish's presenter adds nothing.
 */
package com.evtetec.datg.android.disneynow.profile.creation;

import com.evtetec.datg.android.starlord.common.Lifecycle;
import com.evtetec.datg.android.starlord.common.ui.PageView;
import com.evtetec.datg.android.starlord.common.ui.ProgressLoader;
import com.evtetec.datg.nebula.pluto.model.Theme;
import com.evtetec.datg.nebula.profile.model.User;

public interface ProfileCreation {

    interface Start {

        interface View extends PageView, ProgressLoader.View {

            void loadTheme(Theme disneyNowTheme);

            void loadHeader(String header);

            void loadSteps(String steps);

            void loadLogo(String logo);

            void loadMessage(String message);

            void loadNextButton(String nextButton);

            void loadLaterButton(String laterButton);

            /**
             * Static helpers that forward to PageView.DefaultImpls, so a Java View implementation
             * can delegate the two error methods to the shared PageView behaviour.
             */
            final class DefaultImpls {
                public static void showGenericErrorDialog(View view) {
                    PageView.DefaultImpls.showGenericErrorDialog(view);
                }

                public static void showNoInternetConnectionError(View view) {
                    PageView.DefaultImpls.showNoInternetConnectionError(view);
                }
            }
        }


        interface Presenter extends Lifecycle.Presenter {

            void goToNextStep();

            void createDefaultProfile();

            void handleClickTracking(String item);
        }
    }

    interface Finish {

        interface View extends PageView, ProgressLoader.View {

            /**
             * Finish takes its theme from a User.Group, where Start's loadTheme takes a Theme
             * object.
             */
            void setTheme(User.Group group);

            void loadBackgroundImage(String imageUrl);

            void loadProfileMessage(String header);

            /**
             * The default avatar is passed as an int and the profile avatar as a String, so the
             * two loaders cannot be swapped.
             */
            void loadDefaultProfileAvatar(int registrationAvatar);

            void loadProfileAvatar(String defaultAvatar);

            final class DefaultImpls {
                public static void showGenericErrorDialog(View view) {
                    PageView.DefaultImpls.showGenericErrorDialog(view);
                }

                public static void showNoInternetConnectionError(View view) {
                    PageView.DefaultImpls.showNoInternetConnectionError(view);
                }
            }
        }

        interface Presenter extends Lifecycle.Presenter {

        }
    }
}
