/*
 * Converts EventEntity to and from a ten-element structure keyed by snake_case names such as
 * start_date and city. deserialize fills one local per element as the decoder reports indices,
 * sets the matching bit in a mask, and passes all values plus the mask to EventEntity's
 * constructor. Nested city values go through CitySerializer, and the list-typed images and
 * subscribers use serializers held in EventEntity.$childSerializers. serialize wraps EventEntity's
 * own write method in beginStructure and endStructure.
 */
package app.reports.model

import com.soldenor.modules.reports.events.list.data.model.City
import com.soldenor.modules.reports.events.list.data.model.EventEntity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object EventEntitySerializer : GeneratedSerializer<EventEntity> {
    /**
     * Only address is declared optional; the false argument marks the other nine elements as
     * required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.events.list.data.model.EventEntity", this, 10).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("images", false)
        addElement("start_date", false)
        addElement("end_date", false)
        addElement("city", false)
        addElement("minimum_ticket_price", false)
        addElement("total_reserved", false)
        addElement("address", true)
        addElement("subscribers", false)
    }

    /**
     * Entries follow the element order. id, title and start_date are non-null strings, and images
     * uses the serializer at position 2 of EventEntity.$childSerializers. Elements 4 to 9 are
     * wrapped as nullable, and the entry at position 9 is cast to KSerializer<Any> so that
     * .nullable can be applied.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), EventEntity.`$childSerializers`[2].value, String.serializer(), String.serializer().nullable, CitySerializer.nullable, String.serializer().nullable, Int.serializer().nullable, String.serializer().nullable, (EventEntity.`$childSerializers`[9].value as KSerializer<Any>).nullable)

    override fun deserialize(decoder: Decoder): EventEntity {
        var id = null as String?
        var title = null as String?
        var images = null as List<*>?
        var startDate = null as String?
        var endDate = null as String?
        var city = null as City?
        var minimumTicketPrice = null as String?
        var totalReserved = null as Int?
        var address = null as String?
        var subscribers = null as List<*>?
        var flag = true
        val decoder_ = decoder.beginStructure(descriptor)
        // Bitmask of the elements that were read
        var index = 0
        loop@ while(flag) {
            when (val decodeElementIndex = decoder_.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    id = decoder_.decodeStringElement(descriptor, 0)
                    index = index or 1
                }
                1 -> {
                    title = decoder_.decodeStringElement(descriptor, 1)
                    index = index or 2
                }
                2 -> {
                    // Images is decoded through the non-nullable path with the shared serializer,
                    // and the earlier value is passed as the previous one.
                    images = decoder_.decodeSerializableElement(descriptor, 2, EventEntity.`$childSerializers`[2].value as KSerializer<List<*>>, images)
                    index = index or 4
                }
                3 -> {
                    startDate = decoder_.decodeStringElement(descriptor, 3)
                    index = index or 8
                }
                4 -> {
                    // From element 4 onward, every value is decoded through the nullable path. An
                    // explicit null is therefore accepted and still sets the element's bit.
                    endDate = decoder_.decodeNullableSerializableElement(descriptor, 4, String.serializer(), endDate)
                    index = index or 16
                }
                5 -> {
                    city = decoder_.decodeNullableSerializableElement(descriptor, 5, CitySerializer, city)
                    index = index or 32
                }
                6 -> {
                    minimumTicketPrice = decoder_.decodeNullableSerializableElement(descriptor, 6, String.serializer(), minimumTicketPrice)
                    index = index or 64
                }
                7 -> {
                    totalReserved = decoder_.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), totalReserved)
                    // The bit value doubles with each element. For example, input with id, title,
                    // images, start_date and total_reserved gives 1 + 2 + 4 + 8 + 128 = 143.
                    index = index or 128
                }
                8 -> {
                    address = decoder_.decodeNullableSerializableElement(descriptor, 8, String.serializer(), address)
                    index = index or 256
                }
                9 -> {
                    subscribers = decoder_.decodeNullableSerializableElement(descriptor, 9, EventEntity.`$childSerializers`[9].value as KSerializer<List<*>>, subscribers)
                    index = index or 512
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        decoder_.endStructure(descriptor)
        // Elements missing from the input stay null. The mask is passed along with them, and the
        // final argument is null.
        return EventEntity(index, id, title, images, startDate, endDate, city, minimumTicketPrice, totalReserved, address, subscribers, null)
    }

    override fun serialize(encoder: Encoder, value: EventEntity) {
        val serialDesc = descriptor
        val seq = encoder.beginStructure(serialDesc)
        EventEntity.`write$Self$shared_release`(value,seq, serialDesc)
        seq.endStructure(serialDesc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
