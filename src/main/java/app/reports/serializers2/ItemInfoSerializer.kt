/*
 * Converts ItemInfo to and from any kotlinx.serialization format. The descriptor lists three
 * elements by index. deserialize reads them in whatever order the decoder reports, stores them in
 * nullable locals, marks each one in a bitmask and hands both to ItemInfo's serialization
 * constructor. serialize opens a structure and lets ItemInfo's write$Self$shared_release routine
 * emit the fields. The status serializer comes from slot 2 of ItemInfo.$childSerializers, so
 * childSerializers and deserialize both depend on that slot.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reports.serializers2

import com.soldenor.modules.reports.add_report.data.model.ItemInfo
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ItemInfoSerializer : GeneratedSerializer<ItemInfo> {
    /**
     * Element positions fix the indices and bits used in deserialize; id and name are required
     * (isOptional false), while status may be absent.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.add_report.data.model.ItemInfo", this, 3).apply {
        addElement("id", false)
        addElement("name", false)
        addElement("status", true)
    }

    /**
     * status is wrapped with nullable here to match the nullable decode of index 2 in deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        (ItemInfo.`$childSerializers`[2].value as KSerializer<Any>).nullable,
    )

    override fun deserialize(decoder: Decoder): ItemInfo {
        val desc = descriptor
        // bits0 records which elements were read; the serialization constructor checks it
        var bits0 = 0
        var local2: String? = null
        var local3: String? = null
        var local4: List<*>? = null
        decoder.beginStructure(desc).run {
            var readAll = true
            while (readAll) {
                // -1 means the decoder has no more elements; any index other than 0, 1 or 2 is
                // rejected with UnknownFieldException.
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
                        // The current local4 is passed in as the previous value, so a repeated
                        // status key hands the earlier result to the decoder.
                        local4 = decodeNullableSerializableElement(desc, 2, ItemInfo.`$childSerializers`[2].value as KSerializer<List<*>?>, local4)
                        bits0 = bits0 or 0b100
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(desc)
        }
        // Example: input with only id and name gives bits0 = 0b11, which leaves status to its
        // declared default.
        return ItemInfo(bits0, local2, local3, local4, null)
    }

    override fun serialize(encoder: Encoder, value: ItemInfo) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // write$Self$shared_release writes the fields into output, so it must run after
        // beginStructure and before endStructure.
        ItemInfo.`write$Self$shared_release`(value, output, desc)
        output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
