/*
 * Maps ReportDetailsUI to and from kotlinx.serialization as a structure of 23 optional elements.
 * These are plain and nullable strings, a nullable StudentEntity, a food list, nine nullable
 * InfoUI sections, a nullable satisfaction status, a user type and a nullable teacher id. Nested
 * objects reuse StudentEntitySerializer and InfoUISerializer, while the serializers at positions
 * 10, 20 and 21 come from the model's lazy $childSerializers array. Encoding delegates to the
 * model's write routine between beginStructure and endStructure. Decoding loops over element
 * indexes, fills 23 locals, sets one bit per element in an Int mask and passes everything to the
 * constructor.
 */
package app.reports.serializers

import app.usermanagement.serializers.StudentEntitySerializer
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.reports.details.presentation.uimodel.SatisfactionStatus
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.InfoUI
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ReportDetailsUISerializer : GeneratedSerializer<ReportDetailsUI> {
    /**
     * Positions are binding. childSerializers, the when branches, the bit values and the model's
     * write routine all use the same index for each field, so inserting an element shifts every
     * element after it.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI") {
        element("id", String.serializer().descriptor, isOptional = true)
        element("studentId", String.serializer().descriptor, isOptional = true)
        // The nullable wrapper over StudentEntitySerializer lets an explicit null decode without
        // calling the student serializer.
        element("student", StudentEntitySerializer.nullable.descriptor, isOptional = true)
        element("userName", String.serializer().descriptor, isOptional = true)
        element("userImage", String.serializer().nullable.descriptor, isOptional = true)
        element("teacherComment", String.serializer().nullable.descriptor, isOptional = true)
        element("parentComment", String.serializer().nullable.descriptor, isOptional = true)
        element("homework", String.serializer().nullable.descriptor, isOptional = true)
        // The key here is created_at, unlike the camelCase keys around it, and it decides which
        // input key fills element 8.
        element("created_at", String.serializer().descriptor, isOptional = true)
        element("originalDate", String.serializer().descriptor, isOptional = true)
        // Element 10 is the only list and is not nullable. Its serializer comes from index 10 of
        // the model's lazy array, which must line up with this position.
        element("foodList", ReportDetailsUI.`$childSerializers`[10].value.descriptor, isOptional = true)
        // Elements 11 through 19 all use InfoUISerializer wrapped as nullable, so each section can
        // be absent or null on its own.
        element("mood", InfoUISerializer.nullable.descriptor, isOptional = true)
        element("activities", InfoUISerializer.nullable.descriptor, isOptional = true)
        element("subjects", InfoUISerializer.nullable.descriptor, isOptional = true)
        element("dailyLearn", InfoUISerializer.nullable.descriptor, isOptional = true)
        element("attitude", InfoUISerializer.nullable.descriptor, isOptional = true)
        element("skills", InfoUISerializer.nullable.descriptor, isOptional = true)
        element("napTimes", InfoUISerializer.nullable.descriptor, isOptional = true)
        element("medicine", InfoUISerializer.nullable.descriptor, isOptional = true)
        element("toilet", InfoUISerializer.nullable.descriptor, isOptional = true)
        // Index 20 of the lazy array is cast to the satisfaction status serializer and made
        // nullable. Index 21, on the next line, is used as it stands, without the nullable
        // wrapper.
        element("satisfaction", (ReportDetailsUI.`$childSerializers`[20].value as KSerializer<SatisfactionStatus>).nullable.descriptor, isOptional = true)
        element("currentUserType", ReportDetailsUI.`$childSerializers`[21].value.descriptor, isOptional = true)
        element("teacherID", String.serializer().nullable.descriptor, isOptional = true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // The array is read once into a local. Each .value forces its lazy entry, and later reads
        // return the same serializer.
        val lazySerializers = ReportDetailsUI.`$childSerializers`
        return arrayOf(
            String.serializer(),
            String.serializer(),
            StudentEntitySerializer.nullable,
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer(),
            String.serializer(),
            lazySerializers[10].value,
            InfoUISerializer.nullable,
            InfoUISerializer.nullable,
            InfoUISerializer.nullable,
            InfoUISerializer.nullable,
            InfoUISerializer.nullable,
            InfoUISerializer.nullable,
            InfoUISerializer.nullable,
            InfoUISerializer.nullable,
            InfoUISerializer.nullable,
            (lazySerializers[20].value as KSerializer<SatisfactionStatus>).nullable,
            lazySerializers[21].value,
            String.serializer().nullable
        )
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun serialize(encoder: Encoder, value: ReportDetailsUI) {
            val ds = encoder.beginStructure(descriptor)
            ReportDetailsUI.`write$Self$shared_release`(value, ds, descriptor)
            ds.endStructure(descriptor)
        }
    override fun deserialize(decoder: Decoder): ReportDetailsUI {
        val dec0 = decoder.beginStructure(descriptor)
        // bit n of seen0 marks element n as read
        var seen0 = 0
    var field0: String? = null
    var field1: String? = null
    var field2: StudentEntity? = null
    var field3: String? = null
    var field4: String? = null
    var field5: String? = null
    var field6: String? = null
    var field7: String? = null
    var field8: String? = null
    var field9: String? = null
    var field10: List<Any>? = null
    var field11: InfoUI? = null
    var field12: InfoUI? = null
    var field13: InfoUI? = null
    var field14: InfoUI? = null
    var field15: InfoUI? = null
    var field16: InfoUI? = null
    var field17: InfoUI? = null
    var field18: InfoUI? = null
    var field19: InfoUI? = null
    var field20: SatisfactionStatus? = null
    var field21: UserType? = null
    var field22: String? = null
    // Input order does not matter, because each index the decoder reports selects its own branch.
    // For example, input with id, foodList and teacherID sets 0x1, 0x400 and 0x400000, giving
    // seen0 = 0x400401.
    loop@ while (true) {
            when (val i = dec0.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    field0 = dec0.decodeStringElement(descriptor, 0)
                    seen0 = seen0 or 0x1
                }
                1 -> {
                    field1 = dec0.decodeStringElement(descriptor, 1)
                    seen0 = seen0 or 0x2
                }
                2 -> {
                    // field2 is passed back as the previous value, so for a repeated student key
                    // the decoder receives the earlier object.
                    field2 = dec0.decodeNullableSerializableElement(descriptor, 2, StudentEntitySerializer, field2)
                    seen0 = seen0 or 0x4
                }
                3 -> {
                    field3 = dec0.decodeStringElement(descriptor, 3)
                    seen0 = seen0 or 0x8
                }
                4 -> {
                    field4 = dec0.decodeNullableSerializableElement(descriptor, 4, String.serializer(), field4)
                    seen0 = seen0 or 0x10
                }
                5 -> {
                    field5 = dec0.decodeNullableSerializableElement(descriptor, 5, String.serializer(), field5)
                    seen0 = seen0 or 0x20
                }
                6 -> {
                    field6 = dec0.decodeNullableSerializableElement(descriptor, 6, String.serializer(), field6)
                    seen0 = seen0 or 0x40
                }
                7 -> {
                    field7 = dec0.decodeNullableSerializableElement(descriptor, 7, String.serializer(), field7)
                    seen0 = seen0 or 0x80
                }
                8 -> {
                    // decodeStringElement returns a non-null String, so elements 8 and 9 can never
                    // be stored as null once read.
                    field8 = dec0.decodeStringElement(descriptor, 8)
                    seen0 = seen0 or 0x100
                }
                9 -> {
                    field9 = dec0.decodeStringElement(descriptor, 9)
                    seen0 = seen0 or 0x200
                }
                10 -> {
                    // This element uses decodeSerializableElement rather than the nullable form,
                    // in line with the non-nullable list in the descriptor.
                    field10 = dec0.decodeSerializableElement(descriptor, 10, ReportDetailsUI.`$childSerializers`[10].value as KSerializer<List<Any>>, field10)
                    seen0 = seen0 or 0x400
                }
                11 -> {
                    field11 = dec0.decodeNullableSerializableElement(descriptor, 11, InfoUISerializer, field11)
                    seen0 = seen0 or 0x800
                }
                12 -> {
                    field12 = dec0.decodeNullableSerializableElement(descriptor, 12, InfoUISerializer, field12)
                    seen0 = seen0 or 0x1000
                }
                13 -> {
                    field13 = dec0.decodeNullableSerializableElement(descriptor, 13, InfoUISerializer, field13)
                    seen0 = seen0 or 0x2000
                }
                14 -> {
                    field14 = dec0.decodeNullableSerializableElement(descriptor, 14, InfoUISerializer, field14)
                    seen0 = seen0 or 0x4000
                }
                15 -> {
                    field15 = dec0.decodeNullableSerializableElement(descriptor, 15, InfoUISerializer, field15)
                    // The bit doubles with each index, so element 15 uses 1 shl 15 = 0x8000.
                    seen0 = seen0 or 0x8000
                }
                16 -> {
                    field16 = dec0.decodeNullableSerializableElement(descriptor, 16, InfoUISerializer, field16)
                    seen0 = seen0 or 0x10000
                }
                17 -> {
                    field17 = dec0.decodeNullableSerializableElement(descriptor, 17, InfoUISerializer, field17)
                    seen0 = seen0 or 0x20000
                }
                18 -> {
                    field18 = dec0.decodeNullableSerializableElement(descriptor, 18, InfoUISerializer, field18)
                    seen0 = seen0 or 0x40000
                }
                19 -> {
                    field19 = dec0.decodeNullableSerializableElement(descriptor, 19, InfoUISerializer, field19)
                    seen0 = seen0 or 0x80000
                }
                20 -> {
                    // The cast must name the type the lazy entry actually holds. The descriptor
                    // and childSerializers apply the same cast to index 20.
                    field20 = dec0.decodeNullableSerializableElement(descriptor, 20, ReportDetailsUI.`$childSerializers`[20].value as KSerializer<SatisfactionStatus>, field20)
                    seen0 = seen0 or 0x100000
                }
                21 -> {
                    // currentUserType is decoded as a non-null UserType. The local is null only
                    // when the element never appears, and then its bit stays clear.
                    field21 = dec0.decodeSerializableElement(descriptor, 21, ReportDetailsUI.`$childSerializers`[21].value as KSerializer<UserType>, field21)
                    seen0 = seen0 or 0x200000
                }
                22 -> {
                    field22 = dec0.decodeNullableSerializableElement(descriptor, 22, String.serializer(), field22)
                    // Bit 22 is the highest one in use. An Int has 32 bits, so this single mask
                    // has room for nine more elements.
                    seen0 = seen0 or 0x400000
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec0.endStructure(descriptor)
        // Every local, null if unread, goes to the constructor in index order after the mask.
        // Swapping two arguments of the same type would still compile but would put data in the
        // wrong fields.
        return ReportDetailsUI(seen0, field0, field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, null)
    }
}
