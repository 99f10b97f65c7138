/*
 * Standalone helpers that do not depend on each other: launching an image picker activity from a
 * prepared config, downloading an image into the device gallery, formatting numbers with dots as
 * group separators, and serializing any value to JSON with Gson.
 */
package com.soldenor.core.extensions

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.esafirm.imagepicker.features.ImagePickerActivity
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ReturnMode
import com.google.gson.Gson
import com.soldenor.R
import com.soldenor.modules.logging.data.ErrorLoggingParam
import com.soldenor.modules.logging.data.source.FireBaseLoggingDS

import dq.k0_2

import g7.b_2

import java.io.File
import java.io.OutputStream
import java.net.URL
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

import k.l_2

import kotlinx.coroutines.withContext

fun l_2.pickImage(
    context: Context,
    languageID: String,
    isMultiple: Boolean = false,
    showCamera: Boolean = true,
) {
    // The config is filled inside apply and then validated and sent inside also. Because S is
    // fixed to ReturnMode.NONE, the check passes in both single and multiple mode.
    ImagePickerConfig().apply {
        D = if (isMultiple) ImagePickerMode.MULTIPLE else ImagePickerMode.SINGLE
        V = languageID
        S = ReturnMode.NONE
        J = R.style.stylePickerToolbar
        K = true
        L = showCamera
        M = showCamera
        H = -1
        E = context.getString(R.string.app_name)
        F = context.getString(R.string.tap_to_select)
        G = context.getString(R.string.done)
        I = 25
        O = true
    }.also {
        check(it.D == ImagePickerMode.SINGLE || (it.S != ReturnMode.GALLERY_ONLY && it.S != ReturnMode.ALL)) {
            "ReturnMode.GALLERY_ONLY and ReturnMode.ALL is only applicable in Single Mode!"
        }
        // E supplies the launching context, F is the activity result launcher
        val intent = Intent(E.invoke(), ImagePickerActivity::class.java)
        it.V?.let { language -> b_2.b = language }
        // The whole config object travels to ImagePickerActivity as a single intent extra under
        // the key "ImagePickerConfig".
        intent.putExtra("ImagePickerConfig", it)
        F.launch(intent, null)
    }
}


suspend fun saveImageToGallery(context: Context, imageUrl: String, imageTitle: String) {
    // The URL download, bitmap decoding and all MediaStore writes run inside this withContext
    // block on k0_2.d.
    withContext(k0_2.d) {
        val bitmap: Bitmap = URL(imageUrl).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
        val resolver = context.contentResolver
        var uri: Uri? = null
        val stream: OutputStream
        // On API 29 and above, a MediaStore row is created for a JPEG named after the title under
        // Pictures/TestFolder, and a stream is opened to it. If insert returns null, the !!
        // throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "$imageTitle.jpg")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + "TestFolder"
                )
            }
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            stream = resolver.openOutputStream(uri!!)!!

        } else {
            // Below API 29, insertImage stores the bitmap itself and returns a URI string. A
            // stream to that URI is then opened for the same JPEG write that both branches share.
            val imagesDir =
                MediaStore.Images.Media.insertImage(
                    context.contentResolver, bitmap, imageTitle, "Image of bird"
                )
            uri = Uri.parse(imagesDir)
            stream = resolver.openOutputStream(uri!!)!!

        }
        // The bitmap is written at JPEG quality 100 and the stream is closed here in both
        // branches.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        stream.close()
    }
}

/**
 * Uses '.' as the grouping separator and drops fraction digits beyond two, adding the currency
 * after a space. For example, 1234567.0 with "USD" gives "1.234.567 USD".
 */
inline fun Double.formatCurrency(currency: String): String {
    val symbols = DecimalFormatSymbols(Locale("en", "EN"))
    symbols.groupingSeparator = '.'

    val formatter: NumberFormat = NumberFormat.getNumberInstance(Locale("en", "EN"))
    val decimalFormat = formatter as DecimalFormat
    decimalFormat.applyPattern("##,###.## $currency")
    decimalFormat.decimalFormatSymbols = symbols

    return decimalFormat.format(this)
}
/**
 * Uses the same dot grouping with no suffix, and trailing fraction zeros disappear: 12.50 gives
 * "12.5" and 3.0 gives "3". Any exception is logged and the result is "0".
 */
inline fun Double.removeUselessZero(): String =try {
    val symbols = DecimalFormatSymbols(Locale("en", "EN"))
    symbols.groupingSeparator = '.'

    val formatter: NumberFormat = NumberFormat.getNumberInstance(Locale("en", "EN"))
    val decimalFormat = formatter as DecimalFormat
    decimalFormat.applyPattern("##,###.##")
    decimalFormat.decimalFormatSymbols = symbols

    decimalFormat.format(this)
}catch (e:Exception){
    FireBaseLoggingDS.logErrorHttp("removeUselessZero()Exception", ErrorLoggingParam("", null, e.toString()))
    "0"
}

fun Any?.toJson(): String {
    // A null receiver produces the JSON literal "null".
    return Gson().toJson(this)
}
