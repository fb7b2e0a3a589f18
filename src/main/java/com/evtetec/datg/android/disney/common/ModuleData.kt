/*
 * Wraps a layout module with a mutable theme color and optional tile limit.
 */
package com.evtetec.datg.android.disney.common

import com.evtetec.datg.nebula.pluto.model.module.LayoutModule

data class ModuleData(val layoutModule: LayoutModule, var themeColor: Int, val tileLimit : Int? = null, val modulePosition: Int ?= null)
