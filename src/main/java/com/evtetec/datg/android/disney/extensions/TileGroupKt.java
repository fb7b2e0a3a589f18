package com.evtetec.datg.android.disney.extensions;

import com.evtetec.datg.nebula.pluto.model.module.TileGroup;

import java.util.List;

public final class TileGroupKt {

    /**
     * A null group, or one whose descriptor list is null, counts as not hero instead of throwing.
     */
    public static final boolean isHero(TileGroup receiver) {
        if (receiver == null) return false;
        List<TileGroup.Descriptor> descriptors = receiver.getDescriptors();
        return descriptors == null ? false : descriptors.contains(TileGroup.Descriptor.HERO);
    }
}
