/*
 * Serializes LocalDate as one string element, writing toString() and parsing the decoded text with
 * LocalDate.parse and the format returned by f_2.a().
 */
package Mb

import Gb.LocalDate
import Qb.KSerializer
import Sb.SerialDescriptor
import Tb.Decoder
import Tb.Encoder
import sc.a_2

object e_2 : KSerializer<LocalDate> {
    override val descriptor: SerialDescriptor = a_2.f("kotlinx.datetime.LocalDate")

    override fun deserialize(decoder: Decoder): LocalDate {
        return LocalDate.parse(decoder.decodeString(), kotlinx.datetime.format.f_2.a())
    }

    override fun serialize(encoder: Encoder, value: LocalDate) {
        encoder.encodeString(value.toString())
    }
}
