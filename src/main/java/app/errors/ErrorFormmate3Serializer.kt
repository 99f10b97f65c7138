/*
 * Converts ErrorFormmate3 to and from a one-field structure named "errors", a single string,
 * through kotlinx.serialization composite encoding. The descriptor set up in init supplies the
 * name and index 0 for both directions. Deserialize reads indices until DECODE_DONE, failing on
 * any unknown index. Serialize emits the field when it is non-null or when defaults are requested.
 * The suppression and opt-in make the library's internal descriptor and serializer types usable
 * here.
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
object ErrorFormmate3Serializer : GeneratedSerializer<ErrorFormmate3> {
    override val descriptor: SerialDescriptor

    init {
        val raw =
            PluginGeneratedSerialDescriptor("com.soldenor.core.extensions.ErrorFormmate3", this, 1)
        // Optional, so input lacking "errors" still decodes.
        raw.addElement("errors", true)
        descriptor = raw
    }

    /**
     * A nullable String serializer for the single element.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer().nullable)

    override fun deserialize(decoder: Decoder): ErrorFormmate3 {
        val serial = descriptor
        val comp: CompositeDecoder = decoder.beginStructure(serial)
        var errors: String? = null
        var active = true
        var seenFields = 0
        while (active) {
            val index = comp.decodeElementIndex(serial)
            if (index == CompositeDecoder.DECODE_DONE) {
                active = false
                continue
            }
            if (index != 0) {
                throw UnknownFieldException(index)
            }
            // The existing value is handed in as the previous value, so a later duplicate key
            // replaces it.
            errors = comp.decodeNullableSerializableElement(serial, 0, String.serializer(), errors)
            // Bit 0 records that "errors" was read.
            seenFields = seenFields or 1
        }
        comp.endStructure(serial)
        // Bit 0 unset means the key was absent, giving null; {"errors":"x"} gives errors = "x".
        return ErrorFormmate3(if ((seenFields and 1) == 0) null else errors)
    }

    override fun serialize(encoder: Encoder, value: ErrorFormmate3) {
        val serial = descriptor
        val comp: CompositeEncoder = encoder.beginStructure(serial)
        // Null is omitted unless defaults are encoded.
        if (comp.shouldEncodeElementDefault(serial, 0) || value.errors != null) {
            comp.encodeNullableSerializableElement(serial, 0, String.serializer(), value.errors)
        }
        comp.endStructure(serial)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
