/*
 * Converts an ImageSuccessResponse to and from a structure whose descriptor holds one optional,
 * nullable message element at index 0. serialize emits an empty structure when message is null.
 * deserialize accepts an empty structure and then produces a response with a null message.
 */
package app.gallery.serializers

import com.soldenor.modules.gallery.data.model.ImageSuccessResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object ImageSuccessResponseSerializer: KSerializer<ImageSuccessResponse> {
    override fun serialize(encoder: Encoder, value: ImageSuccessResponse)  =
        encoder.encodeStructure(descriptor) {
            // the optional message is only written when it is set
            if (value.message != null) encodeNullableSerializableElement(descriptor, 0 , String.serializer(), value.message)

        }

    /**
     * No element is required, so no missing-field check follows the loop. Any index other than 0
     * throws UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): ImageSuccessResponse =
        decoder.decodeStructure(descriptor) {
            var message: String? = null

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> message = decodeNullableSerializableElement(descriptor, 0, String.serializer())
                    else -> throw UnknownFieldException(index)
                }
            }
            ImageSuccessResponse(message)
        }

    /**
     * isOptional on message lets a decoder finish without that key, which matches serialize
     * skipping the element when it is null.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.soldenor.modules.gallery.data.model.ImageSuccessResponse") {
            element<String?>("message",isOptional = true)
        }
}
