/*
 * Converts ImagePreviewParam to and from any kotlinx.serialization format, with all three elements
 * optional. Encoding writes an element only when it differs from its default (-1, an empty list,
 * true) or when the encoder asks for defaults. Decoding marks each element read in a bit mask and
 * passes the mask to the ImagePreviewParam constructor that takes it, which replaces every unread
 * element with its default. Both paths take the list serializer from slot 1 of
 * ImagePreviewParam.serializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.images.preview

import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object ImagePreviewParamSerializer : GeneratedSerializer<ImagePreviewParam> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.images.presentation.ImagePreviewParam", this, 3).apply {
        addElement("imagePosition", true)
        addElement("images", true)
        addElement("withDownload", true)
    }
    
    override fun serialize(encoder: Encoder, value: ImagePreviewParam) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Elements equal to their defaults are skipped unless the encoder asks for defaults
        with(ImagePreviewParam.Companion){if(output.shouldEncodeElementDefault(descriptor,0)||value.imagePosition!= -1){output.encodeIntElement(descriptor,0,value.imagePosition)}};with(ImagePreviewParam.Companion){if(output.shouldEncodeElementDefault(descriptor,1)||value.images!= ArrayList<ImageUIModel>()){output.encodeSerializableElement(descriptor,1,ImagePreviewParam.serializers[1]!!.value as KSerializer<List<ImageUIModel>>,value.images)}};with(ImagePreviewParam.Companion){if(output.shouldEncodeElementDefault(descriptor,2)||!value.withDownload){output.encodeBooleanElement(descriptor,2,value.withDownload)}};output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ImagePreviewParam {
        // Bit i is set once element i has been read
        var bitMask: Int = 0
        // These starting values are never used for unread elements, because the mask makes the
        // constructor use the defaults instead.
        var imagePosition: Int = 0
        var images: List<ImageUIModel>? = null
        var withDownload: Boolean = false
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val serializers: Array<Lazy<KSerializer<*>>?> = ImagePreviewParam.serializers
        var decoding: Boolean
        decoding = true
        while (decoding) {
            val index: Int = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    decoding = false
                }

                0 -> {
                    imagePosition = input.decodeIntElement(descriptor, 0)
                    bitMask = bitMask or 1
                }

                1 -> {
                    // Images comes back non-null here, and the constructor's images!! relies on
                    // that whenever bit 2 is set.
                    images = input.decodeSerializableElement(descriptor, 1, serializers[1]!!.value, images) as List<ImageUIModel>?
                    bitMask = bitMask or 2
                }

                2 -> {
                    withDownload = input.decodeBooleanElement(descriptor, 2)
                    bitMask = bitMask or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }
        
        input.endStructure(descriptor)
        // For input holding only withDownload false, the mask is 4. That gives position -1, an
        // empty list and withDownload false.
        return ImagePreviewParam(bitMask, imagePosition, images, withDownload)
    }

    /**
     * The entries are kept in descriptor order, and the list entry forces the same lazy serializer
     * that decoding uses.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer,
    ImagePreviewParam.serializers[1]!!.value,
    BooleanSerializer)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
