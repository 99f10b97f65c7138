/*
 * Converts StudentClass, three required strings and an optional students list, to and from
 * kotlinx.serialization formats. deserialize reads elements in the order the decoder gives them,
 * tracks each in bits0 and passes the mask and the values to the serialization constructor.
 * serialize lets StudentClass's write$Self$shared_release routine write the fields between
 * beginStructure and endStructure. The students serializer is slot 3 of
 * StudentClass.$childSerializers, and both childSerializers and deserialize use it.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reports.serializers2

import com.soldenor.modules.reports.add_report.data.model.StudentClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object StudentClassSerializer : GeneratedSerializer<StudentClass> {
    /**
     * id, title and grade_id are non-optional; students may be absent, in which case it takes its
     * default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.add_report.data.model.StudentClass", this, 4).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("grade_id", false)
        addElement("students", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StudentClass.`$childSerializers`[3].value,
    )

    override fun deserialize(decoder: Decoder): StudentClass {
        val desc = descriptor
        // bits0 records which elements were read; the serialization constructor checks it
        var bits0 = 0
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: List<*>? = null
        decoder.beginStructure(desc).run {
            var readAll = true
            while (readAll) {
                // -1 ends the loop, and any index outside 0..3 throws UnknownFieldException.
                when (val index = decodeElementIndex(desc)) {
                    -1 -> readAll = false
                    0 -> {
                        local2 = decodeStringElement(desc, 0)
                        bits0 = bits0 or 0b1
                    }
                    1 -> {
                        local3 = decodeStringElement(desc, 1)
                        bits0 = bits0 or 0b10
                    }
                    2 -> {
                        local4 = decodeStringElement(desc, 2)
                        bits0 = bits0 or 0b100
                    }
                    3 -> {
                        // students is decoded with the non-nullable element call, passing the
                        // current local5 as the previous value.
                        local5 = decodeSerializableElement(desc, 3, StudentClass.`$childSerializers`[3].value as KSerializer<List<*>?>, local5)
                        bits0 = bits0 or 0b1000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(desc)
        }
        // Example: id, title and grade_id without students give bits0 = 0b0111 = 7; without
        // grade_id the mask is 0b1011 = 11, and the constructor's check sees bit 0b100 clear.
        return StudentClass(bits0, local2, local3, local4, local5, null)
    }

    override fun serialize(encoder: Encoder, value: StudentClass) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        StudentClass.`write$Self$shared_release`(value, output, desc)
        output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
