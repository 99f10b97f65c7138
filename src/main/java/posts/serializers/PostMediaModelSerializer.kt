/*
 * Converts PostMediaModel to and from a structured format through kotlinx.serialization's encoder
 * and decoder interfaces. The descriptor fixes thirteen elements by position. childSerializers,
 * deserialize and serialize all address elements by those same indices, 0 to 12, so the four must
 * be changed together. Decoding reads elements in whatever order the input gives them and records
 * which ones arrived in a bitmask. It requires id and post_id, and it fills every absent optional
 * element from a default model instance. Encoding writes all thirteen elements in index order.
 */
package posts.serializers

import com.soldenor.modules.posts.data.model.PostMediaModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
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
object PostMediaModelSerializer : GeneratedSerializer<PostMediaModel> {
    /**
     * An element's position here is the index used everywhere else in this object. id and post_id
     * are the only elements not marked optional, which matches the two MissingFieldException
     * checks in deserialize.
     */
    override val descriptor =
        buildClassSerialDescriptor("com.soldenor.modules.posts.data.model.PostMediaModel") {
            element<String>("id")
            element<String>("post_id")
            element<String>("attachment_type", isOptional = true)
            element<String>("src", isOptional = true)
            element<Long?>("size_before_compression", isOptional = true)
            element<Long?>("size_after_compression", isOptional = true)
            element<Long?>("duration", isOptional = true)
            element<String>("created_at", isOptional = true)
            element<String>("filePath", isOptional = true)
            element<String?>("videoThumbnailPath", isOptional = true)
            element<String?>("videoAnimatedPath", isOptional = true)
            element<String?>("thumbnail", isOptional = true)
            element<String?>("animated_thumbnail", isOptional = true)
        }

