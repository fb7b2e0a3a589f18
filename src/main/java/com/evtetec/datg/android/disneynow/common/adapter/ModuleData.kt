/*
 * Pairs a layout module with a packed color int and an optional tile limit, which defaults to
 * null.
 */
package com.evtetec.datg.android.disneynow.common.adapter

import androidx.annotation.ColorInt
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule

data class ModuleData(
        val layoutModule: LayoutModule,
        @ColorInt val themeColor: Int,
        val tileLimit: Int? = null
)
