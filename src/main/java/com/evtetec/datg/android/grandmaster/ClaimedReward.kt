/*
 * Holds one claimed reward: its id, tokens earned and description.
 */
package com.evtetec.datg.android.grandmaster

data class ClaimedReward (
    val id: String,
    val tokensEarned: Int,
    val description: String
)
