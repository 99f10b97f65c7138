/*
 * Holds the fields of a social sign-in or registration request as a kotlinx-serializable data
 * class, with absent strings defaulting to empty or null and the country code to "+20". Its one
 * method gathers device details and returns the same object.
 */
package com.soldenor.modules.usermanagement.data.model

import android.os.Build
import app.upload.AppContextProvider
import com.soldenor.SmallPadding
import com.soldenor.isGooglePlayServicesAvailable
import kotlinx.serialization.Serializable

/**
 * When decoding, any property missing from the input takes the default given in its constructor
 * parameter.
 */
@Serializable
data class SignInSocialParam(
    val email: String = "",
    val fcmToken: String? = null,
    val firstName: String = "",
    val lastName: String = "",
    val accountType: String? = null,
    val phoneNumber: String? = null,
    val birthDate: String? = null,
    val gradeID: String? = null,
    var social_type: String? = null,
    var socialToken: String? = null,
    var socialUserId: String? = null,
    val password: String? = null,
    var confirmPassword: String? = null,
    var device_type: String = "",
    var gender: String? = null,
    var countryCode: String? = "+20",
    val image: String? = null,
    val address: String? = "",
) {
    // Reads the device details but leaves the instance unchanged
    fun updateDeviceType(language: String): SignInSocialParam {
        val padding = SmallPadding
        val context = AppContextProvider.context
        isGooglePlayServicesAvailable(context)
        val brand = Build.BRAND
        val release = Build.VERSION.RELEASE

        // Returning this lets callers chain the call; since nothing is assigned, device_type keeps
        // whatever value it already held.
        return this
    }
}
