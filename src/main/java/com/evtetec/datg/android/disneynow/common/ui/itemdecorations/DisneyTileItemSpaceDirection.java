/*
 * Lists the four tile sides in clockwise order, plus NONE as an opt-out.
 */
package com.evtetec.datg.android.disneynow.common.ui.itemdecorations;

public enum DisneyTileItemSpaceDirection {
    TOP, RIGHT, BOTTOM, LEFT, NONE
}
