/*
 * Converts SessionModel to and from kotlinx.serialization's structured form, with eight optional
 * elements: id, period_start, period_end, teacher, class, subject, note and title. The descriptor
 * fixes their indices as 0 to 7, and childSerializers supplies the serializer for each index,
 * using TeacherSerializer, TeacherClassSerializer and SubjectSerializer for the nested objects.
 * deserialize loops over the indices the decoder reports, records each one as a bit in bs, and
 * passes bs with the decoded values to the model constructor. serialize wraps the model's
 * `write$Self$shared_release` between beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.timetable.serializers

import com.soldenor.modules.reports.details.data.model.Teacher
import com.soldenor.modules.timetable.data.model.SessionModel
import com.soldenor.modules.timetable.data.model.Subject
import com.soldenor.modules.timetable.data.model.TeacherClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import report.details.serialization.TeacherSerializer

@kotlin.OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
object SessionModelSerializer : GeneratedSerializer<SessionModel> {
    /**
     * Because all eight keys are optional, a session payload with any subset of them decodes
     * without a missing-field error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.timetable.data.model.SessionModel", this, 8).apply {
        addElement("id", isOptional = true)
        addElement("period_start", isOptional = true)
        addElement("period_end", isOptional = true)
        addElement("teacher", isOptional = true)
        addElement("class", isOptional = true)
        addElement("subject", isOptional = true)
        addElement("note", isOptional = true)
        addElement("title", isOptional = true)
    }

    /**
     * The position in this array is the element index. Only id and period_start are non-null
     * Strings. Every other element, including the nested teacher, class and subject objects, is
     * wrapped as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        TeacherSerializer.nullable,
        TeacherClassSerializer.nullable,
        SubjectSerializer.nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): SessionModel {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var bs = 0
        var str: String? = null
        var str2: String? = null
        var str3: String? = null
        var teacher: Teacher? = null
        var teacherClass: TeacherClass? = null
        var subject: Subject? = null
        var str4: String? = null
        var str5: String? = null
        var flag = true
        while (flag) {
            // Decoding stops when the decoder reports -1. An index outside 0 to 7 throws
            // UnknownFieldException.
            when (val position = composite.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    // id and period_start are read with decodeStringElement, so they expect a
                    // non-null string. Indices 2 to 7 go through
                    // decodeNullableSerializableElement, which also accepts an explicit null.
                    val id = composite.decodeStringElement(descriptor, 0)
                    bs = bs or 1
                    str = id
                }

                1 -> {
                    val periodStart = composite.decodeStringElement(descriptor, 1)
                    bs = bs or 2
                    str2 = periodStart
                }

                2 -> {
                    // The value decoded so far for this element is passed as the previous value,
                    // which is still null unless the key appeared before.
                    val periodEnd = composite.decodeNullableSerializableElement(
                        descriptor, 2, String.serializer(), str3
                    )
                    bs = bs or 4
                    str3 = periodEnd
                }

                3 -> {
                    val decodedTeacher = composite.decodeNullableSerializableElement(
                        descriptor, 3, TeacherSerializer, teacher
                    )
                    // Element n sets bit 1 shl n. A session with id, teacher and title therefore
                    // gives bs = 1 + 8 + 128 = 137.
                    bs = bs or 8
                    teacher = decodedTeacher
                }

                4 -> {
                    val decodedClass = composite.decodeNullableSerializableElement(
                        descriptor, 4, TeacherClassSerializer, teacherClass
                    )
                    bs = bs or 16
                    teacherClass = decodedClass
                }

                5 -> {
                    val decodedSubject = composite.decodeNullableSerializableElement(
                        descriptor, 5, SubjectSerializer, subject
                    )
                    bs = bs or 32
                    subject = decodedSubject
                }

                6 -> {
                    val note = composite.decodeNullableSerializableElement(
                        descriptor, 6, String.serializer(), str4
                    )
                    bs = bs or 64
                    str4 = note
                }

                7 -> {
                    val title = composite.decodeNullableSerializableElement(
                        descriptor, 7, String.serializer(), str5
                    )
                    bs = bs or 128
                    str5 = title
                }

                else -> throw UnknownFieldException(position)
            }
        }
        composite.endStructure(descriptor)
        // bs marks which fields were present, so the model can default the others
        return SessionModel(bs, str, str2, str3, teacher, teacherClass, subject, str4, str5, null)
    }

    override fun serialize(encoder: Encoder, value: SessionModel) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // Writing of the individual fields is handed to the model. This call must stay between
        // beginStructure and endStructure on the same output.
        SessionModel.`write$Self$shared_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
