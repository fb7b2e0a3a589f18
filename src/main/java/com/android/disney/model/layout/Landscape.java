/*
 * Fills in the landscape layout measurements: the constructor assigns a new Size pair to each
 * field inherited through LandscapeBase, so a newly built Landscape holds every value with no
 * further calls. Each pair has both numbers between -1 and 1.
 */
package com.android.disney.model.layout;

public class Landscape extends LandscapeBase
{
    public Landscape()
    {
        this.menuItemSize = new Size(0.1,0.12);
        this.menuThumbSize = new Size(0.055,0.055);
        this.menuBGSize = new Size(.15,1);
        this.logoSize = new Size(.16,0.15);
        this.logoPadding = new Size(0.01,0.015);
        this.kindlelogoPadding = new Size(0.01,0.022);
        this.menuPadding = new Size(0,0.2);
        this.menuIconPadding = new Size(0.006,0.034);
        this.mvpdLogoPadding = new Size(0.012,0.01);
        this.mvpdLogo = new Size(0.08,0.07);
        this.smallTile = new Size(0.169,0.3);
        this.tilePadding = new Size(0.01,0.02);
        this.tileGroupPadding = new Size(0.01,0.03);
        this.tileShowPadding = new Size(0.04,0.1);
        this.tileGamePadding = new Size(0.15,0.1);
        // These two padding pairs are the only ones here with a negative number, -1, in the first
        // place.
        this.tileViewPadding = new Size(-1,0);
        this.tileViewPaddingNonHome = new Size(-1,0);
        this.tileSpacing = new Size(0.01,0.015);
        // The long tile's first number equals two small tiles plus one tile gap: 0.169 + 0.169 +
        // 0.01 = 0.348, and bigTile repeats that width.
        this.longTile = new Size(0.348,0.3);
        this.bigTile = new Size(0.348,0.618);
        this.helpMain = new Size(0.5036,0.980);
        this.webClosePadding = new Size(0.05,0);
        this.webLogo = new Size(0.15,0.07);
        this.webBtnPadding = new Size(0.05,0);
        this.rfrsPadding = new Size(0.1, 0);
        this.fSendButton = new Size(0.156,0.0629);
        this.gameIcon = new Size(0.039,0.045);
        this.gameTxtPadding = new Size(0.08,0.01);
        this.gameIconSize = new Size(0.035,0.035);
    }
}
