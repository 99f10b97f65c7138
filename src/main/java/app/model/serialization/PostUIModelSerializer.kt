/*
 * Serializes PostUIModel with kotlinx.serialization as a structure of sixteen optional elements.
 * descriptor fixes the element names and indices, childSerializers gives each index its
 * serializer, and deserialize must use the same indices. deserialize reads elements in any order,
 * sets one mask bit per element seen, and passes the mask with every value to the model's
 * mask-taking constructor, which applies defaults for missing elements. Media items are nested
 * through PostMediaUIModelSerializer, and serialize delegates to the model's write$Self.
 */
package app.model.serialization

import com.soldenor.modules.posts.presentation.uimodel.PostMediaUIModel
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PostUIModelSerializer : GeneratedSerializer<PostUIModel> {

    /**
     * Indices run 0 to 15 in the order added, and bit n of the decode mask stands for index n.
     * Inserting an element here therefore shifts every later index, bit and constructor argument.
     */
    override val descriptor: SerialDescriptor
        = PluginGeneratedSerialDescriptor("com.soldenor.modules.posts.presentation.uimodel.PostUIModel", this, 16).apply {
            addElement("id", true)
            addElement("name", true)
            addElement("image", true)
            addElement("caption", true)
            addElement("createdAt", true)
            addElement("enableEdit", true)
            addElement("mediaList", true)
            addElement("nurseryId", true)
            addElement("target", true)
            addElement("selectedTarget", true)
            addElement("isLiked", true)
            addElement("likesCount", true)
            addElement("likesCountFormatted", true)
            addElement("commentsCount", true)
            addElement("commentsCountFormatted", true)
            addElement("isCommentable", true)
        }

    /**
     * Image, caption, nurseryId, target and selectedTarget are nullable. isCommentable at index 15
     * is an Int, not a Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer(),
        Boolean.serializer(),
        ListSerializer(PostMediaUIModelSerializer),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer(),
        Int.serializer(),
        String.serializer(),
        Int.serializer(),
        String.serializer(),
        Int.serializer())

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): PostUIModel {
        val beginStructure = decoder.beginStructure(this.descriptor)
        // bitmask of the elements read, passed on to the deserialization constructor
        var decodeIndex = 0
        var id: String? = null
        var name: String? = null
        var image: String? = null
        var caption: String? = null
        var createdAt: String? = null
        // Primitives start at false or 0 because they cannot be null. When absent their bit stays
        // clear, so these placeholders are replaced by the model's defaults.
        var enableEdit = false
        var mediaList: List<PostMediaUIModel>? = null
        var nurseryId: String? = null
        var target: String? = null
        var selectedTarget: String? = null
        var isLiked = false
        var likesCount=0
        var likesCountFormatted: String? = null
        var commentsCount=0
        var commentsCountFormatted: String? = null
        var isCommentable = 0
        var z = true
        while (z) {
            // Stops at DECODE_DONE, and any index outside 0 to 15 throws UnknownFieldException. A
            // repeated element simply overwrites the earlier value and sets the same bit again.
            when (val decodeElementIndex = beginStructure.decodeElementIndex(this.descriptor)) {
                CompositeDecoder.DECODE_DONE -> z = false
                0 -> {
                    id = beginStructure.decodeStringElement(this.descriptor, 0)
                    decodeIndex = decodeIndex or 1
                }

                1 -> {
                    name = beginStructure.decodeStringElement(this.descriptor, 1)
                    decodeIndex = decodeIndex or 2
                }
                2 -> {
                    // decodeNullableSerializableElement accepts an explicit null.
                    // decodeStringElement, used for id, name and createdAt, expects a non-null
                    // string.
                    image = beginStructure.decodeNullableSerializableElement(this.descriptor, 2, String.serializer(), image)
                    decodeIndex = decodeIndex or 4
                }
                3 -> {
                    caption = beginStructure.decodeNullableSerializableElement(this.descriptor, 3, String.serializer(), caption)
                    decodeIndex = decodeIndex or 8
                }
                4 -> {
                    createdAt = beginStructure.decodeStringElement(this.descriptor, 4)
                    decodeIndex = decodeIndex or 16
                }
                5 -> {
                    enableEdit = beginStructure.decodeBooleanElement(this.descriptor, 5)
                    decodeIndex = decodeIndex or 32
                }
                6 -> {
                    // Each list item is decoded by PostMediaUIModelSerializer, so media entries
                    // get the same per-element defaults as a top-level media object.
                    mediaList = beginStructure.decodeSerializableElement(this.descriptor, 6, ListSerializer(PostMediaUIModelSerializer), mediaList) as List<PostMediaUIModel>
                    decodeIndex = decodeIndex or 64
                }
                7 -> {
                    nurseryId = beginStructure.decodeNullableSerializableElement(this.descriptor, 7, String.serializer(), nurseryId)
                    decodeIndex = decodeIndex or 128
                }
                8 -> {
                    target = beginStructure.decodeNullableSerializableElement(this.descriptor, 8, String.serializer(), target)
                    decodeIndex = decodeIndex or 256
                }
                9 -> {
                    selectedTarget = beginStructure.decodeNullableSerializableElement(this.descriptor, 9, String.serializer(), selectedTarget)
                    decodeIndex = decodeIndex or 512
                }
                10 -> {
                    isLiked = beginStructure.decodeBooleanElement(this.descriptor, 10)
                    decodeIndex = decodeIndex or 1024
                }
                11 -> {
                    // likesCount and likesCountFormatted are decoded separately, so nothing here
                    // keeps the formatted text in step with the count.
                    likesCount = beginStructure.decodeIntElement(this.descriptor, 11)
                    decodeIndex = decodeIndex or 2048
                }
                12 -> {
                    likesCountFormatted = beginStructure.decodeStringElement(this.descriptor, 12)
                    decodeIndex = decodeIndex or 4096
                }
                13 -> {
                    commentsCount = beginStructure.decodeIntElement(this.descriptor, 13)
                    decodeIndex = decodeIndex or 8192
                }
                14 -> {
                    commentsCountFormatted = beginStructure.decodeStringElement(this.descriptor, 14)
                    decodeIndex = decodeIndex or 16384
                }
                15 -> {
                    // Highest bit: 1 shl 15 = 32768. A fully present input gives mask 65535, while
                    // input with only id, name and likesCount gives 1 or 2 or 2048 = 2051.
                    isCommentable = beginStructure.decodeIntElement(this.descriptor, 15)
                    decodeIndex = decodeIndex or 32768
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(this.descriptor)
        // After the mask, arguments must follow descriptor index order, since the constructor
        // matches them by position.
        return PostUIModel(
            decodeIndex,
            id,
            name,
            image,
            caption,
            createdAt,
            enableEdit,
            mediaList,
            nurseryId,
            target,
            selectedTarget,
            isLiked,
            likesCount,
            likesCountFormatted,
            commentsCount,
            commentsCountFormatted,
            isCommentable,
            null
        )
    }

    override fun serialize(encoder: Encoder, value: PostUIModel) {
        val d = encoder.beginStructure(this.descriptor)
        // write$Self writes the elements through the structure encoder and may leave out those
        // still at their defaults, depending on the format's encodeDefaults setting.
        // beginStructure and endStructure must bracket it.
        PostUIModel.`write$Self`(value, d, this.descriptor)
        d.endStructure(this.descriptor)
    }
}
