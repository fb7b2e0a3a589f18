package com.evtetec.datg.walkman.exoplayer.players

/**
 * The position at which a player should start playing content
 */
private const val DEFAULT_START_POSITION = 0
