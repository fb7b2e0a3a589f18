// Stand-in for the Adobe Pass AccessEnabler SDK (not served by any registry): a TV provider.
package com.adobe.adobepass.accessenabler.models;

import java.io.Serializable;

public class Mvpd implements Serializable {
    private String id;
    private String displayName;

    public Mvpd() {
    }

    /** The app passes the logo, sign-in page and flags too; the stand-in keeps what the app reads. */
    public Mvpd(String id, String displayName, String logoUrl, String authenticationUrl,
                boolean tempPass, boolean passive, boolean ssoEnabled) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
