/*
 * Handles an activity result in one of two ways chosen by kind. For kind 0 the result is a content
 * Uri: the callback takes a persistable read grant on it, reads its display name and size from the
 * provider, and copies its bytes into the app's files directory. It then sets that copy as the
 * activity view model's selected file. Any failure while copying shows a toast and leaves the
 * selection unchanged. For any other kind the result is a grant flag, and a refusal shows a toast.
 */
package app.actions

import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.widget.Toast

import com.soldenor.android.MainActivity

import java.io.File
import java.io.FileOutputStream

import androidx.activity.result.ActivityResultCallback

/**
 * kind 0 expects a Uri result, and any other value expects a Boolean result.
 */
class UriImportCallback(@JvmField val activity: MainActivity, @JvmField val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(param: Any?) {
        when (this.kind) {
            0 -> {
                // A null result leaves the grant, the files directory and the selection untouched.
                val uri = param as Uri?
                if (uri != null) {
                    activity.getContentResolver()!!
                        .takePersistableUriPermission(
                            uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    // The name and size are read from the first row of the provider's metadata
                    // query.
                    val cursor = activity.getContentResolver()!!
                        .query(uri, null, null, null, null)!!
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    cursor.moveToFirst()

                    val name = cursor.getString(nameIndex)
                    val size = java.lang.Long.toString(cursor.getLong(sizeIndex))
                    cursor.close()

                    // Only the last path segment of the provider's display name is used.
                    val file = File(activity.getFilesDir(), File(name).getName())
                    try {
                        val inputStream = activity.getContentResolver()!!
                            .openInputStream(uri)
                        inputStream.use {
                            val outputStream = FileOutputStream(file)
                            outputStream.use {
                                var read = 0
                                val bufferSize = 1048576
                                // read() into an empty buffer never reaches -1, so the buffer is never sized 0.
                                val buffer = inputStream?.available()?.let {
                                    // Example: available() of 4,096 gives a 4,096-byte buffer,
                                    // 5,000,000 is capped at 1,048,576, and 0 falls back to
                                    // 1,048,576.
                                    ByteArray(minOf(it, bufferSize).takeIf { length -> length > 0 } ?: bufferSize)
                                }
                                while (true) {
                                    val count = inputStream?.read(buffer)
                                    if (count != null) {
                                        read = count
                                    }
                                    // read keeps the latest count, and end of stream (-1) ends the
                                    // loop before anything is written for it.
                                    if (count == -1) {
                                        break
                                    }
                                    outputStream.write(buffer, 0, read)
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                        // Opening and copying errors are caught here, and the return skips the
                        // selection update below.
                        Toast.makeText(
                            activity, "Could not import the selected file",
                            Toast.LENGTH_LONG
                        )
                            .show()
                        return
                    }

                    val path = file.getPath()
                    if (path != null) {
                        val filePath = File(path)
                        // The copied file becomes the single selected file.
                        activity.appInfoViewModel.selectedFiles.value = listOf(filePath.path)
                    }
                }
            }

            else -> {
                // The result must be non-null; false means the notification permission was
                // refused.
                if (!(param as Boolean?)!!) {
                    Toast.makeText(
                        activity, "Please grant Notification permission from App Settings",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        }
    }
}
