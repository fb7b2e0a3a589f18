/*
 * Declares the resume, pause and destroy callbacks a presenter must implement.
 */
package com.evtetec.datg.android.starlord.common;

public interface Lifecycle {
    interface Presenter {
        void onResume();
        void onPause();
        void onDestroy();
    }
}
