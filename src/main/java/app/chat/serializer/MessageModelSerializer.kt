/*
 * Serializes MessageModel through a ten-element descriptor: a chat message with optional text,
 * media, duration, sender profile and video links. Decoding loops over the element indices the
 * format reports, keeps each value in a local and sets one bit per index in a mask. It then builds
 * the message from the mask and the values. Encoding delegates the element writes to
 * MessageModel's static writer. The sender profile is read with CreatedBySerializer, and
 * ChatModelSerializer uses this object for a chat's last message.
 */
package app.chat.serializer

import com.soldenor.modules.chat.data.model.CreatedBy
import com.soldenor.modules.chat.data.model.MessageModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MessageModelSerializer : GeneratedSerializer<MessageModel> {
    override fun deserialize(decoder: Decoder): MessageModel {
            val composite = decoder.beginStructure(descriptor)
            // Bit values double with each index, up to 0x200 for video_url. A message with id,
            // text, created_at, from and from_user present sets 1 + 2 + 4 + 0x40 + 0x80 = 0xC7.
            var seenFields = 0
            var id: String? = null
            var text: String? = null
            var createdAt: String? = null
            var media: String? = null
            var mediaType: String? = null
            // It is held as a nullable Long and read in branch 5 through the nullable Long
            // serializer, so a missing or null duration stays null instead of becoming 0.
            var duration: Long? = null
            var from: String? = null
            var fromUser: CreatedBy? = null
            var videoThumbnail: String? = null
            var videoUrl: String? = null
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        id = composite.decodeStringElement(descriptor, index)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        text = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), text)
                        seenFields = seenFields or 2
                    }
                    2 -> {
                        createdAt = composite.decodeStringElement(descriptor, index)
                        seenFields = seenFields or 4
                    }
                    3 -> {
                        media = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), media)
                        seenFields = seenFields or 8
                    }
                    4 -> {
                        mediaType = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), mediaType)
                        seenFields = seenFields or 0x10
                    }
                    5 -> {
                        duration = composite.decodeNullableSerializableElement(descriptor, index, Long.serializer(), duration)
                        seenFields = seenFields or 0x20
                    }
                    6 -> {
                        // from is a required non-null string. It is separate from from_user, the
                        // nullable nested profile at index 7.
                        from = composite.decodeStringElement(descriptor, index)
                        seenFields = seenFields or 0x40
                    }
                    7 -> {
                        fromUser = composite.decodeNullableSerializableElement(descriptor, index, CreatedBySerializer, fromUser)
                        seenFields = seenFields or 0x80
                    }
                    8 -> {
                        videoThumbnail = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), videoThumbnail)
                        seenFields = seenFields or 0x100
                    }
                    9 -> {
                        videoUrl = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), videoUrl)
                        seenFields = seenFields or 0x200
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // endStructure closes the object in the decoder and is called only after the loop has
            // read -1.
            composite.endStructure(descriptor)
            // After the mask, the arguments follow element indices 0 to 9. Swapping two String
            // arguments would still compile but would mix up fields.
            return MessageModel(
                seenFields,
                id,
                text,
                createdAt,
                media,
                mediaType,
                duration,
                from,
                fromUser,
                videoThumbnail,
                videoUrl,
                null
            )
        }

    override fun serialize(encoder: Encoder, value: MessageModel) {
        val output = encoder.beginStructure(descriptor)
        MessageModel.`write$Self$shared_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * Ten elements, indexed the same way as in deserialize and childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        CLASS_NAME,
        this,
        10
    ).apply {
            addElement("id", isOptional = false)
            // text, media, media_type, duration, video_thumbnail and video_url may be missing.
            // from_user must be present but may be null.
            addElement("text", isOptional = true)
            addElement("created_at", isOptional = false)
            addElement("media", isOptional = true)
            addElement("media_type", isOptional = true)
            addElement("duration", isOptional = true)
            addElement("from", isOptional = false)
            addElement("from_user", isOptional = false)
            addElement("video_thumbnail", isOptional = true)
            addElement("video_url", isOptional = true)
        }

    /**
     * Entry i is the serializer for element i. id, created_at and from use plain String, and every
     * other entry is a nullable serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        Long.serializer().nullable,
        String.serializer(),
        CreatedBySerializer.nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    private const val CLASS_NAME = "com.soldenor.modules.chat.data.model.MessageModel"
}
