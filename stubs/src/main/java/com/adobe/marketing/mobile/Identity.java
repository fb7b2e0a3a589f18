// Stand-in for the Adobe Experience Platform Identity extension (not served by any registry): a plain
// stand-in whose registration does nothing.
package com.adobe.marketing.mobile;

public final class Identity {

    private Identity() {
    }

    public static void registerExtension() {
    }
}
