/*
 * Converts AddGallery to and from a structure with a single nullable string element named gallery
 * at index 0. The descriptor is built once in init and is shared by both directions. Decoding
 * loops over element indices the decoder reports, accepts only index 0, and then verifies that
 * index 0 appeared. Encoding writes that one element. The suppressions and OptIn permit the
 * library's internal-package API used here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation2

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AddGallerySerializer : GeneratedSerializer<AddGallery> {
    /**
     * The serial name given in init, not the class name, identifies this type to formats that
     * record names.
     */
    override val descriptor: SerialDescriptor

    init {
        val serialDesc: PluginGeneratedSerialDescriptor =
                PluginGeneratedSerialDescriptor("com.soldenor.modules.home.base.presentation.AppScreensNavigation.AddGallery",
                this, 1)
        // Required element: deserialize rejects input that never supplies index 0, even though its
        // value may be null.
        serialDesc.addElement("gallery", isOptional = false)
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): AddGallery {
        // Bit 0 marks index 0 as seen. For example, {"gallery":"a"} gives mask 1 and
        // AddGallery("a"), and an empty object gives mask 0 and a missing-field error.
        var bitMask0 = 0
        var gallery: String? = null
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        while (true) {
            index = input.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) {
                break
            }
            when(index) {
                0 -> {
                    // The previous value is passed back in, and a repeated index simply replaces
                    // it with the newer decoded string.
                    gallery = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), gallery)
                    bitMask0 = bitMask0 or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closing the structure happens before the presence check, so the decoder consumes the
        // whole structure first.
        input.endStructure(descriptor)
        // The "gallery" element must be present, even if null
        if (1 != (bitMask0 and 1)) {
            throwMissingFieldException(bitMask0, 1, descriptor)
        }
        return AddGallery(gallery)
    }

    override fun serialize(encoder: Encoder, value: AddGallery) {
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Element 0 is always written, null included, through the nullable path.
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.gallery)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
