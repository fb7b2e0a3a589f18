package com.evtetec.datg.groot.telemetry

import android.content.Context
import com.evtetec.datg.groot.Groot
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.UUID
import kotlin.text.Charsets

internal class TelemetryInternalStorage
/**
 * @param limit The maximum number of events that will be retrieved for each call to
 * retrievePendingEvents. Good for defining a number of events your application can process in a
 * reasonable amount of time.
 */
    (
    val context: Context,
    internal val limit: Int
) {

    companion object {
        const val HIGH_PRIORITY_DIRECTORY = "telemetry_high"
        const val LOW_PRIORITY_DIRECTORY = "telemetry_low"
    }

    private val gson: Gson = GsonBuilder().create()

    private val highPriorityBucket: File by lazy {
        context.getDir(HIGH_PRIORITY_DIRECTORY, Context.MODE_PRIVATE)
    }

    private val lowPriorityBucket: File by lazy {
        context.getDir(LOW_PRIORITY_DIRECTORY, Context.MODE_PRIVATE)
    }

    fun add(event: TelemetryEvent) {
        val saveToDirectory = when (event.priority) {
            TelemetryEvent.Priority.HIGH -> highPriorityBucket
            TelemetryEvent.Priority.LOW -> lowPriorityBucket
        }

        val uuid: String = UUID.randomUUID().toString()
        // Each event is written to its own file named by a random UUID.
        val path = File(saveToDirectory, uuid)  // Assumption - UUID will never collide
        val data = TelemetryFileData(path.absolutePath, event.name, event.properties)
        val jsonEvent = gson.toJson(data)
        path.writeText(jsonEvent)
    }

    // High priority files fill the batch first; low priority files only take what is left of
    // limit. With limit 50 and 30 high files, up to 20 low files are read.
    fun retrievePendingEvents(): List<TelemetryFileData> {
        val pendingEvents = mutableListOf<TelemetryFileData>()

        // first, read in any high priority events.
        pendingEvents.addAll(getFilesInPath(highPriorityBucket, limit))

        // if we have the capacity, read low priority events
        val remainder = limit - pendingEvents.size
        if (remainder > 0) {
            pendingEvents.addAll(getFilesInPath(lowPriorityBucket, remainder))
        }

        return pendingEvents
    }

    // Deletes by path, so callers pass fullPath from the retrieved TelemetryFileData once events
    // are sent.
    fun remove(paths: List<String>) {
        paths.forEach { path ->
            File(path).delete()
        }
    }

    // True when either bucket holds at least one file, including files that may later fail to
    // parse.
    fun hasPendingFiles(): Boolean =
        highPriorityBucket.list().any() ||
                lowPriorityBucket.list().any()

    internal fun clearStorage() {
        highPriorityBucket.listFiles().forEach { file -> file.delete() }
        lowPriorityBucket.listFiles().forEach { file -> file.delete() }
    }

    private fun getFilesInPath(
        directory: File,
        limit: Int
    ): List<TelemetryFileData> {
        val data = mutableListOf<TelemetryFileData>()

        // limit the files in the directory to 'limit' number of files.
        val fileList = directory.listFiles().take(limit)
        fileList.forEach { file ->
            val fileData = try {
                InputStreamReader(FileInputStream(file), Charsets.UTF_8).use { reader ->
                    gson.fromJson<TelemetryFileData>(reader, TelemetryFileData::class.java)
                }
            } catch (e: JsonParseException) {
                null
            }

            // A file that yields null is deleted so it is not read again on later calls.
            if (fileData == null) {
                file.delete()
                Groot.error("TelemetryInternalStorage", "Failed to deserialize file from storage.")
            }

            fileData?.also {
                data.add(fileData)
            }
        }

        return data
    }

}
