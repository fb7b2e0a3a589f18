package com.evtetec.datg.nebula.presentation.param

import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.nebula.config.model.BaseParams

/**
 * Parameters of the distributor requests. The brand, device and affiliates fill the placeholders
 * of the service URL; the user's ISP is appended by the request.
 */
class DistributorParams : BaseParams() {

    var brandId: String? = null
    var deviceId: String? = null
    var isp: String? = null
    var affiliate: String? = null
    var operation: Operation = Operation.GET_DISTRIBUTORS

    override fun hasValidParams(): Boolean = true

    override fun getUrlMapping(): Map<String, String> = mapOf(
        "%BRANDNAME%" to (brandId ?: "-1"),
        "%DEVICEID%" to (deviceId ?: "-1"),
        "%AFFILIATE%" to (affiliate ?: "-1")
    )

    enum class Operation(val webserviceKey: String, val element: Element) {
        GET_DISTRIBUTORS("distributors", Element.DISTRIBUTORS_REQUEST),
        GET_INTERNATIONAL_DISTRIBUTORS("international-distributors", Element.INTERNATIONAL_DISTRIBUTORS_REQUEST)
    }
}
