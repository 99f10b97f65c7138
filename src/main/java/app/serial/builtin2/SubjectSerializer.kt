/*
 * Converts Subject to and from a two-element form of non-nullable id and title strings. Decoding
 * records each element read in a bitmask and builds Subject from the mask and values. Encoding
 * defers to Subject's write$Self$shared_release between beginStructure and endStructure.
 */
package app.serial.builtin2

import com.soldenor.modules.usermanagement.data.model.Subject
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SubjectSerializer : GeneratedSerializer<Subject> {
    /**
     * Both elements are optional, so input may omit either key; that local then stays null and its
     * bit stays clear.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.soldenor.modules.usermanagement.data.model.Subject",
        this,
        2
    ).apply {
        addElement("id", true)
        addElement("title", true)
    }

    /**
     * Both slots use the plain String serializer with no nullable wrapper, matching the
     * decodeStringElement calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val s = String.serializer()
        return arrayOf(s, s)
    }

    override fun deserialize(decoder: Decoder): Subject {
        val d = descriptor
        val composite = decoder.beginStructure(d)
        // bit n is set once element n has been read
        var mask = 0
        var id: String? = null
        var title: String? = null
        var reading = true
        while (reading) {
            // -1 ends the loop; an index above 1 throws UnknownFieldException.
            val i = composite.decodeElementIndex(d)
            when (i) {
                -1 -> reading = false
                0 -> { id = composite.decodeStringElement(d, i); mask = mask or 1 }
                1 -> { title = composite.decodeStringElement(d, i); mask = mask or 2 }
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(d)
        // Example: input with only title gives mask 2 and a null id. The trailing null fills the
        // constructor's last parameter.
        return Subject(mask, id, title, null)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: Subject) {
        val d = descriptor
        val composite = encoder.beginStructure(d)
        // Writes into the composite just opened, before endStructure closes it.
        Subject.`write$Self$shared_release`(value, composite, d)
        composite.endStructure(d)
    }
}
