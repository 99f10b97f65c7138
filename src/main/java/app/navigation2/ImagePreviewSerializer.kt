/*
 * Converts ImagePreview to and from a one-element structure whose element 0 is a non-null string.
 * That string is read and written with the plain string element calls rather than the nullable
 * path used by the other screen serializers. The descriptor built in init is shared by both
 * directions, and the decode loop accepts only index 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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
object ImagePreviewSerializer : GeneratedSerializer<ImagePreview> {
    override val descriptor: SerialDescriptor

    init {
        val serialDesc: PluginGeneratedSerialDescriptor =
                PluginGeneratedSerialDescriptor("com.soldenor.modules.home.base.presentation.AppScreensNavigation.ImagePreview",
                this, 1)
        serialDesc.addElement("param", isOptional = false)
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // A non-nullable String serializer matches the non-null param.
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): ImagePreview {
        var bitMask0 = 0
        // Nullable only until decoded. The bitmask check below means it has been assigned before
        // the !! at the return is reached.
        var param: String? = null
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        while (true) {
            index = input.decodeElementIndex(descriptor)
            // DECODE_DONE means no elements remain.
            if (index == CompositeDecoder.DECODE_DONE) {
                break
            }
            when(index) {
                0 -> {
                    param = input.decodeStringElement(descriptor, 0)
                    // Plain assignment gives the same result as or-ing because bit 0 is the only
                    // bit in use. With {"param":"x"} the mask ends at 1 and the result is
                    // ImagePreview("x").
                    bitMask0 = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The "param" element is required
        if (1 != (bitMask0 and 1)) {
            // Reached only when no index 0 arrived, so the !! below is never hit with a null
            // param.
            throwMissingFieldException(bitMask0, 1, descriptor)
        }
        return ImagePreview(param!!)
    }

    override fun serialize(encoder: Encoder, value: ImagePreview) {
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        // No null branch is needed because param is non-null.
        output.encodeStringElement(descriptor, 0, value.param)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
