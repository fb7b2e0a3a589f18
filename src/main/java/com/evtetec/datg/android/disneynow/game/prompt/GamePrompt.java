/*
 * Pairs a view contract and a presenter contract that both expose callUpdateDialog.
 */
package com.evtetec.datg.android.disneynow.game.prompt;

public interface GamePrompt {

    interface View {

        void callUpdateDialog();

    }

    interface Presenter {

        void callUpdateDialog();

    }

}
