// UnknownFieldException and the plugin-generated members of the model are internal to their modules
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reports

import app.serial.builtin2.StudentSerializer
import com.soldenor.modules.reports.daily_reports.parent.data.model.ReportResponse
import com.soldenor.modules.reports.daily_reports.parent.data.model.Satisfaction
import com.soldenor.modules.reports.details.data.model.Teacher
import com.soldenor.modules.usermanagement.data.model.Student
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import report.details.serialization.TeacherSerializer

/**
 * Maps ReportResponse to and from a fourteen-element structure with names such as "child_id" and
 * "teacher_comment", and with a nested Teacher, a nested Student and a list of Satisfaction.
 * deserialize reads elements in any order, stores each in a matching local and sets bit (1 shl
 * index) in seenMask. It then passes the mask and all fourteen values to the model's
 * plugin-generated constructor, while serialize delegates to the model's generated
 * write$Self$shared_release. The descriptor, childSerializers and the when-branches share the
 * index order 0..13. The Satisfaction list serializer at index 13 is taken from the model's own
 * $childSerializers array.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ReportResponseSerializer :
    GeneratedSerializer<ReportResponse> {
    /**
     * Every element except "child" is declared optional. "child" (index 6) has isOptional = false
     * while its serializer is nullable, so the descriptor reports it as required but still allows
     * a null value.
     */
    override val descriptor =
        buildClassSerialDescriptor(
            "com.soldenor.modules.reports.daily_reports.parent.data.model.ReportResponse",
        ) {
            // Indices 0 to 2 and index 10 are non-nullable strings read with decodeStringElement.
            // The other string elements are nullable.
            element("id", String.serializer().descriptor, isOptional = true)
            element("child_id", String.serializer().descriptor, isOptional = true)
            element("teacher_id", String.serializer().descriptor, isOptional = true)
            element("studentName", String.serializer().nullable.descriptor, isOptional = true)
            element("studentImage", String.serializer().nullable.descriptor, isOptional = true)
            element("teacher", TeacherSerializer.nullable.descriptor, isOptional = true)
            element("child", StudentSerializer.nullable.descriptor, isOptional = false)
            element("teacher_comment", String.serializer().nullable.descriptor, isOptional = true)
            element("parent_comment", String.serializer().nullable.descriptor, isOptional = true)
            element("home_work_comment", String.serializer().nullable.descriptor, isOptional = true)
            element("created_at", String.serializer().descriptor, isOptional = true)
            element("updated_at", String.serializer().nullable.descriptor, isOptional = true)
            element("seen_at", String.serializer().nullable.descriptor, isOptional = true)
            // The $childSerializers entry is read through .value and cast to KSerializer<Any> so
            // that .nullable can wrap it.
            element(
                "satisfactions",
                (ReportResponse.`$childSerializers`[13].value as KSerializer<Any>).nullable.descriptor,
                isOptional = true,
            )
        }

    /**
     * Must list serializers in the same order and with the same nullability as the descriptor
     * elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = ReportResponse.`$childSerializers`
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            TeacherSerializer.nullable,
            StudentSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            (childSerializers[13].value as KSerializer<Any>).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): ReportResponse =
        decoder.decodeStructure(descriptor) {
            // Fetched once per decode so that index 13 can reuse the model's Satisfaction list
            // serializer.
            val childSerializers = ReportResponse.`$childSerializers`
            // Every local starts as null, so an element missing from the input reaches the
            // constructor as null with its mask bit left clear.
            var outField0: String? = null
            var outField1: String? = null
            var outField2: String? = null
            var outField3: String? = null
            var outField4: String? = null
            var outField5: Teacher? = null
            var outField6: Student? = null
            var outField7: String? = null
            var outField8: String? = null
            var outField9: String? = null
            var outField10: String? = null
            var outField11: String? = null
            var outField12: String? = null
            var outField13: List<Satisfaction>? = null
            // Bit n is set when index n is decoded. For example, input with only "id" and "child"
            // gives 0x1 or 0x40 = 0x41.
            var seenMask: Int = 0
            loop@ while (true) {
                // The loop ends only on DECODE_DONE, and any index above 13 throws
                // UnknownFieldException.
                val i = decodeElementIndex(descriptor)
                when (i) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }

                    0 -> {
                        outField0 = decodeStringElement(descriptor, 0)
                        seenMask = (seenMask or 0x1)
                    }

                    1 -> {
                        outField1 = decodeStringElement(descriptor, 1)
                        seenMask = (seenMask or 0x2)
                    }

                    2 -> {
                        outField2 = decodeStringElement(descriptor, 2)
                        seenMask = (seenMask or 0x4)
                    }

                    3 -> {
                        // The value decoded so far is passed as previousValue, which the decoding
                        // API accepts when a key repeats.
                        outField3 =
                            decodeNullableSerializableElement(descriptor, 3, String.serializer(), outField3)
                        seenMask = (seenMask or 0x8)
                    }

                    4 -> {
                        outField4 =
                            decodeNullableSerializableElement(descriptor, 4, String.serializer(), outField4)
                        seenMask = (seenMask or 0x10)
                    }

                    5 -> {
                        outField5 =
                            decodeNullableSerializableElement(descriptor, 5, TeacherSerializer, outField5)
                        seenMask = (seenMask or 0x20)
                    }

                    // "child" is decoded through StudentSerializer inside the nullable path,
                    // matching its nullable descriptor entry.
                    6 -> {
                        outField6 =
                            decodeNullableSerializableElement(descriptor, 6, StudentSerializer, outField6)
                        seenMask = (seenMask or 0x40)
                    }

                    7 -> {
                        outField7 =
                            decodeNullableSerializableElement(descriptor, 7, String.serializer(), outField7)
                        seenMask = (seenMask or 0x80)
                    }

                    8 -> {
                        outField8 =
                            decodeNullableSerializableElement(descriptor, 8, String.serializer(), outField8)
                        seenMask = (seenMask or 0x100)
                    }

                    9 -> {
                        outField9 =
                            decodeNullableSerializableElement(descriptor, 9, String.serializer(), outField9)
                        seenMask = (seenMask or 0x200)
                    }

                    // "created_at" is read as a plain string with no null handling, unlike
                    // "updated_at" and "seen_at".
                    10 -> {
                        outField10 = decodeStringElement(descriptor, 10)
                        seenMask = (seenMask or 0x400)
                    }

                    11 -> {
                        outField11 =
                            decodeNullableSerializableElement(
                                descriptor,
                                11,
                                String.serializer(),
                                outField11,
                            )
                        seenMask = (seenMask or 0x800)
                    }

                    12 -> {
                        outField12 =
                            decodeNullableSerializableElement(
                                descriptor,
                                12,
                                String.serializer(),
                                outField12,
                            )
                        seenMask = (seenMask or 0x1000)
                    }

                    13 -> {
                        // The unchecked cast assumes that $childSerializers[13] handles
                        // List<Satisfaction>. The same entry builds descriptor index 13, so both
                        // must change together.
                        outField13 =
                            decodeNullableSerializableElement(
                                descriptor,
                                13,
                                childSerializers[13].value as KSerializer<List<Satisfaction>>,
                                outField13,
                            )
                        // 0x2000 is 1 shl 13, the highest bit this class uses.
                        seenMask = (seenMask or 0x2000)
                    }

                    else -> throw UnknownFieldException(i)
                }
            }
            // Plugin-generated constructor that takes the mask of decoded fields
            (ReportResponse(seenMask, outField0, outField1, outField2, outField3, outField4, outField5, outField6, outField7, outField8, outField9, outField10, outField11, outField12, outField13, null))
        }

    override fun serialize(
        encoder: Encoder,
        value: ReportResponse,
    ) {
        encoder.encodeStructure(descriptor) {
            // The model's generated method writes the elements and receives this descriptor, so
            // the indices agree.
            ReportResponse.`write$Self$shared_release`(value, this, descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
