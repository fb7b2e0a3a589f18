/*
 * Declares the TV success presenter, a sign-in flow presenter that can finish authentication and
 * set up a page timer.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.starlord.signin.SignInFlow;

public interface TvDisneyProviderSuccess {
    interface Presenter extends SignInFlow.Presenter {

        void finishAuthenticationFlow();

        void setupPageTimer();

    }
}
