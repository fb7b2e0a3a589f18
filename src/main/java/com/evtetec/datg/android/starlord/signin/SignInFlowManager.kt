package com.evtetec.datg.android.starlord.signin

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.evtetec.datg.android.starlord.common.extensions.createLocalBroadcastReceiver
import com.evtetec.datg.android.starlord.common.extensions.sendLocalBroadcast

import io.reactivex.Observable

/**
 * Coordinates the steps of the sign-in flow through local broadcasts that share one action. The
 * previous-step extra tells them apart from an end-of-flow broadcast.
 */
class SignInFlowManager(private val context: Context) {

    companion object {
        // Broadcast IntentFilter constants
        private const val SIGN_IN_ACTION = "com.evtetec.datg.android.starlord.signin.ACTION_SIGN_IN"

        // Broadcast Intent constants
        const val EXTRA_SIGN_IN_GO_TO_PREVIOUS_STEP = "com.evtetec.datg.android.starlord.signin.SIGN_IN_GO_TO_PREVIOUS_STEP"
    }

    /**
     * Broadcasts the end of the sign in flow.
     */
    fun end() {
        // Has no previous-step extra, which marks it as end-of-flow.
        val intent = Intent().apply {
            action = SIGN_IN_ACTION
        }
        context.sendLocalBroadcast(intent)
    }

    /**
     * Emits the sign in flow broadcasts.
     */
    fun flowObservable(): Observable<Intent> {
        // Emits both end-of-flow and previous-step intents. Subscribers must check
        // EXTRA_SIGN_IN_GO_TO_PREVIOUS_STEP to tell them apart.
        return context.createLocalBroadcastReceiver(IntentFilter().apply {
            addAction(SIGN_IN_ACTION)
        })
    }

    /**
     * Broadcast event to go to the previous step within the sign in flow.
     */
    fun navigateToPreviousStep() {
        val intent = Intent().apply {
            action = SIGN_IN_ACTION
            putExtra(EXTRA_SIGN_IN_GO_TO_PREVIOUS_STEP, true)
        }
        context.sendLocalBroadcast(intent)
    }

}
