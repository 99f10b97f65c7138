/*
 * Converts Gallery to and from a structure with a single required string element, "ImagePath".
 * serialize opens the structure, lets Gallery.`write$Self` write the element, and closes it.
 * deserialize reads indices until DECODE_DONE, keeps the string, sets bit 0 when it is read, and
 * builds Gallery from the mask and the value.
 */
package app.community.model

import com.soldenor.modules.community.data.model.Gallery
import kotlinx.serialization.ExperimentalSerializationApi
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
public object GallerySerializer : GeneratedSerializer<Gallery> {
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.community.data.model.Gallery", this, 1).apply {
        // Declared as not optional, and the key is matched as "ImagePath", with a capital I.
        addElement("ImagePath", false)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    @OptIn(ExperimentalSerializationApi::class)
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray<KSerializer<*>>()

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, `value`: Gallery) {
        val compositeOutput = encoder.beginStructure(descriptor)
        Gallery.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): Gallery {
        lateinit var input : CompositeDecoder
        var decoding : Boolean
        // one bit per element that was present in the input
        var bitMask = 0
        // Stays null if "ImagePath" never arrives, and bitMask is then 0 even though the element
        // is required.
        var imagePath: String? = null
        input = decoder.beginStructure(descriptor)
        decoding = true
        while (decoding) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
            CompositeDecoder.DECODE_DONE -> decoding = false
            0 -> {
                // A second "ImagePath" key replaces the first.
                imagePath = input.decodeStringElement(descriptor, 0)
                bitMask = bitMask or 0b1
            }
            else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // bitMask is 1 or 0 here. The trailing null fills the constructor's final parameter.
        return Gallery(bitMask, imagePath, null)
    }
}
