/*
 * Converts ItemInfoTitle, a pair of required strings id and title, to and from
 * kotlinx.serialization formats. deserialize loops over the element indices the decoder reports,
 * stores each string and sets its bit in bits0, then passes the mask and the values to the
 * serialization constructor. serialize delegates the field writing to ItemInfoTitle's
 * write$Self$shared_release, called between beginStructure and endStructure.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reports.serializers2

import com.soldenor.modules.reports.add_report.data.model.ItemInfoTitle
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

object ItemInfoTitleSerializer : GeneratedSerializer<ItemInfoTitle> {
    /**
     * Both elements are marked non-optional, so each must appear in the input for the
     * constructor's check to pass.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.add_report.data.model.ItemInfoTitle", this, 2).apply {
        addElement("id", false)
        addElement("title", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
    )

    override fun deserialize(decoder: Decoder): ItemInfoTitle {
        val desc = descriptor
        // bits0 records which elements were read; the serialization constructor checks it
        var bits0 = 0
        var local2: String? = null
        var local3: String? = null
        decoder.beginStructure(desc).run {
            var readAll = true
            while (readAll) {
                // Keys may arrive in any order; -1 ends the loop and an unknown index throws
                // UnknownFieldException.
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
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(desc)
        }
        // Example: input with id and title gives bits0 = 0b11; if title is absent, bits0 stays
        // 0b01, which the constructor's check then sees.
        return ItemInfoTitle(bits0, local2, local3, null)
    }

    override fun serialize(encoder: Encoder, value: ItemInfoTitle) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // The class's own write routine emits both fields, so serialize only brackets it with the
        // structure calls.
        ItemInfoTitle.`write$Self$shared_release`(value, output, desc)
        output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
