/*
 * Reads a file's whole content as a string by memory-mapping it read-only and decoding it with the
 * platform default charset.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifest
import java.io.File
import java.io.FileInputStream
import java.nio.channels.FileChannel
import java.nio.charset.Charset

fun ThemeManifest.readFile(path: String): String? {
    return try {
        val file = File(path)
        FileInputStream(file).use { inputStream ->
            val fileChannel = inputStream.channel
            val bb = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size())
            Charset.defaultCharset().decode(bb).toString()
        }
    } catch (e: Exception) {
        // Any failure, such as a missing or unreadable file, gives null instead of throwing.
        null
    }
}
