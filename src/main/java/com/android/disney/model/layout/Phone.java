/*
 * Sets the phone layout measurements by assigning a Size pair to each inherited field in the
 * constructor, grouped by menu, tiles, header, show screens, the select dialog, and the web and
 * game views. Assignments run top to bottom, so where a field is set twice the later pair is the
 * one the object keeps.
 */
package com.android.disney.model.layout;

public class Phone extends PhoneBase
{
    public Phone()
    {
        this.menuItemSize = new Size(.7,.12);
        this.menuThumbSize = new Size(.23,.23);
        this.menuBGSize = new Size(.8,1);
        this.logoSize = new Size(.384,.160);
        // The main logo is the regular logo scaled by 0.9 on both numbers: 0.384 × 0.9 = 0.3456
        // and 0.160 × 0.9 = 0.144.
        this.mainLogoSize = new Size(.3456,.144);
        this.logoPadding = new Size(0.015,0.026);
        this.menuPadding = new Size(.05,.16);
        this.menuIconPadding = new Size(.05,0);
        this.mvpdLogoPadding = new Size(0.04,0.035);
        this.smallTile = new Size(.45,.255);
        this.tilePadding = new Size(.094,0.017);
        this.tileGroupPadding = new Size(.03,0.017);
        // Both tile view paddings use -1 as the second number, unlike the other paddings in this
        // layout.
        this.tileViewPadding = new Size(0,-1);
        this.tileViewPaddingNonHome = new Size(0,-1);
        this.longTile = new Size(.938,.275);
        this.bigTile = new Size(.938,.528);
        this.mvpdLogo = new Size(.25,.06);
        // headerBar's first number is 1, the largest value in this layout, shared only with the
        // second numbers of menuBGSize and menuExpandedPanel.
        this.headerBar = new Size(1, .155);
        
        this.toggleMenuPadding = new Size(0.034, 0);
        this.menuBGPadding = new Size(0,.55);
        this.toggleBtnSize = new Size(.16, 0.088);
        
        
        this.menuItemTxtMargin = new Size(-0.02, 0.04);
        
        this.menuExpandedPanel = new Size(0.877, 1);
        
        this.logo_HMEP = new Size(0.238, 0.006);
        this.iconTitle = new Size(0.158, 0.009);
        this.titlePadding = new Size(0.025,0);
        this.iconTitlePadding = new Size(0.102, 0.021);
        
        this.showTilePading = new Size(0.03,0.015);
        this.showTile = new Size(.936,.275);
        
        this.videoBtnPadding = new Size(0.0326, 0.057);
        this.videoBtn = new Size(.1, .17);
        this.showTimePadding = new Size(0.0326, 0.047);
        this.showTtlPadding = new Size(0.0326, 0.094);
        this.categoryTtlPadding = new Size(0.03, 0);
        
        this.selectDialogBox = new Size(0.647, 0.489);
        this.selectTitlePadding = new Size(0,0.0727);
        this.selectDialogPadding = new Size(0.046, 0);
        this.providerPadding = new Size(0,0.07);
        this.arrow = new Size(0.038,0.0221);
        this.gameIcon = new Size(0.116,0.08);
        this.gameTxtPadding = new Size(0.016,0.023);
        
        this.helpMain = new Size(0.5036,0.880);   
        this.webClosePadding = new Size(0.05,0);
        this.webLogo = new Size(0.21,0.09);
        this.webBtn = new Size(0.06,0.06);
        this.webBtnPadding = new Size(0.05,0);
        this.rfrsPadding = new Size(0.1, 0);
        // gameIcon and, two lines below, gameTxtPadding were already assigned above; these later
        // pairs replace those values.
        this.gameIcon = new Size(0.022,0.05);
        this.gameIconSize = new Size(0.085,0.085);
        this.gameTxtPadding = new Size(0.132,0.009);
    }
}
