/*
 * Sets the portrait layout measurements: the constructor gives each field inherited through
 * PortraitBase its own Size pair, including separate Nabi variants of the tile view paddings
 * beside the plain ones. Nothing else runs, so the object is complete once constructed.
 */
package com.android.disney.model.layout;

public class Portrait extends PortraitBase
{
    public Portrait()
    {
        this.menuItemSize = new Size(.12,.1);
        this.menuThumbSize = new Size(.06,.0385);
        // The menu background pair is (1, .13), the reverse emphasis of the landscape layout's
        // (.15, 1).
        this.menuBGSize = new Size(1,.13);
        this.logoSize = new Size(.184,0.08);
        this.logoPadding = new Size(0.03,0.01);
        this.menuPadding = new Size(.034,.005);
        this.menuIconPadding = new Size(.023,.015);
        this.mvpdLogoPadding = new Size(0.03,0.01);
        this.mvpdLogo = new Size(.13,.065);
        this.smallTile = new Size(.3,.16);
        this.tilePadding = new Size(.019,0.0114);
        this.tileGroupPadding = new Size(.032,0.0114);
        this.tileViewPadding = new Size(0,-1);
        // Only tileViewPaddingNabi has a positive second number; the home, non-home and non-home
        // Nabi paddings all keep -1 there.
        this.tileViewPaddingNabi = new Size(0, 0.615);
        this.tileViewPaddingNonHome = new Size(0,-1);
        this.tileViewPaddingNonHomeNabi = new Size(0,-1);
        this.tileSpacing = new Size(0.014, 0.009);
        this.longTile = new Size(.62,.016);
        this.bigTile = new Size(.62,.347);
        this.menuItemPadding = new Size(0,0);
        
        this.helpMain = new Size(0.8954,0.8524);
        this.webClosePadding = new Size(0.05,0);
        this.webLogo = new Size(0.15,0.07);
        this.webBtnPadding = new Size(0.05,0);
        this.rfrsPadding = new Size(0.1,0);
        
        this.providerHdrPadding = new Size(0,.0729);
        this.providerTxtPadding = new Size(0.046,0.007);
        this.prover_select = new Size(0.048,0.0321);
        this.gamePagePadding = new Size(0,0.105);
        // gameIcon's pair differs from gameIconSize's (0.045, 0.045); the two are set and kept
        // separately.
        this.gameIcon = new Size(0.0445,0.0315);
        this.gameTxtPadding = new Size(0.110,0.0067);
        this.gameIconSize = new Size(0.045,0.045);
        this.slideLogoPadding = new Size(0.25, 0.071);
        this.slideActionPadding = new Size(0.25, 0.02);
    }
}
