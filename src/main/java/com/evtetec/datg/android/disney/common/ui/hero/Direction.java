/*
 * Three constants: right, left, and idle for neither direction.
 */
package com.evtetec.datg.android.disney.common.ui.hero;

public enum Direction {
    RIGHT, LEFT, IDLE
}
