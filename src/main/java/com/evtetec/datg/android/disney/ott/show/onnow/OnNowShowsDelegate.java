package com.evtetec.datg.android.disney.ott.show.onnow;

import com.evtetec.datg.nebula.pluto.model.Link;
import com.evtetec.datg.nebula.pluto.model.LiveTile;
import com.evtetec.datg.nebula.pluto.model.module.TileGroup;

import io.reactivex.Observable;

/**
 * Delegate over onNow shows fragment tile click interaction
 */

public interface OnNowShowsDelegate {
    /**
     * The return type is only bounded by Observable, so callers cannot rely on a more specific element
     * type.
     */
    Observable<? extends Object> goToLink(String id, Link link,
                                   LiveTile tile, TileGroup tileGroup, int position);

    boolean isUserAuthenticated();
}
