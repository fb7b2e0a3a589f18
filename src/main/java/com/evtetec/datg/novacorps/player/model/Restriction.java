/*
 * Enumerates restrictions; MIRRORING is its only constant.
 */
package com.evtetec.datg.novacorps.player.model;

public enum Restriction {
    MIRRORING
}
