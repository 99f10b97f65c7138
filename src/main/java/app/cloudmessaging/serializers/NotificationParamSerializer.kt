/*
 * Serializes NotificationParam as a six-element structure: title, message and screenKey are
 * required strings, while notificationId, channelId and id are optional nullable elements. The
 * companion holds the shared instance and descriptor. serialize hands field writing to the class's
 * generated write method. deserialize gathers elements in decoder order, tracks which ones were
 * seen in a bit mask and passes that mask to the mask-taking constructor.
 */
package app.cloudmessaging.serializers

import com.soldenor.cloudmessaging.presentation.model.NotificationParam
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
class NotificationParamSerializer : GeneratedSerializer<NotificationParam> {
    /**
     * instance is declared first because the descriptor constructor takes it; if the two were
     * swapped, it would still be null at that point.
     */
    companion object {
        @JvmField
        val instance = NotificationParamSerializer()
        private val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "com.soldenor.cloudmessaging.presentation.model.NotificationParam",
                instance,
                6
            ).apply {
                addElement("title", false)
                addElement("message", false)
                // A true flag marks an element as optional, so input may omit indices 2, 3 and 5,
                // while 0, 1 and 4 are required.
                addElement("notificationId", true)
                addElement("channelId", true)
                addElement("screenKey", false)
                addElement("id", true)
            }
    }

    /**
     * Entries line up with descriptor indices 0 to 5, and the nullable wrappers sit on exactly the
     * optional elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer(),
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): NotificationParam {
        val cursor = decoder.beginStructure(descriptor)
        // The bit value doubles with each index, from 1 for title up to 32 for id; input with just
        // title, message and screenKey leaves the mask at 1 + 2 + 16 = 19.
        var mask = 0
        var title: String? = null
        var message: String? = null
        var notificationId: Int? = null
        var channelId: String? = null
        var screenKey: String? = null
        var id: String? = null
        var i = 1
        while (i != 0) {
            when (val decodeElementIndex = cursor.decodeElementIndex(descriptor)) {
                -1 -> i = 0
                0 -> {
                    title = cursor.decodeStringElement(descriptor, 0)
                    mask = mask or 1
                }

                1 -> {
                    message = cursor.decodeStringElement(descriptor, 1)
                    mask = mask or 2
                }

                // Each nullable read passes the current local as the previous value and casts the
                // result back. An explicit null yields a null field but still sets that element's
                // bit.
                2 -> {
                    notificationId = cursor.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        Int.serializer(),
                        notificationId
                    ) as Int?
                    mask = mask or 4
                }

                3 -> {
                    channelId = cursor.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        channelId
                    ) as String?
                    mask = mask or 8
                }

                4 -> {
                    screenKey = cursor.decodeStringElement(descriptor, 4)
                    mask = mask or 16
                }

                5 -> {
                    id = cursor.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        String.serializer(),
                        id
                    ) as String?
                    mask = mask or 32
                }

                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        cursor.endStructure(descriptor)
        // Omitted optional fields arrive here as null locals with their bits clear in the mask.
        return NotificationParam(
            mask,
            title,
            message,
            notificationId,
            channelId,
            screenKey,
            id,
            null
        )
    }

    override val descriptor: SerialDescriptor
        get() = Companion.descriptor

    override fun serialize(encoder: Encoder, value: NotificationParam) {
        val cdOutput = encoder.beginStructure(descriptor)
        NotificationParam.`write$Self$shared_release`(value, cdOutput, descriptor)
        cdOutput.endStructure(descriptor)
    }
}
