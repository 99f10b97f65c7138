/*
 * Encodes and decodes ImagePreviewScreen as a kotlinx.serialization structure whose only element,
 * imageParam, is a required string. Decoding loops until DECODE_DONE, storing each imageParam seen
 * and recording its arrival in bit 0x1. It then leaves the presence check to the
 * ImagePreviewScreen mask constructor. Encoding writes imageParam unconditionally. The Suppress
 * annotation silences visibility errors for the internal library members used here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.nav.profile

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ImagePreviewScreenSerializer : GeneratedSerializer<ImagePreviewScreen> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.ImagePreviewScreen", this, 1).apply {
        // false marks imageParam as required: a decoder that never reports index 0 ends in a
        // missing-field error.
        addElement("imageParam", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Order matches the element indexes declared on the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): ImagePreviewScreen {
        var imageParam: String? = null
        var seen = 0
        var input = decoder.beginStructure(descriptor)
        var restart = true
        while (restart) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    restart = false
                }

                0 -> {
                    imageParam = input.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }

                else -> {
                    // Any index other than 0 or DECODE_DONE aborts decoding.
                    throw UnknownFieldException(index)
                }
            }
        }
        // Must pair with beginStructure above and run after DECODE_DONE, before the object is
        // built.
        input.endStructure(descriptor)
        // imageParam stays null if it never arrived; the constructor then throws a
        // missing-field error.
        return ImagePreviewScreen(
            seen = seen,
            imageParam = imageParam,
        )
    }

    override fun serialize(encoder: Encoder, value: ImagePreviewScreen) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.imageParam)
        output.endStructure(descriptor)
    }
}
