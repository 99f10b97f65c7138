/*
 * Converts ErrorFormmate4 to and from a structure with one list field, "errors", through
 * kotlinx.serialization composite encoding. Unlike the string variants, the element serializer is
 * not built here. Each use reads it from ErrorFormmate4.lazySerializers[0], which creates a
 * ListSerializer of String on first access. The descriptor from init supplies the name and index
 * 0. Deserialize loops until DECODE_DONE and rejects any other index. Serialize writes the list
 * when it is non-null or when defaults are requested.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.errors

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ErrorFormmate4Serializer : GeneratedSerializer<ErrorFormmate4> {
    override val descriptor: SerialDescriptor

    init {
        val raw =
            PluginGeneratedSerialDescriptor("com.soldenor.core.extensions.ErrorFormmate4", this, 1)
        raw.addElement("errors", true)
        descriptor = raw
    }

    /**
     * The stored serializer is typed KSerializer<*>, so it is cast unchecked to
     * KSerializer<List<String>> and then wrapped as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            (ErrorFormmate4.lazySerializers[0].value as KSerializer<List<String>>).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): ErrorFormmate4 {
        val serial = descriptor
        val comp: CompositeDecoder = decoder.beginStructure(serial)
        // The array is read once before the loop, and the lazy value is resolved at each decode.
        val lazies = ErrorFormmate4.lazySerializers
        var errors: List<String>? = null
        var running = true
        var seenFields = 0
        while (running) {
            val index = comp.decodeElementIndex(serial)
            if (index == CompositeDecoder.DECODE_DONE) {
                running = false
                continue
            }
            if (index != 0) {
                throw UnknownFieldException(index)
            }
            // The list is decoded whole; for a repeated key the current list is passed as the
            // previous value.
            errors =
                comp.decodeNullableSerializableElement(
                    serial,
                    0,
                    lazies[0].value as KSerializer<List<String>>,
                    errors,
                )
            seenFields = seenFields or 1
        }
        comp.endStructure(serial)
        // If the key never appeared, null is used; for example, {"errors":["a","b"]} yields
        // ["a","b"], and {} yields null.
        return ErrorFormmate4(if ((seenFields and 1) == 0) null else errors)
    }

    override fun serialize(encoder: Encoder, value: ErrorFormmate4) {
        val serial = descriptor
        val comp: CompositeEncoder = encoder.beginStructure(serial)
        // A null list is skipped unless the format encodes defaults.
        if (comp.shouldEncodeElementDefault(serial, 0) || value.errors != null) {
            comp.encodeNullableSerializableElement(
                serial,
                0,
                ErrorFormmate4.lazySerializers[0].value as KSerializer<List<String>>,
                value.errors,
            )
        }
        comp.endStructure(serial)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
