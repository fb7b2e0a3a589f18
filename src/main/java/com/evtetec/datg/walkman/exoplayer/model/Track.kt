/*
 * Holds three mutable indices that locate a track, each defaulting to zero.
 */
package com.evtetec.datg.walkman.exoplayer.model

internal data class Track(var groupsIndex: Int = 0, var groupIndex: Int = 0, var trackIndex: Int = 0)
