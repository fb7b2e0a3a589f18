/*
 * Contracts for sign-in screens: presenters drive, step back through, cancel and end the flow,
 * while views only close.
 */
package com.evtetec.datg.android.starlord.signin

interface SignInFlow {

    interface Presenter {

        fun init()

        fun endSignInFlow()

        fun navigateToPreviousStep()

        fun trackUpClick()

        fun cancelAuthentication(callback: (() -> Unit)? = null)

        fun clearSignInFlowDisposable()

    }

    interface View {

        fun close()
    }

}
