/*
 * Reads and writes EventSummaryUIModel as a structure of two required string elements, id at index
 * 0 and title at index 1. Decoding loops over element indices in whatever order the format reports
 * them and records each one read as a bit in a mask. After endStructure it checks the mask, so a
 * missing field raises an error instead of building a model with nulls. Encoding writes both
 * strings in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lordavo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object EventSummarySerializer : GeneratedSerializer<EventSummaryUIModel> {

    /**
     * The false flag marks each element as not optional, which matches the required-field check in
     * deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.soldenor.modules.orders.list.presentation.uimodel.EventSummaryUIModel",
        this,
        2,
    ).apply {
        addElement("id", false)
        addElement("title", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): EventSummaryUIModel {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var id: String? = null
        var reading = true
        var seen = 0
        var title: String? = null
        while (reading) {
            // An unknown index throws UnknownFieldException, and a repeated index overwrites the
            // earlier value.
            when (val index = compositeDecoder.decodeElementIndex(serialDescriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    id = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    title = compositeDecoder.decodeStringElement(serialDescriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // Both fields are required
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, serialDescriptor)
        }
        // The !! are reached only when both bits are set, so neither value can be null here.
        return EventSummaryUIModel(id!!, title!!)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun serialize(encoder: Encoder, value: EventSummaryUIModel) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.id)
        compositeEncoder.encodeStringElement(serialDescriptor, 1, value.title)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
