/*
 * Converts ErrorFormmate2 to and from a one-field structure named "error" with the
 * kotlinx.serialization composite encoder and decoder. The descriptor from init gives the field
 * name and index 0 used by both directions. Deserialize reads element indices until DECODE_DONE
 * and throws on any index other than 0. Serialize writes the field when it is non-null or when the
 * format encodes defaults. The suppression and opt-in allow the library's internal descriptor and
 * serializer types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.errors

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ErrorFormmate2Serializer : GeneratedSerializer<ErrorFormmate2> {
    override val descriptor: SerialDescriptor

    init {
        val raw =
            PluginGeneratedSerialDescriptor("com.soldenor.core.extensions.ErrorFormmate2", this, 1)
        // Marked optional, so a missing "error" key is not a decoding failure.
        raw.addElement("error", true)
        descriptor = raw
    }

    /**
     * A nullable String serializer for index 0, the only element.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer().nullable)

    override fun deserialize(decoder: Decoder): ErrorFormmate2 {
        val serial = descriptor
        val comp: CompositeDecoder = decoder.beginStructure(serial)
        var error: String? = null
        var scanning = true
        var seenFields = 0
        while (scanning) {
            val index = comp.decodeElementIndex(serial)
            if (index == CompositeDecoder.DECODE_DONE) {
                scanning = false
                continue
            }
            // An index other than 0 cannot belong to this one-element descriptor, so decoding
            // stops with UnknownFieldException.
            if (index != 0) {
                throw UnknownFieldException(index)
            }
            error = comp.decodeNullableSerializableElement(serial, 0, String.serializer(), error)
            // Bit 0 marks that "error" was present in the input.
            seenFields = seenFields or 1
        }
        comp.endStructure(serial)
        // An absent key gives null; for example, {"error":"bad"} yields error = "bad", and {}
        // yields null.
        return ErrorFormmate2(
            if ((seenFields and 1) == 0) null else error,
        )
    }

    override fun serialize(encoder: Encoder, value: ErrorFormmate2) {
        val serial = descriptor
        val comp: CompositeEncoder = encoder.beginStructure(serial)
        // A null error is omitted unless the encoder is set to write defaults.
        if (comp.shouldEncodeElementDefault(serial, 0) || value.error != null) {
            comp.encodeNullableSerializableElement(serial, 0, String.serializer(), value.error)
        }
        comp.endStructure(serial)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
