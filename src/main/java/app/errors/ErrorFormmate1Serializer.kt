/*
 * Converts ErrorFormmate1 to and from a one-field structure through the kotlinx.serialization
 * composite encoder and decoder. The descriptor built in init fixes the field name and index 0,
 * which both deserialize and serialize rely on. Deserialize loops over element indices until
 * DECODE_DONE and rejects any other index. Serialize writes the field only when it is non-null or
 * the format asks for defaults. The file-level suppression and opt-in give access to the library's
 * internal descriptor and serializer types.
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
object ErrorFormmate1Serializer : GeneratedSerializer<ErrorFormmate1> {
    override val descriptor: SerialDescriptor

    init {
        val raw =
            PluginGeneratedSerialDescriptor("com.soldenor.core.extensions.ErrorFormmate1", this, 1)
        // The true flag makes the element optional, so input without a message key decodes without
        // error.
        raw.addElement("message", true)
        descriptor = raw
    }

    /**
     * One nullable String serializer, matching the single element at index 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer().nullable)

    override fun deserialize(decoder: Decoder): ErrorFormmate1 {
        val serial = descriptor
        val comp: CompositeDecoder = decoder.beginStructure(serial)
        var message: String? = null
        var readSingle = true
        var seenFields = 0
        while (readSingle) {
            val index = comp.decodeElementIndex(serial)
            if (index == CompositeDecoder.DECODE_DONE) {
                readSingle = false
                continue
            }
            if (index != 0) {
                throw UnknownFieldException(index)
            }
            // The current value is passed as the previous value, so a repeated key leaves the
            // later value in place.
            message = comp.decodeNullableSerializableElement(serial, 0, String.serializer(), message)
            // Bit 0 records that the message key was seen.
            seenFields = seenFields or 1
        }
        comp.endStructure(serial)
        // With bit 0 unset the key was absent and null is used; for example, input {} gives
        // message = null.
        return ErrorFormmate1(if ((seenFields and 1) == 0) null else message)
    }

    override fun serialize(encoder: Encoder, value: ErrorFormmate1) {
        val serial = descriptor
        val comp: CompositeEncoder = encoder.beginStructure(serial)
        // When the format omits defaults, a null message is skipped, so ErrorFormmate1(null)
        // encodes as an empty object.
        if (comp.shouldEncodeElementDefault(serial, 0) || value.message != null) {
            comp.encodeNullableSerializableElement(serial, 0, String.serializer(), value.message)
        }
        comp.endStructure(serial)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
