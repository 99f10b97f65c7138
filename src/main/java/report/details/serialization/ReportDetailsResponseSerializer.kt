/*
 * Converts ReportDetailsResponse to and from a structured encoding with sixteen named elements.
 * The descriptor fixes each element's name and index. childSerializers lists the serializer for
 * each index in that same order. deserialize uses those indices to decode fields one at a time and
 * records which ones appeared in a bit mask. Writing is delegated to the model's
 * write$Self$shared_release between beginStructure and endStructure, so what gets written is
 * decided there.
 */
package report.details.serialization

import Qb.KSerializer
import Sb.SerialDescriptor
import Tb.Decoder
import Tb.Encoder
import Ub.EMPTY_SERIALIZER_ARRAY
import Ub.GeneratedSerializer
import Ub.PluginGeneratedSerialDescriptor
import Ub.StringSerializer
import app.serial.builtin2.StudentSerializer
import com.soldenor.modules.reports.details.data.model.Info
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import com.soldenor.modules.reports.details.data.model.Satisfaction
import com.soldenor.modules.reports.details.data.model.Subject
import com.soldenor.modules.reports.details.data.model.Teacher
import com.soldenor.modules.usermanagement.data.model.Student
import kotlinx.serialization.UnknownFieldException
import app.ui.util2.nullable

