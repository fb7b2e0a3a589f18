/*
 * Five play types, each mapped one-to-one by toOmniture onto the OmniturePlayType constant of the
 * same name.
 */
package com.evtetec.datg.android.starlord.common.ui.player;

import com.evtetec.datg.groot.omniture.OmniturePlayType;

import kotlin.NoWhenBranchMatchedException;

public enum PlayType {

    GENERAL,

    CONTINUOUS,

    END_CARD_CLICK,

    DEEPLINK,

    AUTO;

    public final OmniturePlayType toOmniture() {
        switch (this) {
            case GENERAL:
                return OmniturePlayType.GENERAL;
            case CONTINUOUS:
                return OmniturePlayType.CONTINUOUS;
            case END_CARD_CLICK:
                return OmniturePlayType.END_CARD_CLICK;
            case DEEPLINK:
                return OmniturePlayType.DEEPLINK;
            case AUTO:
                return OmniturePlayType.AUTO;
            // Unreachable while every constant has a case. A new constant added without a case
            // would throw NoWhenBranchMatchedException here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
