package com.evtetec.datg.novacorps.auth

import io.reactivex.subjects.CompletableSubject

/**
 * Marks the moment the AccessEnabler SDK has been created, for whoever must wait on it.
 */
internal object AccessEnablerInitializer {

    val initialized: CompletableSubject = CompletableSubject.create()

    fun finish() = initialized.onComplete()
}
