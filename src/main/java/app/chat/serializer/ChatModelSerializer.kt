/*
 * Converts ChatModel to and from any kotlinx.serialization format through a seven-element
 * descriptor, and the descriptor's element order ties together the decode branches,
 * childSerializers and the serial names. Decoding takes element indices from the format until it
 * reports the end, keeps each value in a local and records which indices arrived in a bit mask.
 * The mask and the values then go to the ChatModel constructor. Nested users and the last message
 * are read through CreatedBySerializer and MessageModelSerializer, so all three objects must agree
 * on field shapes. Encoding hands the element writes to ChatModel's own static writer.
 */
package app.chat.serializer

import com.soldenor.modules.chat.data.model.ChatModel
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
object ChatModelSerializer : GeneratedSerializer<ChatModel> {
    override fun deserialize(decoder: Decoder): ChatModel {
        val composite = decoder.beginStructure(descriptor)
        // Bit i is set when element i is decoded. For example, a payload holding only id, from and
        // to leaves 1 or 2 or 4 = 7.
        var seenFields = 0
        var id: String? = null
        var fromId: String? = null
        var toId: String? = null
        var title: String? = null
        var fromUser: CreatedBy? = null
        var toUser: CreatedBy? = null
        var lastMessage: MessageModel? = null
        while (true) {
            // The format may deliver elements in any order and may skip optional ones. -1 means no
            // element is left, and any index outside 0..6 is rejected with UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    id = composite.decodeStringElement(descriptor, index)
                    seenFields = seenFields or 1
                }
                1 -> {
                    fromId = composite.decodeStringElement(descriptor, index)
                    seenFields = seenFields or 2
                }
                2 -> {
                    toId = composite.decodeStringElement(descriptor, index)
                    seenFields = seenFields or 4
                }
                3 -> {
                    // The value read so far is passed as the previous value, which the decoder may
                    // use if the key appears again.
                    title = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), title)
                    seenFields = seenFields or 0x8
                }
                4 -> {
                    fromUser = composite.decodeNullableSerializableElement(descriptor, index, CreatedBySerializer, fromUser)
                    seenFields = seenFields or 0x10
                }
                5 -> {
                    toUser = composite.decodeNullableSerializableElement(descriptor, index, CreatedBySerializer, toUser)
                    seenFields = seenFields or 0x20
                }
                6 -> {
                    lastMessage = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        MessageModelSerializer,
                        lastMessage
                    )
                    seenFields = seenFields or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The mask goes first, so the constructor learns which of the seven elements arrived.
        // Elements never seen are still null here.
        return ChatModel(seenFields, id, fromId, toId, title, fromUser, toUser, lastMessage, null)
    }

    override fun serialize(encoder: Encoder, value: ChatModel) {
        val output = encoder.beginStructure(descriptor)
        ChatModel.`write$Self$shared_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * The count 7 and the order of the addElement calls must match the when-branches and
     * childSerializers. Inserting a field means renumbering all three.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        CLASS_NAME,
        this,
        7
    ).apply {
            addElement("id", isOptional = false)
            addElement("from", isOptional = false)
            addElement("to", isOptional = false)
            // Only title may be missing from the input. from_user, to_user and last_message must
            // appear as keys, but their serializers accept null.
            addElement("title", isOptional = true)
            addElement("from_user", isOptional = false)
            addElement("to_user", isOptional = false)
            addElement("last_message", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        CreatedBySerializer.nullable,
        CreatedBySerializer.nullable,
        MessageModelSerializer.nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Because it is const, it is inlined where descriptor uses it, so declaring it after
     * descriptor causes no initialization-order problem.
     */
    private const val CLASS_NAME = "com.soldenor.modules.chat.data.model.ChatModel"
}
