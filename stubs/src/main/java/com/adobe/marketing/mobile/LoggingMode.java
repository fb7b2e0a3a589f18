// Stand-in for the Adobe Experience Platform log levels (not served by any registry).
package com.adobe.marketing.mobile;

public enum LoggingMode {
    DEBUG
}
