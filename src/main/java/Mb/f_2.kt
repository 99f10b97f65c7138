/*
 * Serializes LocalDateTime as one string element: serialize writes toString(), while deserialize
 * passes the decoded text through b_2.b, parses the result with java.time.LocalDateTime and wraps
 * it.
 */
package Mb

import Gb.LocalDateTime
import Ib.b_2
import Qb.KSerializer
import Sb.SerialDescriptor
import Tb.Decoder
import Tb.Encoder
import java.time.format.DateTimeParseException
import kotlinx.datetime.DateTimeFormatException
import sc.a_2

object f_2 : KSerializer<LocalDateTime> {
    override val descriptor: SerialDescriptor = a_2.f("kotlinx.datetime.LocalDateTime")

    override fun deserialize(decoder: Decoder): LocalDateTime {
        return try {
            LocalDateTime(java.time.LocalDateTime.parse(b_2.b(12, decoder.decodeString().toString())))
        } catch (dateTimeParseException: DateTimeParseException) {
            // Rethrows java.time's parse failure as DateTimeFormatException, carrying the original
            // exception.
            throw DateTimeFormatException(dateTimeParseException)
        }
    }

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        encoder.encodeString(value.toString())
    }
}
