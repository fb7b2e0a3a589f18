package com.evtetec.datg.android.disneynow.game;

import com.evtetec.datg.nebula.pluto.model.Game;

// Maps orientation ordinals to the branches of GamePlayerActivity's orientation switch.
public final class GamePlayerActivity$WhenMappings {

    /**
     * Array length follows the enum's size, so adding constants needs no edit here; unmapped
     * ordinals stay 0 and hit the default branch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[Game.Orientation.values().length];

    static {
        // PORTRAIT gets case 1; every other orientation reads 0.
        $EnumSwitchMapping$0[Game.Orientation.PORTRAIT.ordinal()] = 1;
    }
}
