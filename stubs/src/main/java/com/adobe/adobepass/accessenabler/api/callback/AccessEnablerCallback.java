// Stand-in for the Adobe Pass AccessEnabler SDK (not served by any registry): the answer to an asynchronous request.
package com.adobe.adobepass.accessenabler.api.callback;

public interface AccessEnablerCallback<T> {
    void onResponse(T response);

    void onFailure(T response);
}
