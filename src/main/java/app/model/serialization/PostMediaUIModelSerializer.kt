/*
 * Serializes PostMediaUIModel with kotlinx.serialization as a structure of four optional elements:
 * id, image, link and type. deserialize reads elements in whatever order the decoder yields them
 * and records each one seen in a bitmask. It then builds the model through the constructor that
 * takes that mask, so elements never read fall back to the model's defaults. serialize hands the
 * work to the model's own write$Self.
 */
package app.model.serialization

import com.soldenor.modules.posts.presentation.uimodel.MediaType
import com.soldenor.modules.posts.presentation.uimodel.PostMediaUIModel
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
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class)
object PostMediaUIModelSerializer : GeneratedSerializer<PostMediaUIModel> {

    /**
     * Element indices 0 to 3 follow the order added here and must match childSerializers and the
     * when branches in deserialize. true marks each element optional, so inputs may omit any of
     * them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.posts.presentation.uimodel.PostMediaUIModel", this, 4).apply {
                addElement("id", true)
                addElement("image", true)
                addElement("link", true)
                addElement("type", true)
            }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), serializer<MediaType>())

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): PostMediaUIModel {
        val beginStructure = decoder.beginStructure(this.descriptor)
        var id: String? = null
        var image: String? = null
        var link: String? = null
        var type:com.soldenor.modules.posts.presentation.uimodel.MediaType? = null
        // bitmask of the elements read, passed on to the deserialization constructor
        var decodeIndex = 0
        var z = true
        // Loops until the decoder reports DECODE_DONE, and each branch sets bit 1 shl index. For
        // example, input with only id and type gives mask 1 or 8 = 9.
        while (z) {
            when (val decodeElementIndex = beginStructure.decodeElementIndex(this.descriptor)) {
                CompositeDecoder.DECODE_DONE -> z = false
                0 -> {
                    id = beginStructure.decodeStringElement(this.descriptor, 0)
                    decodeIndex = decodeIndex or 1
                }

                1 -> {
                    image = beginStructure.decodeStringElement(this.descriptor, 1)
                    decodeIndex = decodeIndex or 2
                }
                2 -> {
                    link = beginStructure.decodeStringElement(this.descriptor, 2)
                    decodeIndex = decodeIndex or 4
                }
                3 -> {
                    type = beginStructure.decodeSerializableElement(this.descriptor, 3, serializer<MediaType>(), type) as com.soldenor.modules.posts.presentation.uimodel.MediaType
                    decodeIndex = decodeIndex or 8
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(this.descriptor)
        // Image and link stay null here when absent. Their bits are clear, so the constructor uses
        // the model's defaults instead of these nulls.
        return PostMediaUIModel(decodeIndex, id, image, link, type, null)
    }

    override fun serialize(encoder: Encoder, value: PostMediaUIModel) {
        val d = encoder.beginStructure(this.descriptor)
        // write$Self writes each element through the structure encoder. Because all elements are
        // optional, it may skip those still at their defaults, depending on the format's
        // encodeDefaults setting.
        PostMediaUIModel.`write$Self`(value, d, this.descriptor)
        d.endStructure(this.descriptor)
    }
}
