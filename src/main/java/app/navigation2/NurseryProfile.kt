/*
 * Screen holding a required, nullable nurseryID and an openingScreenIndex defaulting to 0. The
 * mask constructor, with seen second, throws when bit 0x1 is clear and takes 0 when bit 0x2 is
 * clear: seen = 0x1 with index 7 yields 0, while seen = 0x3 keeps 7.
 */
package app.navigation2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = NurseryProfileSerializer::class)
data class NurseryProfile(val nurseryID: String?, val openingScreenIndex: Int = 0) : Screen() {
    // Used by the serializer: seen has one bit per decoded element.
    @OptIn(InternalSerializationApi::class)
    constructor(nurseryID: String?, seen: Int, openingScreenIndex: Int) : this(
        kotlin.run {
            if ((seen and 0x1) != 0x1) {
                throwMissingFieldException(seen, 0x1, NurseryProfileSerializer.descriptor)
            }
            nurseryID
        },
        if ((seen and 0x2) == 0) 0 else openingScreenIndex,
    )
}
