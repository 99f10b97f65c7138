/*
 * Hand-written kotlinx.serialization serializer for EventItemUIModel, attached through the class's
 * @Serializable(with = ...) annotation. A class descriptor assigns the thirteen properties indices
 * 0 to 12, and both serialize and deserialize address elements by those indices, so the descriptor
 * order, the encode calls and the when branches must stay aligned. An element equal to its
 * constructor default is left out unless the format asks for defaults. On reading, a bitmask
 * records which indices arrived, so missing required fields are reported and absent optional ones
 * get their defaults back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.content

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Manual Serializer for the `EventItemUIModel` class.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object EventItemUIModelSerializer : KSerializer<EventItemUIModel> {
    /**
     * Formats that record type names write this serial name, so changing it changes their output.
     * isOptional is set on exactly the properties that have constructor defaults, which lets
     * decoders accept input without them.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.soldenor.modules.reports.events.list.presentation.uimodel.EventItemUIModel") {
            element("id", String.serializer().descriptor)
            element("title", String.serializer().descriptor)
            element("image", ListSerializer(String.serializer()).descriptor)
            element("imageCover", String.serializer().nullable.descriptor, isOptional = true)
            element("startDate", String.serializer().descriptor)
            // endDate is nullable but has no default, so it is required: it is always written, as
            // null if there is none, and reading fails without it.
            element("endDate", String.serializer().nullable.descriptor)
            element("minimumPrice", String.serializer().nullable.descriptor, isOptional = true)
            element("address", String.serializer().nullable.descriptor, isOptional = true)
            element("day", String.serializer().descriptor, isOptional = true)
            element("month", String.serializer().descriptor, isOptional = true)
            element("isExpired", Boolean.serializer().descriptor, isOptional = true)
            element("subscribers", ListSerializer(String.serializer()).descriptor, isOptional = true)
            element("totalAttendees", Int.serializer().nullable.descriptor, isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: EventItemUIModel) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.title)
            encodeSerializableElement(descriptor, 2, ListSerializer(String.serializer()), value.image)
            // imageCover defaults to the first image, so it is omitted when it matches. With image
            // [a, b] and cover a, nothing is written. A null cover over a non-empty list is
            // written as an explicit null.
            if (shouldEncodeElementDefault(descriptor, 3) || value.imageCover != value.image.firstOrNull()) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.imageCover)
            }
            encodeStringElement(descriptor, 4, value.startDate)
            encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.endDate)
            if (shouldEncodeElementDefault(descriptor, 6) || value.minimumPrice != null) {
                encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.minimumPrice)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.address != null) {
                encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.address)
            }
            // The optional elements from here on follow the same rule: write the element if the
            // format wants defaults or the value differs from the constructor default.
            if (shouldEncodeElementDefault(descriptor, 8) || value.day != "") {
                encodeStringElement(descriptor, 8, value.day)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.month != "") {
                encodeStringElement(descriptor, 9, value.month)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.isExpired) {
                encodeBooleanElement(descriptor, 10, value.isExpired)
            }
            // List equality is structural, so any empty subscribers list counts as the default and
            // is skipped.
            if (shouldEncodeElementDefault(descriptor, 11) || value.subscribers != emptyList<String>()) {
                encodeSerializableElement(descriptor, 11, ListSerializer(String.serializer()), value.subscribers)
            }
            if (shouldEncodeElementDefault(descriptor, 12) || value.totalAttendees != null) {
                encodeNullableSerializableElement(descriptor, 12, Int.serializer(), value.totalAttendees)
            }
        }
    }

    override fun deserialize(decoder: Decoder): EventItemUIModel = decoder.decodeStructure(descriptor) {
        // Bit n is set once element n has been read
        var seenFields = 0
        var id: String? = null
        var title: String? = null
        var image: List<String>? = null
        var imageCover: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var minimumPrice: String? = null
        var address: String? = null
        var day: String? = null
        var month: String? = null
        // Starts at false, matching the constructor default, so an absent isExpired needs no
        // fallback, unlike the nullable locals.
        var isExpired: Boolean = false
        var subscribers: List<String>? = null
        var totalAttendees: Int? = null
        do {
            // Elements may arrive in any order. A repeated index overwrites the earlier value.
            val index = decodeElementIndex(descriptor)
            when (index) {
                0 -> id = decodeStringElement(descriptor, 0)
                1 -> title = decodeStringElement(descriptor, 1)
                2 -> image = decodeSerializableElement(descriptor, 2, ListSerializer(String.serializer()), image)
                3 -> imageCover = decodeNullableSerializableElement(descriptor, 3, String.serializer(), imageCover)
                4 -> startDate = decodeStringElement(descriptor, 4)
                5 -> endDate = decodeNullableSerializableElement(descriptor, 5, String.serializer(), endDate)
                6 -> minimumPrice = decodeNullableSerializableElement(descriptor, 6, String.serializer(), minimumPrice)
                7 -> address = decodeNullableSerializableElement(descriptor, 7, String.serializer(), address)
                8 -> day = decodeStringElement(descriptor, 8)
                9 -> month = decodeStringElement(descriptor, 9)
                10 -> isExpired = decodeBooleanElement(descriptor, 10)
                11 -> subscribers = decodeSerializableElement(descriptor, 11, ListSerializer(String.serializer()), subscribers)
                12 -> totalAttendees = decodeNullableSerializableElement(descriptor, 12, Int.serializer(), totalAttendees)
                // The break skips the bitmask update, so the negative DECODE_DONE sentinel is
                // never shifted into seenFields.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
            // Indices never exceed 12 here, so each bit fits in the Int; reading element 4, for
            // example, adds 0x10.
            seenFields = seenFields or (1 shl index)
        } while (true)
        // id, title, image, startDate and endDate have no default
        if ((seenFields and 0x37) != 0x37) {
            // 0x37 is bits 0, 1, 2, 4 and 5 (1+2+4+16+32). If startDate is missing, bit 0x10 is
            // clear, and the helper names the missing elements using the descriptor.
            throwMissingFieldException(seenFields, 0x37, descriptor)
        }
        // Once the mask check has passed, the !! operators cannot fail, because each required
        // decode call yields a non-null value. imageCover tests bit 3 rather than null, so an
        // explicit null cover is kept while an absent one is recomputed from the decoded image
        // list.
        EventItemUIModel(
            id = id!!,
            title = title!!,
            image = image!!,
            imageCover = if ((seenFields and 0x8) == 0) image.firstOrNull() else imageCover,
            startDate = startDate!!,
            endDate = endDate,
            minimumPrice = minimumPrice,
            address = address,
            day = day ?: "",
            month = month ?: "",
            isExpired = isExpired,
            subscribers = subscribers ?: emptyList(),
            totalAttendees = totalAttendees,
        )
    }
}
