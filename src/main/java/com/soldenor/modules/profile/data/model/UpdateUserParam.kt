/*
 * Serializable request body for user and device fields. Every field is nullable with a null
 * default except device_type, which defaults to empty. updateDeviceType fills device_type in place
 * and returns the same instance, so it can be chained before serialization.
 */
package com.soldenor.modules.profile.data.model

import android.os.Build
import app.upload.AppContextProvider
import com.soldenor.SmallPadding
import com.soldenor.isGooglePlayServicesAvailable
import kotlinx.serialization.Serializable
import app.locale.LocaleDefaults

@Serializable
data class UpdateUserParam(
    var fcm_token: String? = null,
    var address: String? = null,
    var lat: String? = null,
    var long: String? = null,
    var image: String? = null,
    var device_type:String=""
){
    /**
     * Changes this object rather than a copy, so every reference to it sees the new device_type.
     */
    fun updateDeviceType(language: String):UpdateUserParam{
        val smallPadding = SmallPadding
        // Yields e.g. "Android(<brand>/<release>/1.8.5/<LocaleDefaults language>)"; the prefix
        // depends on isGooglePlayServicesAvailable.
        device_type = (if (isGooglePlayServicesAvailable(AppContextProvider.context)) "Android" else "AndroidHuawei") +
                "(${Build.BRAND}/${Build.VERSION.RELEASE}/1.8.5/${LocaleDefaults.language})"

        return this
    }
}
