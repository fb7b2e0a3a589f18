/*
 * Three update levels: none, optional and forced, in that order.
 */
package com.evtetec.datg.android.starlord.startup.steps;

public enum UpdateStatus {
	NONE, OPTIONAL, FORCED
}
