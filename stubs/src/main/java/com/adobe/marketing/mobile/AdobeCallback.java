// Stand-in for the Adobe Experience Platform callback type (not served by any registry).
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
