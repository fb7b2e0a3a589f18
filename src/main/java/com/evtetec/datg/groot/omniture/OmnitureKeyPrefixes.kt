/*
 * Enumerates key prefixes, each carrying its prefix string.
 */
package com.evtetec.datg.groot.omniture

enum class OmnitureKeyPrefixes (var prefix: String) {
    GLOBAL("global"), NONE("")
}
