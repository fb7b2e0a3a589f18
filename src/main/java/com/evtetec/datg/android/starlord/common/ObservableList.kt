/*
 * Wraps a growing list and pushes each change to subscribers through a PublishSubject, and
 * listObservable debounces that stream so only the last change within 500 ms reaches them.
 */
package com.evtetec.datg.android.starlord.common

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ObservableList<T>(list: List<T>) {

    private val items = arrayListOf<T>()
    private val publishSubject = PublishSubject.create<List<T>>()

    var list: List<T>
        get() = items
        private set(value) {
            items.addAll(value)
            publishSubject.onNext(value)
        }

    val listObservable: Observable<List<T>>
        get() {
            return publishSubject.debounce(500, TimeUnit.MILLISECONDS)
        }

    init {
        this.list = list
    }

    /**
     * Duplicates are ignored and emit nothing; emissions pass the live backing list, not a copy.
     */
    fun addItem(item: T) {
        if (!items.contains(item)) {
            items.add(item)
            publishSubject.onNext(items)
        }
    }

    fun clear() {
        items.clear()
        publishSubject.onNext(items)
    }

    fun removeItem(item: T) {
        items.remove(item)
        publishSubject.onNext(items)
    }

    fun contains(item: T): Boolean {
        return items.contains(item)
    }
}
