/*
 * Converts NapTime, a required pair of strings named from and to, to and from
 * kotlinx.serialization formats. deserialize collects the two strings in any order, records each
 * in bits0 and passes the mask and the values to NapTime's serialization constructor. serialize
 * brackets NapTime's write$Self$shared_release routine with beginStructure and endStructure.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reports.serializers2

import com.soldenor.modules.reports.add_report.data.model.NapTime
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object NapTimeSerializer : GeneratedSerializer<NapTime> {
    /**
     * Index 0 is from and index 1 is to; both are non-optional, and the bits 0b1 and 0b10 in
     * deserialize follow these positions.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.add_report.data.model.NapTime", this, 2).apply {
        addElement("from", false)
        addElement("to", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
    )

    override fun deserialize(decoder: Decoder): NapTime {
        val desc = descriptor
        // bits0 records which elements were read; the serialization constructor checks it
        var bits0 = 0
        var local2: String? = null
        var local3: String? = null
        decoder.beginStructure(desc).run {
            var readAll = true
            while (readAll) {
                // The loop runs until the decoder reports -1; an index other than 0 or 1 throws
                // UnknownFieldException.
                when (val index = decodeElementIndex(desc)) {
                    -1 -> readAll = false
                    0 -> {
                        local2 = decodeStringElement(desc, 0)
                        bits0 = bits0 or 0b1
                    }
                    1 -> {
                        local3 = decodeStringElement(desc, 1)
                        bits0 = bits0 or 0b10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(desc)
        }
        // Example: input with only to gives bits0 = 0b10 and leaves local2 null; the constructor's
        // check then sees the missing from bit.
        return NapTime(bits0, local2, local3, null)
    }

    override fun serialize(encoder: Encoder, value: NapTime) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        NapTime.`write$Self$shared_release`(value, output, desc)
        output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
