package com.evtetec.datg.novacorps.player.event;

import com.evtetec.datg.novacorps.player.model.Media;

import io.reactivex.Maybe;

/**
 * Exposes media changes as a stream typed by the Maybe class; each emitted Media is a new segment.
 */
public interface SegmentChangeService {
    Maybe<Media> getSegmentChange();
}
