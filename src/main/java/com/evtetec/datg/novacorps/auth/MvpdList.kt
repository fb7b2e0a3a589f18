package com.evtetec.datg.novacorps.auth

import com.adobe.adobepass.accessenabler.models.Mvpd

/**
 * Represents a list of [Mvpd] as an [AccessEnablerResult].
 */
data class MvpdList(val mvpdList: ArrayList<Mvpd>) : AccessEnablerResult()
