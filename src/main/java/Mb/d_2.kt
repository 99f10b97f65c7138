/*
 * Serializes Instant as one string element, writing its toString() text and reading it back
 * through Instant.parse on the decoded string.
 */
package Mb

import Gb.Instant
import Qb.KSerializer
import Sb.SerialDescriptor
import Tb.Decoder
import Tb.Encoder
import sc.a_2

object d_2 : KSerializer<Instant> {
    override val descriptor: SerialDescriptor = a_2.f("kotlinx.datetime.Instant")

    override fun deserialize(decoder: Decoder): Instant {
        return Instant.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }
}
