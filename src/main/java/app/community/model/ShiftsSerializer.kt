/*
 * Converts Shifts to and from a structure of four elements: required strings name, from and to,
 * and an optional, nullable note. serialize wraps Shifts.`write$Self` in one structure.
 * deserialize pulls element indices until DECODE_DONE, stores each value in a local, sets the
 * matching mask bit, and builds Shifts from the mask and locals. The descriptor, childSerializers
 * and the when branches share the same index order.
 */
package app.community.model

import com.soldenor.modules.community.data.model.Shifts
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object ShiftsSerializer : GeneratedSerializer<Shifts> {
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.community.data.model.Shifts", this, 4).apply {
        addElement("name", false)
        // "from" and "to" are plain strings; this serializer does not parse or check any time
        // format.
        addElement("from", false)
        addElement("to", false)
        addElement("note", true)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        // Only position 3 is nullable, matching the nullable decode used for note.
        return arrayOf(string, string, string, string.nullable)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray<KSerializer<*>>()

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, `value`: Shifts) {
        val compositeOutput = encoder.beginStructure(descriptor)
        Shifts.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): Shifts {
        lateinit var input : CompositeDecoder
        var decoding : Boolean
        // one bit per element that was present in the input
        var bitMask = 0
        // Each local starts as null; an absent element keeps null and a clear bit.
        var name: String? = null
        var from: String? = null
        var to: String? = null
        var note: String? = null
        input = decoder.beginStructure(descriptor)
        decoding = true
        while (decoding) {
            // The order of keys in the input does not matter, and a repeated key overwrites its
            // local.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
            CompositeDecoder.DECODE_DONE -> decoding = false
            0 -> {
                name = input.decodeStringElement(descriptor, 0)
                bitMask = bitMask or 0b1
            }
            1 -> {
                from = input.decodeStringElement(descriptor, 1)
                bitMask = bitMask or 0b10
            }
            2 -> {
                to = input.decodeStringElement(descriptor, 2)
                bitMask = bitMask or 0b100
            }
            3 -> {
                // Bit 3, value 8, marks note as read even when the decoded value is null.
                note = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), note)
                bitMask = bitMask or 0b1000
            }
            else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Example: name, from and to only give 0b111 = 7.
        return Shifts(bitMask, name, from, to, note, null)
    }
}
