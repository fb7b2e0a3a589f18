package com.evtetec.datg.groot.kochava;

/**
 * Callback to receive attribution response
 *
 * @param attributionResponse [KochavaAttributionResponse]
 */
public interface KochavaAttributionListener {
    /**
     * Called with the parsed attribution result for the install.
     */
    void onAttributionReceived(KochavaAttributionResponse attributionResponse);
}
