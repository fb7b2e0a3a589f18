/*
 * Insertion-ordered property map that can be created empty or as a copy of an existing map.
 */
package com.evtetec.datg.groot

class EventProperties : LinkedHashMap<String, Any?> {

    constructor() : super()

    constructor(map: Map<String, Any?>) : super(map)

}
