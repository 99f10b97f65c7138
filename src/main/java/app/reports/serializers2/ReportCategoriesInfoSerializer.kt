/*
 * Converts ReportCategoriesInfo, ten optional list elements, to and from kotlinx.serialization
 * formats. Every element's serializer comes from the slot with the same index in
 * ReportCategoriesInfo.$childSerializers, so the descriptor order, childSerializers and the
 * deserialize branches must all line up with that array. deserialize keeps one local and one bit
 * in bits0 per element, then hands them to the serialization constructor, which applies defaults
 * for unread elements. serialize delegates the field writing to the class's
 * write$Self$shared_release routine.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reports.serializers2

import com.soldenor.modules.reports.add_report.data.model.ReportCategoriesInfo
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ReportCategoriesInfoSerializer : GeneratedSerializer<ReportCategoriesInfo> {
    /**
     * All ten elements are optional, so an empty object decodes with bits0 = 0 and every list at
     * its default; each name's position is both its index and its bit number.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.add_report.data.model.ReportCategoriesInfo", this, 10).apply {
        addElement("foods", true)
        addElement("drinks", true)
        addElement("moods", true)
        addElement("attitudes", true)
        addElement("activities", true)
        addElement("skills", true)
        addElement("daily_learning", true)
        addElement("subjects", true)
        addElement("toilet_types", true)
        addElement("toilet_places", true)
    }

    /**
     * Each slot is read through .value, and the same slot feeds the matching branch of
     * deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ReportCategoriesInfo.`$childSerializers`[0].value,
        ReportCategoriesInfo.`$childSerializers`[1].value,
        ReportCategoriesInfo.`$childSerializers`[2].value,
        ReportCategoriesInfo.`$childSerializers`[3].value,
        ReportCategoriesInfo.`$childSerializers`[4].value,
        ReportCategoriesInfo.`$childSerializers`[5].value,
        ReportCategoriesInfo.`$childSerializers`[6].value,
        ReportCategoriesInfo.`$childSerializers`[7].value,
        ReportCategoriesInfo.`$childSerializers`[8].value,
        ReportCategoriesInfo.`$childSerializers`[9].value,
    )

    override fun deserialize(decoder: Decoder): ReportCategoriesInfo {
        val desc = descriptor
        // bits0 records which elements were read; the serialization constructor applies defaults for the rest
        var bits0 = 0
        // Locals 2 to 11 hold elements 0 to 9; a local stays null when its element is absent.
        var local2: List<*>? = null
        var local3: List<*>? = null
        var local4: List<*>? = null
        var local5: List<*>? = null
        var local6: List<*>? = null
        var local7: List<*>? = null
        var local8: List<*>? = null
        var local9: List<*>? = null
        var local10: List<*>? = null
        var local11: List<*>? = null
        decoder.beginStructure(desc).run {
            var readAll = true
            while (readAll) {
                // -1 ends the loop; indices 0 to 9 each set bit 1 shl index, and any other index
                // throws UnknownFieldException.
                when (val index = decodeElementIndex(desc)) {
                    -1 -> readAll = false
                    0 -> {
                        // The current local is passed back in as the previous value, so a repeated
                        // foods key gives the decoder the earlier list.
                        local2 = decodeSerializableElement(desc, 0, ReportCategoriesInfo.`$childSerializers`[0].value as KSerializer<List<*>?>, local2)
                        bits0 = bits0 or 0b1
                    }
                    1 -> {
                        local3 = decodeSerializableElement(desc, 1, ReportCategoriesInfo.`$childSerializers`[1].value as KSerializer<List<*>?>, local3)
                        bits0 = bits0 or 0b10
                    }
                    2 -> {
                        local4 = decodeSerializableElement(desc, 2, ReportCategoriesInfo.`$childSerializers`[2].value as KSerializer<List<*>?>, local4)
                        bits0 = bits0 or 0b100
                    }
                    3 -> {
                        local5 = decodeSerializableElement(desc, 3, ReportCategoriesInfo.`$childSerializers`[3].value as KSerializer<List<*>?>, local5)
                        bits0 = bits0 or 0b1000
                    }
                    4 -> {
                        local6 = decodeSerializableElement(desc, 4, ReportCategoriesInfo.`$childSerializers`[4].value as KSerializer<List<*>?>, local6)
                        bits0 = bits0 or 0b10000
                    }
                    5 -> {
                        local7 = decodeSerializableElement(desc, 5, ReportCategoriesInfo.`$childSerializers`[5].value as KSerializer<List<*>?>, local7)
                        bits0 = bits0 or 0b100000
                    }
                    6 -> {
                        local8 = decodeSerializableElement(desc, 6, ReportCategoriesInfo.`$childSerializers`[6].value as KSerializer<List<*>?>, local8)
                        bits0 = bits0 or 0b1000000
                    }
                    7 -> {
                        local9 = decodeSerializableElement(desc, 7, ReportCategoriesInfo.`$childSerializers`[7].value as KSerializer<List<*>?>, local9)
                        bits0 = bits0 or 0b10000000
                    }
                    8 -> {
                        local10 = decodeSerializableElement(desc, 8, ReportCategoriesInfo.`$childSerializers`[8].value as KSerializer<List<*>?>, local10)
                        bits0 = bits0 or 0b100000000
                    }
                    9 -> {
                        // toilet_places, the last element, sets bit 9 (0b1000000000 = 512).
                        local11 = decodeSerializableElement(desc, 9, ReportCategoriesInfo.`$childSerializers`[9].value as KSerializer<List<*>?>, local11)
                        bits0 = bits0 or 0b1000000000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(desc)
        }
        // Example: input with only foods and subjects gives bits0 = 0b1 or 0b10000000 = 129, so
        // the constructor keeps those two lists and defaults the other eight.
        return ReportCategoriesInfo(bits0, local2, local3, local4, local5, local6, local7, local8, local9, local10, local11, null)
    }

    override fun serialize(encoder: Encoder, value: ReportCategoriesInfo) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        ReportCategoriesInfo.`write$Self$shared_release`(value, output, desc)
        output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
