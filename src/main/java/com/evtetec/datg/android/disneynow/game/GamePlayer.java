/*
 * Defines the view and presenter contract for the screen that hosts a game. The presenter, which
 * extends the shared lifecycle contract, only initializes and exits. The view sets up an ad player
 * for a Game, locks the orientation, changes the theme by user group and shows connection errors,
 * error dialogs or the exit.
 */
package com.evtetec.datg.android.disneynow.game;

import com.evtetec.datg.android.starlord.common.Lifecycle;
import com.evtetec.datg.nebula.pluto.model.Game;
import com.evtetec.datg.nebula.profile.model.User;

public interface GamePlayer {

    interface View {

        void setupAdPlayer(Game game);

        void lockOrientation(Game.Orientation orientation);

        void showNoInternetConnectionError();

        void exitGame();

        void changeTheme(User.Group group);

        void showErrorDialog(String title, String message, String buttonText);
    }

    interface Presenter extends Lifecycle.Presenter {
        void initialize();

        void exitGame();
    }
}
