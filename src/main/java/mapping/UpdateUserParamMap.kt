package mapping

import com.soldenor.modules.profile.data.model.UpdateUserParam

/** The param's fields by their form names (as the backend reads them); unset ones are null. */
fun UpdateUserParam.toMap(): Map<String, Any?> = linkedMapOf(
    "fcm_token" to fcm_token,
    "address" to address,
    "lat" to lat,
    "long" to long,
    "image" to image,
    "device_type" to device_type,
)
