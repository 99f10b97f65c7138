/*
 * Reads and writes CreatedBy, the user record nested in chats and messages, through a four-element
 * descriptor: id, first_name, last_name and image. Decoding collects elements in whatever order
 * the format yields them and marks each arrival in a bit mask. It then passes the mask and the
 * values to the CreatedBy constructor. Encoding hands the element writes to CreatedBy's static
 * writer.
 */
package app.chat.serializer

import com.soldenor.modules.chat.data.model.CreatedBy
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
object CreatedBySerializer : GeneratedSerializer<CreatedBy> {
    override fun deserialize(decoder: Decoder): CreatedBy {
            val composite = decoder.beginStructure(descriptor)
            // Bits 1, 2, 4 and 8 mark id, first_name, last_name and image. A record with id,
            // first_name and image but no last_name gives 1 + 2 + 8 = 11.
            var seenFields = 0
            var id: String? = null
            var firstName: String? = null
            var lastName: String? = null
            var image: String? = null
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        // id and first_name are read as non-null strings. last_name and image go
                        // through a nullable String serializer and may hold null.
                        id = composite.decodeStringElement(descriptor, index)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        firstName = composite.decodeStringElement(descriptor, index)
                        seenFields = seenFields or 2
                    }
                    2 -> {
                        lastName = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), lastName)
                        seenFields = seenFields or 4
                    }
                    3 -> {
                        image = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), image)
                        seenFields = seenFields or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            composite.endStructure(descriptor)
            // A missing optional element arrives here as null with its bit clear.
            return CreatedBy(seenFields, id, firstName, lastName, image, null)
        }

    override fun serialize(encoder: Encoder, value: CreatedBy) {
        val output = encoder.beginStructure(descriptor)
        CreatedBy.`write$Self$shared_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * Indices here must stay aligned with the decode branches and with childSerializers. The count
     * 4 equals the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        CLASS_NAME,
        this,
        4
    ).apply {
            addElement("id", isOptional = false)
            addElement("first_name", isOptional = false)
            // last_name and image may be missing from the input. id and first_name are required
            // keys.
            addElement("last_name", isOptional = true)
            addElement("image", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    private const val CLASS_NAME = "com.soldenor.modules.chat.data.model.CreatedBy"
}
