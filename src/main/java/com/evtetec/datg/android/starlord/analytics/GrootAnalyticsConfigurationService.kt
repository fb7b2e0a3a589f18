/*
 * Loads all analytics configurations into Groot in one call, once every configuration source has
 * finished.
 */
package com.evtetec.datg.android.starlord.analytics

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.GrootConfiguration
import com.evtetec.datg.groot.LoggerConfiguration
import io.reactivex.Completable
import io.reactivex.Maybe
import java.util.concurrent.locks.ReentrantLock

class GrootAnalyticsConfigurationService(vararg val configFactories: () -> Maybe<out GrootConfiguration>) : AnalyticsConfigurationService {
    /**
     * Every factory function is called as soon as initialize() is called. The merged results
     * arrive in completion order, not argument order, and a factory whose Maybe completes empty
     * simply adds nothing. An error from any factory fails the whole Completable.
     */
    override fun initialize(): Completable =
        Maybe.merge(configFactories.map { it() })
            .toList()
            .map { factoryResults ->
                Groot.load(
                    factoryResults.filterNotNull(),
                    LoggerConfiguration.SynchronousExecution(ReentrantLock())
                )
            }
            .toCompletable()
}
