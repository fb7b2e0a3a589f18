/*
 * Keeps a flat key-value map as one JSON object in a hidden file at the root of external storage,
 * with each value held as its own JSON string. Every call rereads the whole file through
 * readContent. put and remove rewrite the whole file through writeContent under the write lock.
 * Content that fails to parse makes readContent reset the file and return an empty map.
 */
package com.evtetec.datg.kyln

import android.os.Environment
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStreamReader
import java.util.concurrent.locks.ReentrantReadWriteLock

@Instrumented
class KylnFileStorage(var name: String) : KylnStorage {

    private val gson = GsonBuilder().setLenient().create()

    private val lock: ReentrantReadWriteLock = ReentrantReadWriteLock()
    internal lateinit var file: File

    init {
        createFile()
    }

    private fun createFile() {
        // A leading dot is added only once: "prefs" becomes ".prefs", while ".prefs" is kept as
        // is. The name field itself is rewritten, so later reset calls see the dotted name.
        name = if (name.startsWith(".", true)) name else ".$name"
        file = File(Environment.getExternalStorageDirectory(), name)
        if (file.exists().not()) {
            file.createNewFile()
        }
    }

    private fun readContent(file: File): MutableMap<String, String> {
        lock.readLock().lock()

        val contentString = try {
            file.inputStream().use { inputStream: FileInputStream ->
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))

                val content = StringBuilder()

                var line = bufferedReader.readLine()
                // readLine drops line breaks, so lines are joined with nothing between them. The
                // content that put writes is a single line of JSON, so none of it is lost here.
                while (line != null) {
                    content.append(line)
                    line = bufferedReader.readLine()
                }

                content.toString()
            }
        } finally {
            lock.readLock().unlock()
        }

        return if (contentString.isNotBlank()) {
            try {
                gson.fromJson(contentString, MutableMap::class.java) as MutableMap<String, String>
            } catch (e: Exception) {
                // Unreadable content: start over with an empty store
                this.reset()
                mutableMapOf()
            }
        } else mutableMapOf()
    }

    private fun writeContent(file: File, content: String) {
        lock.writeLock().lock()

        val fileWriter = FileWriter(file)
        fileWriter.write(content)
        fileWriter.close()

        lock.writeLock().unlock()
    }

    override fun <T> get(key: String, classOfT: Class<T>): T? {
        val json = readContent(file).get(key)
        return if (json.isNullOrBlank().not()) {
            gson.fromJson(json, classOfT)
        } else {
            null
        }
    }

    override fun put(key: String, value: Any) {
        // readContent and writeContent take the read and write locks again inside this one.
        // ReentrantReadWriteLock lets the holder of the write lock take either lock, so the whole
        // read-modify-write runs as one step against other calls on this instance.
        lock.writeLock().lock()
        try {
            val json = readContent(file)
            json[key] = gson.toJson(value)
            writeContent(file, gson.toJson(json))
        } finally {
            lock.writeLock().unlock()
        }
    }

    override fun remove(key: String) {
        lock.writeLock().lock()
        try {
            val json = readContent(file)
            json.remove(key)
            writeContent(file, gson.toJson(json))
        } finally {
            lock.writeLock().unlock()
        }
    }

    override fun reset(): Boolean {
        val cleared = clear()
        createFile()
        return cleared
    }

    override fun size(): Int {
        return readContent(file).size
    }

    override fun clear(): Boolean {
        return file.delete()
    }
}
