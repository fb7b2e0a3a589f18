package com.evtetec.datg.groot.nielsen

import android.content.Context
import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.GrootConfiguration
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.Writer

/**
 * Fields other than collectionType and dma are fixed for the object's life, so only those two can
 * change through reconfigure.
 */
class NielsenConfiguration(
    val context: Context,
    val appId: String,
    val appName: String,
    val appVersion: String,
    collectionType: NielsenCollectionType,
    val enableNielsenSdkDebugLogs: Boolean = false,
    dma: String,
    val latitude: String? = null,
    val longitude: String? = null,
    val zipCode: String? = null,
    val usPrivacy: Boolean? = null
) : GrootConfiguration(
    LogLevel.NIELSEN
) {

    var collectionType: NielsenCollectionType = collectionType
        private set

    var dma: String = dma
        private set

    /**
     * Reconfigure the Nielsen SDK. If nothing has changed, Nielsen SDK will not re-load.
     */
    fun reconfigure(
        collectionType: NielsenCollectionType = this.collectionType,
        dma: String = this.dma
    ) {
        // Only a changed collection type or DMA triggers a reload, so repeated calls with the same
        // values keep the current SDK instance.
        if (this.collectionType != collectionType || this.dma != dma) {
            this.collectionType = collectionType
            this.dma = dma
            // Reload builds a fresh SDK instance from every field, carrying the opt-out status
            // over.
            Nielsen.load(this)
        }
    }

    override fun configure() {
        Nielsen.load(this)
    }

    override fun createFormatters(): List<Formatter> = emptyList()
    override fun createWriters(): List<Writer> = listOf(NielsenWriter())

    enum class NielsenCollectionType(val value: String) {
        /**
         * Production collection for DTVR applications
         */
        PRODUCTION_DTVR("us"),

        /**
         * Production collection for Digital Audio applications
         */
        PRODUCTION_DIGITAL_AUDIO("drm"),

        /**
         * Production collection for DCR applications
         */
        PRODUCTION_DCR("dcr"),

        /**
         * Development collection for DTVR and Digital Audio applications
         */
        DEVELOPMENT_DTVRDIGITAL_AUDIO("uat-cert"),

        /**
         * Development collection for DCR applications
         */
        DEVELOPMENT_DCR("dcr-cert")
    }
}
