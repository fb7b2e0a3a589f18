/*
 * Adds RxJava operators: filterPresent drops Empty items and unwraps Present ones, while each
 * pairWith runs a dependent call and emits the source value paired with its result.
 */
package com.evtetec.datg.drax

import io.reactivex.Observable
import io.reactivex.Single

@Suppress("UNCHECKED_CAST")
fun <U, T : Optional<out U>> Observable<T>.filterPresent(): Observable<U> =
        ofType(Present::class.java).map { it.value as U }

fun <T, U> Observable<T>.pairWith(func: (T) -> Observable<U>) : Observable<Pair<T, U>> =
        flatMap({ t -> func(t)} , { t: T, u: U -> t to u })

fun <T, U> Single<T>.pairWith(func: (T) -> Single<U>) : Single<Pair<T, U>> =
        flatMap { t: T -> func(t).map { u: U -> t to u } }
