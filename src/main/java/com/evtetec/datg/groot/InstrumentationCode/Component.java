/*
 * Module components, each holding a fixed three-digit code that toString returns in place of the
 * constant name.
 */
package com.evtetec.datg.groot.InstrumentationCode;

// Identifies a single piece of a module. Make sure this is a 3 digit string
public enum Component {
    DEFAULT("000"),
    APPLICATION("001"),
    CONFIGURATION_MANAGER("002"),
    NEBULA_PLUTO("003"),
    NEBULA_PROFILE("004"),
    NEBULA_PRESENTATION("005"),
    NEBULA_GEO("006"),
    NEBULA_ENTITLEMENT("007"),
    NEBULA_AD_MODELS("008"),
    NEBULA_ADS("009"),
    NOVA_CORPS_STARTUP("010"),
    NOVA_CORPS_GEO("011"),
    NOVA_CORPS_AUTH("012"),
    NOVA_CORPS_PLAYER("013"),
    KNOWHERE("014"),
    KYLN("015"),
    WALKMAN("016"),
    GROOT("017"),
    ROCKET("018"),
    DRAX("019"),
    /**
     * Codes are not contiguous: this constant is ordinal 20 but carries code 028, so the code
     * cannot be derived from its position.
     */
    NOVA_CORPS_ONE_ID("028");
    private final String value;

    Component(String value) {
        this.value = value;
    }

    /**
     * Returning the code means concatenation prints it, for example GROOT prints 017.
     */
    @Override
    public String toString() {
        return value;
    }
}
