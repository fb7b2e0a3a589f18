// Stand-in for the Moat ad-verification SDK under its renamed package (not served by any registry): its start options.
package com.ixdenor.analytics.mobile.abc;

public class MoatOptions {
    public boolean disableAdIdCollection;
    public boolean disableLocationServices;
    public boolean loggingEnabled;
}
