/*
 * Converts PostModel to and from a structured format with kotlinx.serialization. It nests a
 * community, a teacher and a list of media models, and the list goes through
 * PostMediaModelSerializer. Twelve elements share positions across the descriptor,
 * childSerializers, deserialize and serialize. Decoding collects elements in any order and flags
 * each one in a bitmask. No element is required, so every missing element is taken from a
 * no-argument PostModel. Encoding writes all twelve elements.
 */
package posts.serializers

import com.soldenor.modules.community.data.model.CommunityModel
import com.soldenor.modules.posts.data.model.PostMediaModel
import com.soldenor.modules.posts.data.model.PostModel
import com.soldenor.modules.reports.details.data.model.Teacher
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
object PostModelSerializer : GeneratedSerializer<PostModel> {
    /**
     * Every element is optional, so an empty input object decodes to exactly the values a
     * PostModel() holds.
     */
    override val descriptor =
        buildClassSerialDescriptor("com.soldenor.modules.posts.data.model.PostModel") {
            element<String>("id", isOptional = true)
            element<String?>("caption", isOptional = true)
            element<String>("created_at", isOptional = true)
            element<String?>("target", isOptional = true)
            element<CommunityModel?>("school", isOptional = true)
            element<Teacher?>("added_by", isOptional = true)
            element<String?>("target_id", isOptional = true)
            element<List<PostMediaModel>>("attachments", isOptional = true)
            element<Int>("is_commentable", isOptional = true)
            element<Int>("comments_count", isOptional = true)
            element<Int>("interaction_liked_count", isOptional = true)
            element<Boolean>("is_user_interacted", isOptional = true)
        }

    /**
     * Entry n must be the serializer for element n. attachments goes through
     * PostMediaModelSerializer, so each nested media item must carry id and post_id or decoding
     * fails.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer(),
        String.serializer().nullable,
        CommunityModel.serializer().nullable,
        Teacher.serializer().nullable,
        String.serializer().nullable,
        ListSerializer(PostMediaModelSerializer),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Boolean.serializer()
    )

    /**
     * Gathers values and flags them first, then chooses for each field between the value that was
     * read and the default. Bit n corresponds to element n; for example, attachments at index 7 is
     * 0x80.
     */
    override fun deserialize(decoder: Decoder): PostModel {
        // Bit n is set once element n has been read
        var seen = 0
        var id: String? = null
        var caption: String? = null
        var createdAt: String? = null
        var target: String? = null
        var school: CommunityModel? = null
        var addedBy: Teacher? = null
        var targetId: String? = null
        var attachments: List<PostMediaModel>? = null
        // The Int and Boolean locals need a starting value because they are not nullable. 0 and
        // false are only placeholders and are never used unless the matching bit is set.
        var isCommentable = 0
        var commentsCount = 0
        var interactionLikedCount = 0
        var isUserInteracted = false

        decoder.decodeStructure(descriptor) {
            while (true) {
                // decodeElementIndex yields indices in input order. A repeated key reassigns the
                // local, so the last occurrence wins. Nullable and list elements receive their
                // current value as the previous value.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> { id = decodeStringElement(descriptor, index); seen = seen or 0x1 }
                    1 -> { caption = decodeNullableSerializableElement(descriptor, index, String.serializer(), caption); seen = seen or 0x2 }
                    2 -> { createdAt = decodeStringElement(descriptor, index); seen = seen or 0x4 }
                    3 -> { target = decodeNullableSerializableElement(descriptor, index, String.serializer(), target); seen = seen or 0x8 }
                    // school and added_by are decoded by their own classes' serializers. An
                    // explicit null still sets the bit, so the null replaces the default.
                    4 -> { school = decodeNullableSerializableElement(descriptor, index, CommunityModel.serializer(), school); seen = seen or 0x10 }
                    5 -> { addedBy = decodeNullableSerializableElement(descriptor, index, Teacher.serializer(), addedBy); seen = seen or 0x20 }
                    6 -> { targetId = decodeNullableSerializableElement(descriptor, index, String.serializer(), targetId); seen = seen or 0x40 }
                    // The current list is handed to ListSerializer as the previous value. The !!
                    // applied to attachments later relies on this call having returned a list once
                    // bit 0x80 is set.
                    7 -> { attachments = decodeSerializableElement(descriptor, index, ListSerializer(PostMediaModelSerializer), attachments); seen = seen or 0x80 }
                    8 -> { isCommentable = decodeIntElement(descriptor, index); seen = seen or 0x100 }
                    9 -> { commentsCount = decodeIntElement(descriptor, index); seen = seen or 0x200 }
                    10 -> { interactionLikedCount = decodeIntElement(descriptor, index); seen = seen or 0x400 }
                    11 -> { isUserInteracted = decodeBooleanElement(descriptor, index); seen = seen or 0x800 }
                    // Any other index ends decoding with UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Elements absent from the input take the model's own defaults
        val defaults = PostModel()

        // For example, input with only id and comments_count sets seen = 0x1 or 0x200 = 0x201. id
        // and commentsCount then come from the input, and the other ten fields come from defaults.
        return PostModel(
            id = if ((seen and 0x1) != 0) id!! else defaults.id,
            caption = if ((seen and 0x2) != 0) caption else defaults.caption,
            createdAt = if ((seen and 0x4) != 0) createdAt!! else defaults.createdAt,
            target = if ((seen and 0x8) != 0) target else defaults.target,
            school = if ((seen and 0x10) != 0) school else defaults.school,
            addedBy = if ((seen and 0x20) != 0) addedBy else defaults.addedBy,
            targetId = if ((seen and 0x40) != 0) targetId else defaults.targetId,
            attachments = if ((seen and 0x80) != 0) attachments!! else defaults.attachments,
            isCommentable = if ((seen and 0x100) != 0) isCommentable else defaults.isCommentable,
            commentsCount = if ((seen and 0x200) != 0) commentsCount else defaults.commentsCount,
            interactionLikedCount = if ((seen and 0x400) != 0) interactionLikedCount else defaults.interactionLikedCount,
            isUserInteracted = if ((seen and 0x800) != 0) isUserInteracted else defaults.isUserInteracted
        )
    }

    /**
     * All twelve elements are written in index order. This includes elements equal to their
     * defaults and nulls for the nullable ones.
     */
    override fun serialize(encoder: Encoder, value: PostModel) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.caption)
            encodeStringElement(descriptor, 2, value.createdAt)
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.target)
            encodeNullableSerializableElement(descriptor, 4, CommunityModel.serializer(), value.school)
            encodeNullableSerializableElement(descriptor, 5, Teacher.serializer(), value.addedBy)
            encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.targetId)
            encodeSerializableElement(descriptor, 7, ListSerializer(PostMediaModelSerializer), value.attachments)
            encodeIntElement(descriptor, 8, value.isCommentable)
            encodeIntElement(descriptor, 9, value.commentsCount)
            encodeIntElement(descriptor, 10, value.interactionLikedCount)
            encodeBooleanElement(descriptor, 11, value.isUserInteracted)
        }
    }

    /**
     * This serializer takes no type-argument serializers, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