object ReportDetailsResponseSerializer : GeneratedSerializer<ReportDetailsResponse> {
    /**
     * Every element is added with the optional flag set, so input may omit any of them. The order
     * of the addElement calls defines indices 0 to 15, which childSerializers and deserialize must
     * follow exactly; for example, created_at is index 10.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.details.data.model.ReportDetailsResponse", this, 16).apply {
        addElement("id", true)
        addElement("child_id", true)
        addElement("teacher_id", true)
        addElement("studentName", true)
        addElement("studentImage", true)
        addElement("teacher", true)
        addElement("child", true)
        addElement("teacher_comment", true)
        addElement("parent_comment", true)
        addElement("home_work_comment", true)
        addElement("created_at", true)
        addElement("updated_at", true)
        addElement("info", true)
        addElement("subjects", true)
        addElement("satisfactions", true)
        addElement("draftTitle", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Indices 13 (subjects) and 14 (satisfactions) take their serializers from the value of
        // the model's $childSerializers entries. The entries marked .nullable line up with the
        // elements that deserialize reads through decodeNullableSerializableElement.
        val allModules = ReportDetailsResponse.`$childSerializers`
        return arrayOf<KSerializer<*>>(
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            TeacherSerializer.nullable,
            StudentSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer,
            StringSerializer.nullable,
            InfoSerializer.nullable,
            allModules[13].value,
            allModules[14].value,
            StringSerializer.nullable
        )
    }

    /**
     * Reads elements in whatever order the decoder yields them. Any element that never appears
     * leaves its local at null, and nothing here checks for missing elements before the
     * constructor call.
     */
    override fun deserialize(decoder: Decoder): ReportDetailsResponse {
        val descriptor = descriptor
        val dekoder = decoder.beginStructure(descriptor)
        val allModules = ReportDetailsResponse.`$childSerializers`
        var id: String? = null
        var child_id: String? = null
        var teacher_id: String? = null
        var studentName: String? = null
        var studentImage: String? = null
        var teacher: Teacher? = null
        var child: Student? = null
        var teacher_comment: String? = null
        var parent_comment: String? = null
        var home_work_comment: String? = null
        var created_at: String? = null
        var updated_at: String? = null
        var info: Info? = null
        var subjects: List<Subject>? = null
        var satisfactions: List<Satisfaction>? = null
        var draftTitle: String? = null
        var flag: Boolean
        // Bit mask of the elements present in the input
        var seenMask = 0

        flag = true

        do {
            // decodeElementIndex returns -1 once the structure has no more elements, which ends
            // the loop; an index outside 0..15 aborts with UnknownFieldException.
            val index = dekoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> flag = false
                0 -> {
                    id = dekoder.decodeStringElement(descriptor, 0)
                    // Bit i is set when element i is read. For example, input holding only id and
                    // created_at gives 1 or 1024 = 1025. A repeated key sets the same bit again,
                    // and the later value is assigned over the earlier one.
                    seenMask = seenMask or 1
                }
                1 -> {
                    child_id = dekoder.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    teacher_id = dekoder.decodeStringElement(descriptor, 2)
                    seenMask = seenMask or 4
                }
                3 -> {
                    // The current value is passed in as the previous value, so a repeated key
                    // hands the decoder what was read before.
                    studentName = dekoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, studentName)
                    seenMask = seenMask or 8
                }
                4 -> {
                    studentImage = dekoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, studentImage)
                    seenMask = seenMask or 16
                }
                5 -> {
                    teacher = dekoder.decodeNullableSerializableElement(descriptor, 5, TeacherSerializer, teacher)
                    seenMask = seenMask or 32
                }
                6 -> {
                    child = dekoder.decodeNullableSerializableElement(descriptor, 6, StudentSerializer, child)
                    seenMask = seenMask or 64
                }
                7 -> {
                    teacher_comment = dekoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer, teacher_comment)
                    seenMask = seenMask or 128
                }
                8 -> {
                    parent_comment = dekoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer, parent_comment)
                    seenMask = seenMask or 256
                }
                9 -> {
                    home_work_comment = dekoder.decodeNullableSerializableElement(descriptor, 9, StringSerializer, home_work_comment)
                    seenMask = seenMask or 512
                }
                10 -> {
                    created_at = dekoder.decodeStringElement(descriptor, 10)
                    seenMask = seenMask or 1024
                }
                11 -> {
                    updated_at = dekoder.decodeNullableSerializableElement(descriptor, 11, StringSerializer, updated_at)
                    seenMask = seenMask or 2048
                }
                12 -> {
                    info = dekoder.decodeNullableSerializableElement(descriptor, 12, InfoSerializer, info)
                    seenMask = seenMask or 4096
                }
                13 -> {
                    // The $childSerializers entries are typed KSerializer<*>, so this cast is
                    // unchecked and holds only while entry 13 serializes List<Subject>.
                    @Suppress("UNCHECKED_CAST")
                    subjects = dekoder.decodeSerializableElement(descriptor, 13, allModules[13].value as KSerializer<List<Subject>>, subjects)
                    seenMask = seenMask or 8192
                }
                14 -> {
                    // Same unchecked cast; entry 14 must serialize List<Satisfaction>.
                    @Suppress("UNCHECKED_CAST")
                    satisfactions = dekoder.decodeSerializableElement(descriptor, 14, allModules[14].value as KSerializer<List<Satisfaction>>, satisfactions)
                    seenMask = seenMask or 16384
                }
                15 -> {
                    draftTitle = dekoder.decodeNullableSerializableElement(descriptor, 15, StringSerializer, draftTitle)
                    seenMask = seenMask or 32768
                }
                else -> throw UnknownFieldException(index)
            }
        } while (flag)
        // Closes the structure opened by beginStructure, and is reached only after index -1 has
        // been returned.
        dekoder.endStructure(descriptor)
        // seenMask goes first, followed by the sixteen values in descriptor order and a final null
        // argument.
        return ReportDetailsResponse(seenMask, id, child_id, teacher_id, studentName, studentImage, teacher, child, teacher_comment, parent_comment, home_work_comment, created_at, updated_at, info, subjects, satisfactions, draftTitle, null)
    }

    override fun serialize(encoder: Encoder, value: ReportDetailsResponse) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // Field writing is handed to the model, which receives the open encoder output and this
        // descriptor.
        ReportDetailsResponse.`write$Self$shared_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * ReportDetailsResponse has no type parameters, so no serializers are supplied for them.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
