/*
 * Reads and writes FCMEntity as a seven-element structure whose indices 0 to 6 follow the order
 * image, body, title, message, type, entityId, id. deserialize reads element indices until
 * DECODE_DONE, decodes each element into a local and sets one bit for each index it sees. The bits
 * and the values then go to FCMEntity's deserialization constructor. serialize always writes type,
 * and writes the six nullable strings only when they are non-null or the format asks for defaults.
 * childSerializers must list the same seven serializers in that index order.
 */
package crashlytics.serial.session

import com.soldenor.base.data.NotificationType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FCMEntitySerializer : GeneratedSerializer<FCMEntity> {
    /**
     * The true argument marks an element optional; only type is false, so it is the one element a
     * decoded input must carry.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.base.data.FCMEntity", this, 7).apply {
        addElement("image", true)
        addElement("body", true)
        addElement("title", true)
        addElement("message", true)
        addElement("type", false)
        addElement("entityId", true)
        addElement("id", true)
    }

    /**
     * FCMEntity has no type parameters, so no serializers are supplied here.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): FCMEntity {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var idx: Int
        var image: String? = null
        var body: String? = null
        var title: String? = null
        var message: String? = null
        var type: NotificationType? = null
        var entityId: String? = null
        var id: String? = null
        // bitMask0 gets bit 1 shl index for each element read; for example, an input holding only
        // type and id yields 0x10 or 0x40 = 0x50.
        var bitMask0 = 0
        var flag = true
        while (flag) {
            // Any index other than 0 to 6 or DECODE_DONE ends in UnknownFieldException.
            idx = compositeDecoder.decodeElementIndex(descriptor)
            when (idx) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    image = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), image)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    body = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), body)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    title = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), title)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    message = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), message)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    // type goes through the NotificationType enum serializer without .nullable,
                    // unlike the six string fields.
                    type = compositeDecoder.decodeSerializableElement(descriptor, 4, serializer<NotificationType>(), type)
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    entityId = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), entityId)
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    id = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), id)
                    bitMask0 = bitMask0 or 0x40
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The mask comes first so the constructor can tell absent fields, which keep their null
        // defaults, from present ones; the local type is still null here only when bit 0x10 is
        // unset.
        return FCMEntity(
            bitMask0,
            image,
            body,
            title,
            message,
            type,
            entityId,
            id
        )
    }

    /**
     * Order must match the descriptor indices. type uses the NotificationType enum serializer, which
     * writes the constant names as FCMEntity's generated serializer does.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer: KSerializer<String> = String.serializer()
        return arrayOf(
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            serializer<NotificationType>(),
            stringSerializer.nullable,
            stringSerializer.nullable
        )
    }

    override fun serialize(encoder: Encoder, value: FCMEntity) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Each optional field is written only if it is non-null or the encoder asks for default
        // values too; since every default is null, a null field is otherwise left out of the
        // output.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.image != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.image)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.body != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.body)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.title != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.title)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.message != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.message)
        }
        // type has no default, so it is written every time, with no check.
        compositeEncoder.encodeSerializableElement(descriptor, 4, serializer<NotificationType>(), value.type)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.entityId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.entityId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.id != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.id)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
