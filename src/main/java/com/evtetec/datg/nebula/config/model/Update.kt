/*
 * Immutable pair of flags saying whether an update is optional or required.
 */
package com.evtetec.datg.nebula.config.model

data class Update(val optional: Boolean, val required: Boolean)
