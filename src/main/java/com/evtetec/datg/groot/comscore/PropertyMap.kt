package com.evtetec.datg.groot.comscore

/**
 * The labels of a comScore event; the writer adds c2 and c4 to them in place.
 */
typealias PropertyMap = MutableMap<String, Any?>
