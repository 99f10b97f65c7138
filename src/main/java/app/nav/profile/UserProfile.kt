/*
 * Destination whose userID may be null but must still be present in the input. The mask
 * constructor throws only when bit 0x1 is clear, so a decoded explicit null is kept as null.
 */
package app.nav.profile

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = UserProfileSerializer::class)
data class UserProfile(val userID: String?): Destination() {
    // Used by the serializer: seen has one bit per decoded element.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, userID: String?) : this(
        kotlin.run {
            if ((seen and 0x1) != 0x1) {
                throwMissingFieldException(seen, 0x1, UserProfileSerializer.descriptor)
            }
            userID
        }
    )
}
