package com.evtetec.datg.novacorps.player.event;

import com.evtetec.datg.novacorps.player.model.Media;

import g4.i_2;

/**
 * Exposes media changes as a stream typed by the i_2 class; each emitted Media is a new segment.
 */
public interface SegmentChangeService {
    i_2<Media> getSegmentChange();
}
