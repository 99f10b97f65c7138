/*
 * Downloads an image from a URL and saves it as a JPEG in the shared Pictures collection.
 * downloadImage is the entry point. On API 29 and up it saves through MediaStore. Below that it
 * writes a file directly once write permission is granted, and otherwise requests the permission
 * and remembers the URL for the launcher callback to retry. Both save paths fetch and decode on an
 * IO coroutine, name the image from the current time and compress it at quality 90, and they only
 * print IOExceptions.
 */
package com.soldenor.core

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.soldenor.android.MainActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ImageDownloadManager(private val activity: MainActivity) {

    // Image waiting for the storage permission to be granted
    private var pendingImageUrl: String? = null


    /**
     * Registered at construction because activity result launchers must be registered before the
     * activity is started; on a grant, the remembered URL goes back through downloadImage, which
     * now passes the permission check.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true) {
            pendingImageUrl?.let { downloadImage(it) }
        }
    }


    fun downloadImage(imageUrl: String) {
        // From API 29 on, the permission check is skipped, because inserting into MediaStore's own
        // image collection needs no storage permission; below that only the runtime grant decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                downloadImageAndroid10Plus(imageUrl)
            } else {
                downloadImageLegacy(imageUrl)
            }
        } else {

            permissionLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            // Kept for the launcher callback to replay; after a denial the URL stays stored and
            // nothing is downloaded.
            pendingImageUrl = imageUrl
        }
    }

    private fun downloadImageAndroid10Plus(imageUrl: String) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // use closes the network stream after decoding; decodeStream returns null for
                // undecodable data, and then nothing is saved.
                val bitmap = URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
                if (bitmap != null) {
                    saveToMediaStore(bitmap, generateFileName())
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun downloadImageLegacy(imageUrl: String) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val bitmap = URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
                if (bitmap != null) {
                    saveToFile(bitmap, generateFileName())
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun generateFileName(): String {
        // Precision is one second, so two downloads within the same second get the same base name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return "IMG_$timeStamp"
    }

    private fun saveToMediaStore(bitmap: Bitmap, imageFileName: String) {
        val resolver = activity.contentResolver
        val contentValues = android.content.ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$imageFileName.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // IS_PENDING 1 hides the new row from other apps until the bytes are written; it
                // is reset to 0 below.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }

        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        if (uri != null) {
            try {
                resolver.openOutputStream(uri)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    resolver.update(uri, contentValues, null, null)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // Removes the partly written row so no broken entry stays in the collection.
                resolver.delete(uri, null, null)
            }
        }
    }

    private fun saveToFile(bitmap: Bitmap, imageFileName: String) {
        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        var imageFile = File(storageDir, "$imageFileName.jpg")
        try {
            var suffix = 1
            // createNewFile returns false when the name is taken, so numbered names are tried in
            // turn: IMG_x.jpg, then IMG_x_1.jpg, then IMG_x_2.jpg, until one is created.
            while (!imageFile.createNewFile()) {
                imageFile = File(storageDir, "${imageFileName}_${suffix++}.jpg")
            }
            FileOutputStream(imageFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            }

            // Asks the media scanner to index the new file so gallery apps can list it.
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            mediaScanIntent.data = Uri.fromFile(imageFile)
            activity.sendBroadcast(mediaScanIntent)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
