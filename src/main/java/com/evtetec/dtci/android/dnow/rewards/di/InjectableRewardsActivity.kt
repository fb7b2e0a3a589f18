/*
 * Lets a rewards activity get its dependency component from the application and reports the
 * activity's start and stop to the New Relic application state monitor. The component comes from
 * the Application object. The `trace` field is filled through `_nr_setTrace` for that agent's
 * tracing.
 */
package com.evtetec.dtci.android.dnow.rewards.di

import androidx.appcompat.app.AppCompatActivity
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import rewards.RewardsComponent
import rewards.RewardsComponentProvider

@Instrumented
public abstract class InjectableRewardsActivity : AppCompatActivity(), RewardsComponentProvider, TraceFieldInterface {

    override fun getRewardsComponent(): RewardsComponent {
        // The application is checked at each call. If it does not implement
        // RewardsComponentProvider, the call throws IllegalStateException instead of returning a
        // component.
        return when (application) {
            is RewardsComponentProvider -> (application as RewardsComponentProvider).getRewardsComponent()
            else -> throw IllegalStateException("Activity cannot be used with this application. " +
                "Application must implement ${RewardsComponentProvider::class.java.simpleName}")
        }
    }

    public override fun _nr_setTrace(trace: Trace?) {
        try {
            this.trace = trace
        } catch (_: Exception) {
        }
    }

    @JvmField
    public var trace: Trace? = null

    override fun onStart() {
        super.onStart()
        // Calling super first keeps the normal lifecycle order before the monitor is told the
        // activity became visible.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
