package com.evtetec.datg.android.disney.ott.show.onnow;

import com.evtetec.datg.nebula.pluto.model.Link;
import com.evtetec.datg.nebula.pluto.model.LiveTile;
import com.evtetec.datg.nebula.pluto.model.module.TileGroup;

import g4.o_2;

/**
 * Delegate over onNow shows fragment tile click interaction
 */

public interface OnNowShowsDelegate {
    /**
     * The return type is only bounded by o_2, so callers cannot rely on a more specific element
     * type.
     */
    o_2<? extends Object> goToLink(String id, Link link,
                                   LiveTile option1, TileGroup tileGroup, int position);

    boolean isUserAuthenticated();
}
