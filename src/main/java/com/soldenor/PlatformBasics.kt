package com.soldenor

import android.content.Context
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import java.util.Locale

// The paddings, text sizes, the Play services check and the phone number check that the sign-in
// models and view model use.

val SmallPadding = 5.dp
val DefaultPadding = SmallPadding

// Text sizes (named "Delay" in the app).
val MaxDelay = 17.sp
val ExtraLongDelay = 15.sp
val MediumDelay = 11.sp
val LongDelay = 13.sp
val ShortDelay = 10.sp

/**
 * True only for ConnectionResult.SUCCESS; any other Play services status, such as missing or
 * needing an update, gives false.
 */
fun isGooglePlayServicesAvailable(context: Context): Boolean {
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
        context,
        GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
    ) == ConnectionResult.SUCCESS
}

fun isValidPhoneNumber(countryCode: String, phoneNumber: String): Boolean {
    return try {
        val phoneUtil = PhoneNumberUtil.getInstance()
        // The region is the one libphonenumber keeps for the dial code. An unknown code gives
        // region "ZZ", and parse then throws NumberParseException, so the answer is false.
        val phoneNumberObj: PhoneNumber? = phoneUtil?.parse(
            /* numberToParse = */ phoneNumber,
            /* defaultRegion = */
            phoneUtil.getRegionCodeForCountryCode(countryCode.removePrefix("+").toIntOrNull() ?: 0).uppercase(Locale.ROOT)
        )

        PhoneNumberUtil.getInstance().isValidNumber(phoneNumberObj)
    } catch (e: NumberParseException) {
        false
    }
}

/**
 * Whether Firebase messaging can give this device a push token: it needs Google Play services.
 */
fun isFirebaseMessagingAvailable(context: Context): Boolean = isGooglePlayServicesAvailable(context)
