package com.evtetec.dtci.android.dnow.rewards.dailysurprise

/** The daily surprise on tablets and Kindle devices, held in landscape by its manifest entry. */
class LandscapeDailySurpriseActivity : DailySurpriseActivity()
