/*
 * Reads and writes StudentsResponse as a structure with one required element, "data", whose value
 * is a single Student passed through StudentSerializer. Decoding loops over the indices the
 * decoder reports, keeps the Student it finds, and ORs 0x1 into seen1 to show the element arrived.
 * The loop stops at -1, and the structure is closed before the object is built from seen1 and the
 * Student. Encoding opens the structure, hands the value and descriptor to
 * StudentsResponse.write$Self$shared_release, and then closes the structure.
 */
package app.reports.serializers2

import app.serial.builtin2.StudentSerializer
import com.soldenor.modules.reports.add_report.data.model.StudentsResponse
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
internal object StudentsResponseSerializer :
    GeneratedSerializer<StudentsResponse> {
    /**
     * Element 0 is named "data" and flagged as required by the false argument.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.add_report.data.model.StudentsResponse", this, 1).apply {
        addElement("data", false)
    }
    /**
     * Index 0 of this array must match element 0 of the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StudentSerializer)
    }
    override fun deserialize(decoder: Decoder): StudentsResponse {
        // The mask starts empty, so a payload without "data" yields seen1 = 0 and data = null.
        var seen1 = 0
        var data: Student? = null
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var decoding: Boolean = true
        while (decoding) {
            // An index other than -1 or 0 raises UnknownFieldException with that index.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                (-1) -> {
                    decoding = false
                }
                0 -> {
                    // Passing data back in as the previous value lets a repeated "data" key be
                    // decoded with the earlier result available.
                    data = input.decodeSerializableElement<Student>(descriptor, 0, StudentSerializer, data)
                    seen1 = seen1 or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // endStructure runs before construction, so the whole structure has been consumed once the
        // object exists.
        return StudentsResponse(seen1, data, null)
    }
    override fun serialize(encoder: Encoder, value: StudentsResponse) {
       val output = encoder.beginStructure(descriptor)
        // The model class writes the field; this call must sit between the open and close on the
        // same descriptor.
        StudentsResponse.`write$Self$shared_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