    /**
     * Entry n must be the serializer for element n of the descriptor. The nullability of each
     * entry mirrors the String and String? choices made in the descriptor and in the decode calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Long.serializer().nullable,
        Long.serializer().nullable,
        Long.serializer().nullable,
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    /**
     * Builds the model in two passes. The loop collects raw values and sets bits. The constructor
     * call then picks, for each element, either the value that was read or the default.
     */
    override fun deserialize(decoder: Decoder): PostMediaModel {
        // Bit n is set once element n has been read
        var seen = 0
        // Every local starts as null, whether or not the model field is nullable. A null here only
        // means that the element has not been read yet; the seen bits, not the nulls, decide which
        // values are used.
        var id: String? = null
        var postId: String? = null
        var attachmentType: String? = null
        var src: String? = null
        var sizeBeforeCompression: Long? = null
        var sizeAfterCompression: Long? = null
        var duration: Long? = null
        var createdAt: String? = null
        var filePath: String? = null
        var videoThumbnailPath: String? = null
        var videoAnimatedPath: String? = null
        var thumbnail: String? = null
        var animatedThumbnail: String? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                // The decoder returns element indices one at a time until DECODE_DONE. A key that
                // appears twice reassigns the local, so the last occurrence wins. For nullable
                // elements the current value is passed in as the previous value.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> { id = decodeStringElement(descriptor, index); seen = seen or 0x1 }
                    1 -> { postId = decodeStringElement(descriptor, index); seen = seen or 0x2 }
                    2 -> { attachmentType = decodeStringElement(descriptor, index); seen = seen or 0x4 }
                    3 -> { src = decodeStringElement(descriptor, index); seen = seen or 0x8 }
                    // The bit is set even when the input carries an explicit null. A null size
                    // therefore overrides the default instead of falling back to it; the same
                    // holds for elements 5, 6 and 9 to 12.
                    4 -> { sizeBeforeCompression = decodeNullableSerializableElement(descriptor, index, Long.serializer(), sizeBeforeCompression); seen = seen or 0x10 }
                    5 -> { sizeAfterCompression = decodeNullableSerializableElement(descriptor, index, Long.serializer(), sizeAfterCompression); seen = seen or 0x20 }
                    6 -> { duration = decodeNullableSerializableElement(descriptor, index, Long.serializer(), duration); seen = seen or 0x40 }
                    7 -> { createdAt = decodeStringElement(descriptor, index); seen = seen or 0x80 }
                    8 -> { filePath = decodeStringElement(descriptor, index); seen = seen or 0x100 }
                    9 -> { videoThumbnailPath = decodeNullableSerializableElement(descriptor, index, String.serializer(), videoThumbnailPath); seen = seen or 0x200 }
                    10 -> { videoAnimatedPath = decodeNullableSerializableElement(descriptor, index, String.serializer(), videoAnimatedPath); seen = seen or 0x400 }
                    11 -> { thumbnail = decodeNullableSerializableElement(descriptor, index, String.serializer(), thumbnail); seen = seen or 0x800 }
                    12 -> { animatedThumbnail = decodeNullableSerializableElement(descriptor, index, String.serializer(), animatedThumbnail); seen = seen or 0x1000 }
                    // Any index that is neither 0 to 12 nor DECODE_DONE reaches the else branch
                    // and raises UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // These checks come after the loop because elements may arrive in any order. Each
        // exception carries the element name and the descriptor's serial name.
        if ((seen and 0x1) == 0) throw MissingFieldException("id", descriptor.serialName)
        if ((seen and 0x2) == 0) throw MissingFieldException("post_id", descriptor.serialName)

        // Optional elements absent from the input take the model's own defaults
        val defaults = PostMediaModel(id = id!!, postId = postId!!)

        // Each optional field uses the decoded value only when its bit is set. For example, input
        // holding id, post_id and src gives seen = 0x1 or 0x2 or 0x8 = 0xB. src then comes from
        // the input, while attachment_type (bit 0x4 clear) and the rest come from defaults. The !!
        // on the non-null String fields cannot fail once their bit is set, because
        // decodeStringElement returns a String.
        return PostMediaModel(
            id = id!!,
            postId = postId!!,
            attachmentType = if ((seen and 0x4) != 0) attachmentType!! else defaults.attachmentType,
            src = if ((seen and 0x8) != 0) src!! else defaults.src,
            sizeBeforeCompression = if ((seen and 0x10) != 0) sizeBeforeCompression else defaults.sizeBeforeCompression,
            sizeAfterCompression = if ((seen and 0x20) != 0) sizeAfterCompression else defaults.sizeAfterCompression,
            duration = if ((seen and 0x40) != 0) duration else defaults.duration,
            createdAt = if ((seen and 0x80) != 0) createdAt!! else defaults.createdAt,
            filePath = if ((seen and 0x100) != 0) filePath!! else defaults.filePath,
            videoThumbnailPath = if ((seen and 0x200) != 0) videoThumbnailPath else defaults.videoThumbnailPath,
            videoAnimatedPath = if ((seen and 0x400) != 0) videoAnimatedPath else defaults.videoAnimatedPath,
            thumbnail = if ((seen and 0x800) != 0) thumbnail else defaults.thumbnail,
            animatedThumbnail = if ((seen and 0x1000) != 0) animatedThumbnail else defaults.animatedThumbnail
        )
    }

    /**
     * Writes every element, optional or not, in index order. Nothing here skips values equal to
     * their defaults, and null fields are written as null through the nullable element call.
     */
    override fun serialize(encoder: Encoder, value: PostMediaModel) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.postId)
            encodeStringElement(descriptor, 2, value.attachmentType)
            encodeStringElement(descriptor, 3, value.src)
            encodeNullableSerializableElement(descriptor, 4, Long.serializer(), value.sizeBeforeCompression)
            encodeNullableSerializableElement(descriptor, 5, Long.serializer(), value.sizeAfterCompression)
            encodeNullableSerializableElement(descriptor, 6, Long.serializer(), value.duration)
            encodeStringElement(descriptor, 7, value.createdAt)
            encodeStringElement(descriptor, 8, value.filePath)
            encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.videoThumbnailPath)
            encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.videoAnimatedPath)
            encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.thumbnail)
            encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.animatedThumbnail)
        }
    }

    /**
     * This serializer takes no type-argument serializers, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
