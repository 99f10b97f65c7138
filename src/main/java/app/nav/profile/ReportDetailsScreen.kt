/*
 * Destination that holds one required reportID. ReportDetailsScreenSerializer builds it through
 * the mask constructor, which throws when bit 0x1 of seen is clear.
 */
package app.nav.profile

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ReportDetailsScreenSerializer::class)
data class ReportDetailsScreen(val reportID: String) : Destination() {
    // Used by the serializer: seen has one bit per decoded element.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, reportID: String?) : this(
        kotlin.run {
            if ((seen and 0x1) != 0x1) {
                throwMissingFieldException(seen, 0x1, ReportDetailsScreenSerializer.descriptor)
            }
            // Bit 0x1 set means decodeStringElement stored a non-null string, so the assertion
            // holds.
            reportID!!
        }
    )
}
