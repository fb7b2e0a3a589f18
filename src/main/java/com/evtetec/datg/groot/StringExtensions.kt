package com.evtetec.datg.groot

/**
 * Remove '{','}' characters from swid value.
 *
 * @return swid string value with characters '{' and '}' removed.
 */
fun String.formatSwId(): String {
   // Every brace is removed wherever it appears, so "{ab}" becomes "ab".
   return replace("[{}]".toRegex(), "")
}
