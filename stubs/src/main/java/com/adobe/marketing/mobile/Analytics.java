// Stand-in for the Adobe Experience Platform Analytics extension (not served by any registry): a plain
// stand-in whose registration does nothing.
package com.adobe.marketing.mobile;

public final class Analytics {

    private Analytics() {
    }

    public static void registerExtension() {
    }
}
