/*
 * Four sides of a tile, plus NONE for no side.
 */
package com.evtetec.datg.android.disney.common.ui.itemdecorations;

public enum DisneyTileItemSpaceDirection {
    TOP, RIGHT, BOTTOM, LEFT, NONE;
}
