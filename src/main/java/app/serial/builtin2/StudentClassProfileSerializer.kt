/*
 * Converts StudentClassProfile to and from a three-element form: a non-nullable id string plus
 * nullable title and grade_id strings. Decoding records each element read in a bitmask and builds
 * the object from the mask and values. Encoding defers field writing to StudentClassProfile's
 * write$Self$shared_release between beginStructure and endStructure.
 */
package app.serial.builtin2

import com.soldenor.modules.usermanagement.data.model.StudentClassProfile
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
object StudentClassProfileSerializer : GeneratedSerializer<StudentClassProfile> {
    /**
     * All three elements are optional, so input may omit any of id, title and grade_id.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.soldenor.modules.usermanagement.data.model.StudentClassProfile",
        this,
        3
    ).apply {
        addElement("id", true)
        addElement("title", true)
        addElement("grade_id", true)
    }

    /**
     * The order follows the descriptor, and only id at index 0 is non-nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val s = String.serializer()
        return arrayOf(s, s.nullable, s.nullable)
    }

    override fun deserialize(decoder: Decoder): StudentClassProfile {
        val d = descriptor
        val composite = decoder.beginStructure(d)
        // bit n is set once element n has been read
        var mask = 0
        var id: String? = null
        var title: String? = null
        var gradeId: String? = null
        var reading = true
        while (reading) {
            // -1 stops the loop; indices above 2 throw UnknownFieldException.
            val i = composite.decodeElementIndex(d)
            when (i) {
                -1 -> reading = false
                // Each branch passes i itself as the element index, which equals the literal 0, 1
                // or 2 of its case.
                0 -> { id = composite.decodeStringElement(d, i); mask = mask or 1 }
                1 -> { title = composite.decodeNullableSerializableElement(d, i, String.serializer(), title); mask = mask or 2 }
                2 -> { gradeId = composite.decodeNullableSerializableElement(d, i, String.serializer(), gradeId); mask = mask or 4 }
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(d)
        // Example: input holding only id and grade_id yields mask 1 or 4 = 5, and title stays
        // null.
        return StudentClassProfile(mask, id, title, gradeId, null)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: StudentClassProfile) {
        val d = descriptor
        val composite = encoder.beginStructure(d)
        // Writes into the composite opened just above, so endStructure must follow it.
        StudentClassProfile.`write$Self$shared_release`(value, composite, d)
        composite.endStructure(d)
    }
}
