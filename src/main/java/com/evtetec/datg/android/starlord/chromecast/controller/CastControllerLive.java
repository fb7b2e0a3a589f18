package com.evtetec.datg.android.starlord.chromecast.controller;

public interface CastControllerLive {

    interface View extends CastController.View  {
        void updateChannelImage(String title, String channelImageUrl);

        /**
         * Forwards default behaviour from CastController.View so Java callers get the shared error
         * dialogs.
         */
        final class DefaultImpls {
            public static void showGenericErrorDialog(View view) {
                CastController.View.DefaultImpls.showGenericErrorDialog(view);
            }

            public static void showNoInternetConnectionError(View view) {
                CastController.View.DefaultImpls.showNoInternetConnectionError(view);
            }
        }
    }

}
