/*
 * Serializes DateTimePeriod as one string element: serialize writes value.toString(), and
 * deserialize rebuilds the value with DateTimePeriod.parse on the decoded string.
 */
package Mb

import Gb.DateTimePeriod
import Qb.KSerializer
import Sb.SerialDescriptor
import Tb.Decoder
import Tb.Encoder
import sc.a_2

object b_2 : KSerializer<DateTimePeriod> {
    override val descriptor: SerialDescriptor = a_2.f("kotlinx.datetime.DateTimePeriod")

    override fun deserialize(decoder: Decoder): DateTimePeriod {
        return DateTimePeriod.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: DateTimePeriod) {
        encoder.encodeString(value.toString())
    }
}
