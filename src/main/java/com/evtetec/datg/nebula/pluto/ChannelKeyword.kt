package com.evtetec.datg.nebula.pluto

/**
 * Keywords of a FAST channel that tell which brand it carries; a channel lists them by [id], the
 * constant's name in lower case.
 */
enum class ChannelKeyword {
    NATGEO_FAST,
    ABC_FAST,
    ABCNEWS_FAST,
    FREEFORM_FAST,
    NATGEOWILD_FAST,
    FX_FAST,
    FXX_FAST,
    FXM_FAST,
    OTV_LIVE,
    ESPN_FAST,
    HULU_FAST,
    DISNEYPLUS_FAST;

    val id: String
        get() = name.lowercase()
}
