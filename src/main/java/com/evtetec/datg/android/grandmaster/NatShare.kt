/*
 * Exposes media helpers to Unity: pulling one video frame as raw pixels, writing PNG bytes or a
 * video file into the shared MediaStore collections, and opening the system share chooser for
 * images, files or text. The save and share-image paths use the same sequence: insert a MediaStore
 * row, stream bytes to the returned URI, then either broadcast a media-scan intent or start a
 * chooser. Chooser launches go through UnityPlayer.currentActivity with a request code per kind,
 * so results return to that activity.
 */
package com.evtetec.datg.android.grandmaster

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import com.evtetec.datg.groot.Groot
import com.unity3d.player.UnityPlayer

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Calendar

class NatShare(private val context: Context) {

    private val TAG  = "GrandmasterNatShare"

    /**
     * Request codes for startActivityForResult, one per share kind, so the activity's result
     * callback can tell which chooser returned.
     */
    private val ACTIVITY_SHARE_TEXT = 41
    private val ACTIVITY_SHARE_IMAGE = 42
    private val ACTIVITY_SHARE_MEDIA = 43

    /**
     * Returns a local Thumbnail type as Any. An empty Thumbnail (width 0, so isLoaded is false)
     * means no frame was found. Exceptions from setDataSource or the frame fetch propagate after
     * the retriever is released.
     */
    @Throws(IOException::class)
    fun getThumbnail(filepath : String, secondOffset: Float): Any {
        class Thumbnail {
            var width : Int = 0
            var height : Int = 0
            var pixelBuffer : ByteBuffer? = null

            val isLoaded : Boolean
                get() = width > 0
        }

        val metadataRetriever = MediaMetadataRetriever()
        val frame = try {
            metadataRetriever.setDataSource(filepath)
            // The offset arrives in seconds and the retriever takes microseconds, so 1.5 s becomes
            // 1,500,000 µs; toLong drops any fraction.
            val usecOffset = secondOffset * 1_000_000F
            metadataRetriever.getFrameAtTime(usecOffset.toLong())
        } finally {
            // The retriever is released before the null check so it is freed on both paths,
            // including when setDataSource or the frame fetch throws.
            metadataRetriever.release()
        }
        if (frame == null) {
            return Thumbnail()
        }

        // Flip the frame vertically
        val matrix = Matrix()
        // Scaling y by -1 around the frame's vertical center mirrors it top-to-bottom in place, so
        // row 0 becomes the last row and the size is unchanged.
        matrix.postScale(1f, -1f, frame.width / 2f, frame.height / 2f)
        val bitmap = Bitmap.createBitmap(frame, 0, 0, frame.width, frame.height, matrix, true)
        // The flipped bitmap is a separate copy, so the source frame can be recycled.
        frame.recycle()

        val thumbnail = Thumbnail()
        thumbnail.width = bitmap.width
        thumbnail.height = bitmap.height
        // The buffer is sized to the bitmap's full byte count, e.g. 921,600 bytes for a 640x360
        // ARGB_8888 frame; copyPixelsToBuffer leaves its position at the end, so a reader must
        // rewind it.
        thumbnail.pixelBuffer = ByteBuffer.allocate(bitmap.byteCount)
        bitmap.copyPixelsToBuffer(thumbnail.pixelBuffer!!)
        bitmap.recycle()

        return thumbnail
    }

    fun saveImageToCameraRoll(data: ByteArray, title: String): Boolean {
        // The display name is built from the current time's Date string, which has one-second
        // resolution.
        val name = "DNC_" + Calendar.getInstance().time
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        }
        // ok becomes true whenever insert returned a URI and no IOException was thrown; other
        // exception types are not caught here.
        var ok = false
        try {
            val imageUri = resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            imageUri?.let { resolver.openOutputStream(it) }?.use {
                it.write(data)
                it.flush()
            }
            imageUri?.let {
                Groot.debug(TAG, "saveImage: $name has been saved to ${it.path}")
                ok = true
                val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                scanIntent.data = it
                UnityPlayer.currentActivity.sendBroadcast(scanIntent)
            }
        } catch (ex: IOException) {
            Groot.error(
                TAG,
                "saveImage: file $name could not be saved ($ex)"
            )
        }
        return ok
    }

    fun saveMediaToCameraRoll(filepath : String, title: String, toast : Boolean): Boolean {
        // A missing file returns false before anything is inserted into MediaStore.
        val file = File(filepath)
        if (!file.exists()) {
            return false
        }

        // The file name without its extension becomes the display name, and the MIME type is
        // video/mp4 whatever the extension.
        val fileTitle = file.nameWithoutExtension
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileTitle)
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        }
        var ok = false
        try {
            val videoUri = resolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            videoUri?.let { resolver.openOutputStream(it) }?.use {
                // The whole file is read into memory and written in one call.
                it.write(file.readBytes())
                it.flush()
            }
            videoUri?.let {
                Groot.debug(TAG, "saveImage: $fileTitle has been saved to ${it.path}")
                ok = true
                val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                scanIntent.data = it
                UnityPlayer.currentActivity.sendBroadcast(scanIntent)
            }
        } catch (ex: IOException) {
            Groot.error(
                TAG,
                "saveImage: file $fileTitle could not be saved ($ex)"
            )
        }
        return ok
    }

    fun shareImage(data: ByteArray): Boolean {
        val name = "DNC_" + Calendar.getInstance().time
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png") }
        // Returns true only from inside the let, after the chooser starts; a null URI from insert
        // or an IOException falls through to false.
        try {

            val imageUri = resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )

            imageUri?.let { resolver.openOutputStream(it) }?.use {
                it.write(data)
                it.flush()
            }
            imageUri?.let {
                Groot.debug(TAG, "saveImage: $name has been saved to ${it.path}")
                // The grant flag lets the app picked in the chooser read the content URI without
                // its own storage access.
                val shareIntent = Intent()
                    .setAction(Intent.ACTION_SEND)
                    .setType("image/png")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .putExtra(Intent.EXTRA_STREAM, it)
                UnityPlayer.currentActivity.startActivityForResult(
                    Intent.createChooser(shareIntent, "Share"),
                    ACTIVITY_SHARE_IMAGE
                )
                return true
            }
        } catch (ex: IOException) {
            Groot.error(
                TAG,
                "saveImage: file $name could not be saved ($ex)"
            )
        }
        return false
    }

    fun shareMedia(filepath : String): Boolean {
        val file = File(filepath)
        if (!file.exists()) {
            return false
        }
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(filepath)
        val mimeType = if (fileExtension != null) MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) else "*/*"
        val attachmentUri = Uri.fromFile(file)
        val shareIntent = Intent()
            .setAction(Intent.ACTION_SEND)
            .setType(mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .putExtra(Intent.EXTRA_STREAM, attachmentUri)
        UnityPlayer.currentActivity.startActivityForResult(
            Intent.createChooser(shareIntent, "Share"),
            ACTIVITY_SHARE_MEDIA
        )
        // true means the chooser was launched, not that anything was shared.
        return true
    }

    fun shareText(text: String): Boolean {
        val shareIntent = Intent()
            .setAction(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        UnityPlayer.currentActivity.startActivityForResult(
            Intent.createChooser(shareIntent, "Share"),
            ACTIVITY_SHARE_TEXT
        )
        return true
    }

}
