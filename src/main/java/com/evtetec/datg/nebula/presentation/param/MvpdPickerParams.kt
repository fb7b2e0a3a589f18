package com.evtetec.datg.nebula.presentation.param

import com.evtetec.datg.nebula.config.model.BaseParams

/**
 * Parameters of the TV provider picker request; Rocket.build adds the brand and device.
 */
class MvpdPickerParams : BaseParams() {

    override fun hasValidParams(): Boolean = true
}
