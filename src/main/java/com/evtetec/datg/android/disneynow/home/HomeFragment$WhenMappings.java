package com.evtetec.datg.android.disneynow.home;

import com.evtetec.datg.android.starlord.permissions.Permissions;

// Maps permission type ordinals to the branches of HomeFragment's permissions switch.
public final class HomeFragment$WhenMappings {

    /**
     * Unlisted permission types stay 0 and take the switch's default branch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[Permissions.PermissionsType.values().length];

    static {
        // EXTERNAL_STORAGE is case 1 and CAMERA_AND_MIC is case 2; these numbers must match the
        // branches in HomeFragment.
        $EnumSwitchMapping$0[Permissions.PermissionsType.EXTERNAL_STORAGE.ordinal()] = 1;
        $EnumSwitchMapping$0[Permissions.PermissionsType.CAMERA_AND_MIC.ordinal()] = 2;
    }
}
