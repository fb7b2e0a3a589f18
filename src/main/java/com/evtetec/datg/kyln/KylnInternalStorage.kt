/*
 * Does the same JSON map storage as the external-file variant, but in a private file named by name
 * inside the app's files directory, read and written through the Context file streams. Every call
 * reads the whole map through readContent. put and remove rewrite the file whole under the write
 * lock, and unparseable content resets the file and reads as empty.
 */
package com.evtetec.datg.kyln

import android.content.Context
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.locks.ReentrantReadWriteLock

@Instrumented
class KylnInternalStorage(var name: String, var context: Context) : KylnStorage {

    private val gson = GsonBuilder().setLenient().create()

    private val lock: ReentrantReadWriteLock = ReentrantReadWriteLock()
    init {
        createFile()
    }

    private fun createFile() {
        val file = File(context.filesDir, name)
        if (file.exists().not()) {
            file.createNewFile()
        }
    }

    private fun readContent(): MutableMap<String, String> {
        lock.readLock().lock()

        val contentString = try {
            context.openFileInput(name).use { inputStream ->
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))

                val content = StringBuilder()

                var line = bufferedReader.readLine()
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
                gson.fromJson(
                    contentString,
                    MutableMap::class.java
                ) as MutableMap<String, String>
            } catch (e: Exception) {
                // Unreadable content: start over with an empty store
                this.reset()
                mutableMapOf()
            }
        } else mutableMapOf()
    }

    private fun writeContent(content: String) {
        lock.writeLock().lock()

        // MODE_PRIVATE replaces the file rather than appending to it, so the map written here
        // becomes the file's whole new content.
        val outputStream = context.openFileOutput(name, Context.MODE_PRIVATE)
        outputStream.write(content.toByteArray())
        outputStream.close()

        lock.writeLock().unlock()
    }

    override fun <T> get(key: String, classOfT: Class<T>): T? {
        val json = readContent().get(key)
        // A missing key and a blank stored string both give null without calling Gson.
        return if (json.isNullOrBlank().not()) {
            gson.fromJson(json, classOfT)
        } else {
            null
        }
    }

    override fun put(key: String, value: Any) {
        lock.writeLock().lock()
        try {
            val json = readContent()
            // The value is encoded on its own and stored as a string, so put("n", 5) leaves the
            // file as {"n":"5"}, and get later decodes "5" with the caller's class.
            json[key] = gson.toJson(value)
            writeContent(gson.toJson(json))
        } finally {
            lock.writeLock().unlock()
        }
    }

    override fun remove(key: String) {
        lock.writeLock().lock()
        try {
            val json = readContent()
            json.remove(key)
            writeContent(gson.toJson(json))
        } finally {
            lock.writeLock().unlock()
        }
    }

    override fun reset(): Boolean {
        // The file is deleted and then created empty again, so later reads find blank content and
        // return an empty map. The result reports only whether the delete succeeded.
        val cleared = clear()
        createFile()
        return cleared
    }

    override fun size(): Int {
        return readContent().size
    }

    override fun clear(): Boolean {
        return context.deleteFile(name)
    }
}
