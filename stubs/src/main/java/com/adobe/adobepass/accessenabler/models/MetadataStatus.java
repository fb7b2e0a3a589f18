// Stand-in for the Adobe Pass AccessEnabler SDK (not served by any registry): the answer to a metadata request.
package com.adobe.adobepass.accessenabler.models;

public class MetadataStatus {
    private final Object userMetadataResult;

    public MetadataStatus(Object userMetadataResult) {
        this.userMetadataResult = userMetadataResult;
    }

    public Object getUserMetadataResult() {
        return userMetadataResult;
    }

    @Override
    public String toString() {
        return String.valueOf(userMetadataResult);
    }
}
