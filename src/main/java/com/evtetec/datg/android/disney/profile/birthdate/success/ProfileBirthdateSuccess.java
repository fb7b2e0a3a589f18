package com.evtetec.datg.android.disney.profile.birthdate.success;

import com.evtetec.datg.android.starlord.common.Lifecycle;
import com.evtetec.datg.android.starlord.common.ui.PageView;
import com.evtetec.datg.android.starlord.common.ui.ProgressLoader;
import com.evtetec.datg.nebula.pluto.model.Theme;

/**
 * Contract for the birthdate success screen, grouping its view, layout resource lookup and
 * presenter.
 */
public interface ProfileBirthdateSuccess {

  interface View extends PageView, ProgressLoader.View {
    void loadMessages(String title, String subtitle);

    void loadBirthdate(String dateString);

    void loadBackground(Theme theme);

    /**
     * Static helpers that forward to PageView's default error dialogs, so Java implementers can
     * reuse the shared behaviour.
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
   * Each getter returns an Android resource id for the layout or one of its views.
   */
  interface ViewProvider {
    int getLayoutRes();

    int getBackgroundRes();

    int getTitleRes();

    int getSubtitleRes();

    int getBirthdateRes();
  }

  interface Presenter extends Lifecycle.Presenter {
    void initializeView();

    /**
     * Value is a long; the presenter decides how long the success screen stays.
     */
    long getBirthdateSuccessTimer();
  }
}
