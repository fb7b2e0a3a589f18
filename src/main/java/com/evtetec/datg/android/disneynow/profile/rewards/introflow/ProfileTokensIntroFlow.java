/*
 * Contract for an intro flow whose view, once shown through a FragmentManager, reports the user's
 * POSITIVE or NEGATIVE choice as an Observable.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.introflow;

import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

public interface ProfileTokensIntroFlow {
    enum Action {
        POSITIVE, NEGATIVE
    }

    interface View {
        Observable<Action> show(FragmentManager fragmentManager);
    }
}
