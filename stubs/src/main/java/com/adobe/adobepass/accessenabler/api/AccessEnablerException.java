// Stand-in for the Adobe Pass AccessEnabler SDK (not served by any registry): the error its set-up may throw.
package com.adobe.adobepass.accessenabler.api;

public class AccessEnablerException extends Exception {
    public AccessEnablerException(String message) {
        super(message);
    }
}
