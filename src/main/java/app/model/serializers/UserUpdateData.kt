package app.model.serializers

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User profile update data; every field is optional and defaults to null.
 */
@Serializable
@SerialName("com.soldenor.modules.profile.presentation.param.UserUpdateData")
internal data class UserUpdateData(
    @SerialName("first_name")
    val firstName: String? = null,
    @SerialName("last_name")
    val lastName: String? = null,
    val imageUrl: String? = null,
    @Polymorphic
    val imageFile: Any? = null,
    @SerialName("phone_number")
    val phoneNumber: String? = null,
    val gender: String? = null,
    val birthDate: String? = null,
    val fcmToken: String? = null
)
