// Stand-in for the Cocoon engine's extension base class (not served by any registry; no script
// engine runs here): only the members that the extensions call or override.
package com.selvinex;

import android.app.Activity;

public abstract class SelvinexExtension {

    /** The activity that hosts the engine; the host sets it before it creates any extension. */
    public static Activity hostActivity;

    public Activity getActivity() {
        return hostActivity;
    }

    public abstract String getExtensionName();

    /** Called by the engine once the extension is registered. */
    public void initialize() {
    }

    /** Evaluates script code in the engine's page; with no engine, nothing runs it. */
    public void eval(String code) {
    }

    /** Fires an event to the extension's script listeners; with no engine, none listen. */
    public void notifyEvent(String event, Object[] args) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void onActivityPause() {
    }

    public void onActivityResume() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
    }
}
