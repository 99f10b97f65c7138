/*
 * Converts PostParam to and from a structured format with kotlinx.serialization, and encodes its
 * media list item by item through PostMediaModelSerializer. Eight elements are addressed by the
 * same indices in the descriptor, childSerializers, deserialize and serialize. Decoding reads
 * elements in any order, flags each one in a bitmask and takes absent ones from a no-argument
 * PostParam. Encoding writes all eight elements.
 */
package posts.serializers

import com.soldenor.modules.posts.data.model.PostMediaModel
import com.soldenor.modules.posts.data.model.PostParam
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object PostParamSerializer : GeneratedSerializer<PostParam> {
    /**
     * All elements are optional, and the string and media elements are nullable. An empty input
     * object therefore decodes to the values of PostParam().
     */
    override val descriptor =
        buildClassSerialDescriptor("com.soldenor.modules.posts.data.model.PostParam") {
            element<String?>("id", isOptional = true)
            element<String?>("caption", isOptional = true)
            element<String?>("target", isOptional = true)
            element<String?>("target_id", isOptional = true)
            element<Int>("visible", isOptional = true)
            element<List<PostMediaModel>?>("media", isOptional = true)
            element<Int>("is_commentable", isOptional = true)
            element<Int>("is_notifiable", isOptional = true)
        }

    /**
     * Entry n must match element n. media is the only list, and it is wrapped in nullable to match
     * its List? declaration.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer(),
        ListSerializer(PostMediaModelSerializer).nullable,
        Int.serializer(),
        Int.serializer()
    )

    /**
     * Collects values first and then builds the result, so defaults are consulted only for
     * elements that never appeared.
     */
    override fun deserialize(decoder: Decoder): PostParam {
        // Bit n is set once element n has been read
        var seen = 0
        var id: String? = null
        var caption: String? = null
        var target: String? = null
        var targetId: String? = null
        // Zero is a placeholder required for the non-null Int locals. It is used only when the
        // matching bit is set.
        var visible = 0
        var media: List<PostMediaModel>? = null
        var isCommentable = 0
        var isNotifiable = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    // A repeated key reassigns the local, so the last occurrence wins. An explicit
                    // null still sets the bit and overrides the default.
                    0 -> { id = decodeNullableSerializableElement(descriptor, index, String.serializer(), id); seen = seen or 0x1 }
                    1 -> { caption = decodeNullableSerializableElement(descriptor, index, String.serializer(), caption); seen = seen or 0x2 }
                    2 -> { target = decodeNullableSerializableElement(descriptor, index, String.serializer(), target); seen = seen or 0x4 }
                    3 -> { targetId = decodeNullableSerializableElement(descriptor, index, String.serializer(), targetId); seen = seen or 0x8 }
                    4 -> { visible = decodeIntElement(descriptor, index); seen = seen or 0x10 }
                    // Each media item passes through PostMediaModelSerializer, so an item lacking
                    // id or post_id fails the whole decode.
                    5 -> { media = decodeNullableSerializableElement(descriptor, index, ListSerializer(PostMediaModelSerializer), media); seen = seen or 0x20 }
                    6 -> { isCommentable = decodeIntElement(descriptor, index); seen = seen or 0x40 }
                    7 -> { isNotifiable = decodeIntElement(descriptor, index); seen = seen or 0x80 }
                    // Indices outside 0 to 7 other than DECODE_DONE raise UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Elements absent from the input take the model's own defaults
        val defaults = PostParam()

        // For example, input with only visible and media gives seen = 0x10 or 0x20 = 0x30. Those
        // two fields come from the input, and the other six come from defaults.
        return PostParam(
            id = if ((seen and 0x1) != 0) id else defaults.id,
            caption = if ((seen and 0x2) != 0) caption else defaults.caption,
            target = if ((seen and 0x4) != 0) target else defaults.target,
            targetId = if ((seen and 0x8) != 0) targetId else defaults.targetId,
            visible = if ((seen and 0x10) != 0) visible else defaults.visible,
            media = if ((seen and 0x20) != 0) media else defaults.media,
            isCommentable = if ((seen and 0x40) != 0) isCommentable else defaults.isCommentable,
            isNotifiable = if ((seen and 0x80) != 0) isNotifiable else defaults.isNotifiable
        )
    }

    /**
     * Writes all eight elements in index order, with no check against defaults. A null id,
     * caption, target, target_id or media is written as null.
     */
    override fun serialize(encoder: Encoder, value: PostParam) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.id)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.caption)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.target)
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.targetId)
            encodeIntElement(descriptor, 4, value.visible)
            encodeNullableSerializableElement(descriptor, 5, ListSerializer(PostMediaModelSerializer), value.media)
            encodeIntElement(descriptor, 6, value.isCommentable)
            encodeIntElement(descriptor, 7, value.isNotifiable)
        }
    }

    /**
     * This serializer takes no type-argument serializers, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
