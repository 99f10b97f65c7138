/*
 * Serializes LocalTime as one string element, writing its toString() text and reading it back with
 * LocalTime.parse on the decoded string.
 */
package Mb

import Gb.LocalTime
import Qb.KSerializer
import Sb.SerialDescriptor
import Tb.Decoder
import Tb.Encoder
import sc.a_2

object g_2 : KSerializer<LocalTime> {
    override val descriptor: SerialDescriptor = a_2.f("kotlinx.datetime.LocalTime")

    override fun deserialize(decoder: Decoder): LocalTime {
        return LocalTime.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: LocalTime) {
        encoder.encodeString(value.toString())
    }
}
