package com.evtetec.datg.walkman.model

/**
 * The entry at the head of the text track list that turns captions off. Its language is stored
 * as the user's subtitle choice and asked for again at the next prepare.
 */
object OffTextTrack : TextTrack("Off", "off", null)
