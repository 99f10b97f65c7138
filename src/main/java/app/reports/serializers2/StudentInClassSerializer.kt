/*
 * Converts StudentInClass to and from a structured encoding with one required element, "user",
 * which holds a Student handled by StudentSerializer. deserialize opens a structure and reads
 * element indices until the decoder returns -1. It stores the Student and records its arrival as a
 * bit in seen1, then closes the structure and builds the object from the mask and the value.
 * serialize opens the same descriptor and lets StudentInClass.write$Self$shared_release write the
 * fields before closing it.
 */
package app.reports.serializers2

import app.serial.builtin2.StudentSerializer
import com.soldenor.modules.reports.add_report.data.model.StudentInClass
import com.soldenor.modules.usermanagement.data.model.Student
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object StudentInClassSerializer :
    GeneratedSerializer<StudentInClass> {
    /**
     * The false flag marks "user" as not optional, and its position makes it index 0, the index
     * deserialize matches.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.add_report.data.model.StudentInClass", this, 1).apply {
        addElement("user", false)
    }
    /**
     * Positions here follow descriptor indices, so slot 0 must stay the Student serializer for
     * "user".
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StudentSerializer)
    }
    override fun deserialize(decoder: Decoder): StudentInClass {
        // Bit i is set once element i has been read; with one element the mask can only end as 0
        // or 0x1.
        var seen1 = 0
        var user: Student? = null
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var decoding: Boolean = true
        while (decoding) {
            // The decoder picks the order of elements; -1 ends the loop and any index but 0
            // throws.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                (-1) -> {
                    decoding = false
                }
                0 -> {
                    // The current value is passed as the previous one, so a repeated "user" key is
                    // decoded with it at hand.
                    user = input.decodeSerializableElement<Student>(descriptor, 0, StudentSerializer, user)
                    seen1 = seen1 or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // If "user" never appeared, user is still null and seen1 is 0 when the constructor runs.
        return StudentInClass(seen1, user, null)
    }
    override fun serialize(encoder: Encoder, value: StudentInClass) {
      val output = encoder.beginStructure(descriptor)
        // The model class writes its own fields; this method only brackets that call with
        // beginStructure and endStructure.
        StudentInClass.`write$Self$shared_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
