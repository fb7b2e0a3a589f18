// Stand-in for the Adobe Experience Platform Lifecycle extension (not served by any registry): a plain
// stand-in whose registration does nothing.
package com.adobe.marketing.mobile;

public final class Lifecycle {

    private Lifecycle() {
    }

    public static void registerExtension() {
    }
}
