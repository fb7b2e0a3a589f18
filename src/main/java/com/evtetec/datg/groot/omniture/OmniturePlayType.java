/*
 * Six play-type labels whose getValue() can differ from the constant name, for example GENERAL
 * yields "general click" and MID_CARD_CLICK yields "mid card click".
 */
package com.evtetec.datg.groot.omniture;

public enum OmniturePlayType {
    AUTO("auto"),
    CONTINUOUS("continuous"),
    MID_CARD_CLICK("mid card click"),
    END_CARD_CLICK("end card click"),
    GENERAL("general click"),
    DEEPLINK("deeplink");

    private final String value;

    OmniturePlayType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
