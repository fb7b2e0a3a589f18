package com.evtetec.datg.android.disney.profile.creation;

import com.evtetec.datg.android.starlord.common.Lifecycle;
import com.evtetec.datg.android.starlord.common.ui.PageView;
import com.evtetec.datg.android.starlord.common.ui.ProgressLoader;
import com.evtetec.datg.nebula.pluto.model.Theme;
import com.evtetec.datg.nebula.profile.model.User;

/**
 * Contracts for the two profile creation screens, Start and Finish, each with its view,
 * resource-id provider and presenter.
 */
public interface ProfileCreation {

  interface Start {
    interface View extends PageView, ProgressLoader.View {
      void loadMessage(String message);

      void loadHeader(String message);

      void loadNextButton(String nextButton);

      void loadLaterButton(String laterButton);

      void loadTheme(Theme theme);

      void loadLogo(String logo);

      /**
       * Called on the view when the start page is being left.
       */
      void onPageExit();

      /**
       * Static forwards to PageView's default error handling, for implementations that keep the
       * shared dialogs.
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

    /**
     * Every getter returns an Android resource id; the two page-progress ids refer to a background
     * image and a Lottie animation view.
     */
    interface ViewProvider {
      int getLayoutRes();

      int getPageProgressBackgroundImageViewRes();

      int getPageProgressLottieAnimationViewRes();

      int getBackgroundImageViewRes();

      int getLogoImageViewRes();

      int getMessageTextViewRes();

      int getHeaderTextViewRes();

      int getStartNextButtonRes();

      int getStartLaterButtonRes();
    }

    interface Presenter extends Lifecycle.Presenter {
      void goToNextStep();

      void createDefaultProfile();

      void onBackPressed();

      /**
       * sectionValue identifies the clicked section in the tracking event.
       */
      void handleClickTracking(String sectionValue);
    }
  }

  interface Finish {
    interface View extends PageView, ProgressLoader.View {
      /**
       * Takes a local resource id, while loadProfileAvatar takes a string; which one is used is
       * left to the presenter.
       */
      void loadDefaultProfileAvatar(int avatarRes);

      void loadProfileAvatar(String avatar);

      void loadBackgroundImage(String url);

      /**
       * The theme here is a User.Group value, not the pluto Theme the Start view uses.
       */
      void setTheme(User.Group theme);

      void loadProfileMessage(String message);

      final class DefaultImpls {
        public static void showGenericErrorDialog(View view) {
          PageView.DefaultImpls.showGenericErrorDialog(view);
        }

        public static void showNoInternetConnectionError(View view) {
          PageView.DefaultImpls.showNoInternetConnectionError(view);
        }
      }
    }

    interface ViewProvider {
      int getLayoutRes();

      int getFinishPageProgressBackgroundRes();

      int getFinishPageProgressLottieAnimationViewRes();

      int getFinishMessageTextViewRes();

      int getFinishAvatarImageViewRes();
    }

    interface Presenter extends Lifecycle.Presenter {
      /**
       * Duration the finish screen waits on, returned as a long.
       */
      long getProfileCreationSuccessTimer();

      void initialize();

      void finishCreation();
    }
  }
}
