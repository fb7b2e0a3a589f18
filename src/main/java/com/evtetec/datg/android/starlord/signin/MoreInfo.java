package com.evtetec.datg.android.starlord.signin;

/**
 * The logic for the more info pages.
 */
public interface MoreInfo {

    /**
     * Adds nothing to the sign-in flow presenter; exists so more info screens get their own
     * binding type.
     */
    interface Presenter extends SignInFlow.Presenter {

    }

    interface View extends SignInFlow.View {

    }
}
