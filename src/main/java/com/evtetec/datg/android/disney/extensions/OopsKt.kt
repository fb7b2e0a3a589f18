package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops

/**
 * A null Oops or any other error code runs action. UNAUTHORIZED and FORBIDDEN go to the manager
 * instead, and action is not called.
 */
fun Oops?.profileResiliency(manager: ProfileResiliency.Manager, action: () -> Unit = {}) {
    when (this?.errorCode) {
        ErrorCode.UNAUTHORIZED -> manager.showChildLostMessage(this.instrumentationCode())
        ErrorCode.FORBIDDEN -> manager.handleParentLostAction(this.instrumentationCode())
        else -> action()
    }
}
