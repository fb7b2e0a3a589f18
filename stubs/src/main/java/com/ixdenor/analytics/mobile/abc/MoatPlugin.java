// Stand-in for the Moat ad-verification SDK under its renamed package (not served by any registry): a plug-in that makes a tracker.
package com.ixdenor.analytics.mobile.abc;

public interface MoatPlugin<T> {
    T create();
}
