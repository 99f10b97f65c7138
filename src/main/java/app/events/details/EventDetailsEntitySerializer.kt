/*
 * Converts EventDetailsEntity to and from any kotlinx.serialization format by hand, with one fixed
 * element list whose indices 0 to 20 tie the descriptor, childSerializers, serialize and
 * deserialize together. On writing, most fields are skipped when they hold their default value
 * unless the encoder asks for defaults, while four count and list fields are always written. On
 * reading, keys arrive in any order. Each decoded index sets its own bit in an int mask, and the
 * mask is handed to the EventDetailsEntity constructor together with the values. Serializers for
 * the four list-typed fields come from EventDetailsEntity.serializers, a lazily filled array read
 * at the same index as the element.
 */
package app.events.details

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The opt-in is required because GeneratedSerializer belongs to the library's internal
 * serialization API.
 */
@OptIn(InternalSerializationApi::class)
object EventDetailsEntitySerializer : GeneratedSerializer<EventDetailsEntity> {
    /**
     * The order of element calls fixes each field's index, and every method below relies on that
     * order. Changing or inserting an element means renumbering the encode calls, the decode
     * branches and the mask bits. The element names are the keys in the encoded form, so
     * "start_date" carries startDate and "pay_by_gateway" carries hasTickets.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.soldenor.modules.reports.events.details.presentation.EventDetailsEntity"
    ) {
        element<String>("id", isOptional = true)
        element<String>("title", isOptional = true)
        element<String?>("description", isOptional = true)
        // List elements borrow their descriptor from the lazy serializer at the same index,
        // wrapped as nullable so an explicit null is accepted.
        element("images", EventDetailsEntity.serializers[3].value.descriptor.nullable, isOptional = true)
        element<String?>("start_date", isOptional = true)
        element<String?>("end_date", isOptional = true)
        element<String?>("price", isOptional = true)
        element<String?>("type", isOptional = true)
        element<String?>("address", isOptional = true)
        element<Boolean>("isOutdoor", isOptional = true)
        element<String?>("repeat_mechanism", isOptional = true)
        element<String?>("repeat_notes", isOptional = true)
        element<Boolean?>("repeatModeOn", isOptional = true)
        element<String?>("reservation_end_date", isOptional = true)
        element<Int?>("pay_by_gateway", isOptional = true)
        element("tickets", EventDetailsEntity.serializers[15].value.descriptor.nullable, isOptional = true)
        // The elements from here to index 19 are not marked optional, unlike the rest, and
        // serialize writes all four of them without a default check.
        element<Int?>("total_reserved")
        element("subscribers", EventDetailsEntity.serializers[17].value.descriptor.nullable)
        element("galleries", EventDetailsEntity.serializers[18].value.descriptor.nullable)
        element<Int?>("total_galleries")
        element<String?>("minimum_ticket_price", isOptional = true)
    }

    /**
     * Returns one serializer per descriptor element in index order. Nullable wrappers must match
     * the descriptor: indices 0 and 1 are non-null strings and index 9 is a non-null Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // The lazy array is read once here, and each .value below resolves the serializer for that
        // element.
        val lazySerializers = EventDetailsEntity.serializers
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            (lazySerializers[3].value as KSerializer<Any>).nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            (lazySerializers[15].value as KSerializer<Any>).nullable,
            Int.serializer().nullable,
            (lazySerializers[17].value as KSerializer<Any>).nullable,
            (lazySerializers[18].value as KSerializer<Any>).nullable,
            Int.serializer().nullable,
            String.serializer().nullable
        )
    }

    /**
     * No type-argument serializers are involved, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Each guarded field follows one rule: it is written if the encoder wants defaults, or if the
     * value differs from the literal it is compared with. Fields 16 to 19 have no guard and are
     * always written.
     */
    override fun serialize(encoder: Encoder, value: EventDetailsEntity) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // For example, with defaults turned off an id of "" is left out and an id of "42" is
        // written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
            output.encodeStringElement(descriptor, 0, (value.id))
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.title != "") {
            output.encodeStringElement(descriptor, 1, (value.title))
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.description != "") {
            output.encodeNullableSerializableElement(
                descriptor,
                2,
                String.serializer(),
                value.description
            )
        }
        // The comparison is list equality by content, so any empty list is skipped and a null
        // images value is written as null.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.images != ArrayList<Any>()) {
            output.encodeNullableSerializableElement(
                descriptor,
                3,
                EventDetailsEntity.serializers[3].value as KSerializer<Any?>,
                value.images
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.startDate != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                4,
                String.serializer(),
                value.startDate
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.endDate != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                5,
                String.serializer(),
                value.endDate
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.price != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                6,
                String.serializer(),
                value.price
            )
        }
        // The skipped value here is "outdoor", so a type of "indoor" or null is written.
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.type != "outdoor") {
            output.encodeNullableSerializableElement(
                descriptor,
                7,
                String.serializer(),
                value.type
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.address != "") {
            output.encodeNullableSerializableElement(
                descriptor,
                8,
                String.serializer(),
                value.address
            )
        }
        // Only true is written when defaults are off, and false is left out.
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.isOutdoor) {
            output.encodeBooleanElement(descriptor, 9, (value.isOutdoor))
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.repeatMode != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                10,
                String.serializer(),
                value.repeatMode
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.repeatNotes != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                11,
                String.serializer(),
                value.repeatNotes
            )
        }
        // null differs from false, so a null repeatModeOn is written as an explicit null and only
        // false is skipped.
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.repeatModeOn != false) {
            output.encodeNullableSerializableElement(
                descriptor,
                12,
                Boolean.serializer(),
                value.repeatModeOn
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.reservationEndDate != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                13,
                String.serializer(),
                value.reservationEndDate
            )
        }
        // Only 0 is skipped, and both null and nonzero values are written under the key
        // "pay_by_gateway".
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.hasTickets == null || value.hasTickets != 0) {
            output.encodeNullableSerializableElement(
                descriptor,
                14,
                Int.serializer(),
                value.hasTickets
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.tickets != ArrayList<Any?>()) {
            output.encodeNullableSerializableElement(
                descriptor,
                15,
                EventDetailsEntity.serializers[15].value as KSerializer<Any?>,
                value.tickets
            )
        }
        // Indices 16 to 19 are written without any check, so a null total or list appears as an
        // explicit null.
        output.encodeNullableSerializableElement(
            descriptor,
            16,
            Int.serializer(),
            value.totalReserved
        )
        output.encodeNullableSerializableElement(
            descriptor,
            17,
            EventDetailsEntity.serializers[17].value as KSerializer<Any?>,
            value.subscribers
        )
        output.encodeNullableSerializableElement(
            descriptor,
            18,
            EventDetailsEntity.serializers[18].value as KSerializer<Any?>,
            value.galleries
        )
        output.encodeNullableSerializableElement(
            descriptor,
            19,
            Int.serializer(),
            value.totalGalleries
        )
        if (output.shouldEncodeElementDefault(
                descriptor,
                20
            ) || value.minimumTicketPrice != null
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                20,
                String.serializer(),
                value.minimumTicketPrice
            )
        }
        // Closes the structure opened by beginStructure, and the output is incomplete without this
        // call.
        output.endStructure(descriptor)
    }

    /**
     * Reads elements in whatever order the decoder reports them. Each value goes into a local that
     * starts as null, or false for isOutdoor, and the entity is built only after the end marker.
     */
    override fun deserialize(decoder: Decoder): EventDetailsEntity {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val lazySerializers = EventDetailsEntity.serializers
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var images: List<String?>? = null
        var startDate: String? = null
        var endDate: String? = null
        var price: String? = null
        var type: String? = null
        var address: String? = null
        var isOutdoor = false
        var repeatMode: String? = null
        var repeatNotes: String? = null
        var repeatModeOn: Boolean? = null
        var reservationEndDate: String? = null
        var hasTickets: Int? = null
        var tickets: List<String?>? = null
        var totalReserved: Int? = null
        var subscribers: List<String?>? = null
        var galleries: List<String?>? = null
        var totalGalleries: Int? = null
        var minimumTicketPrice: String? = null
        // Bit n of seenMask is set when index n is read. For example, reading id (0), type (7) and
        // isOutdoor (9) gives 1 + 128 + 512 = 641.
        var seenMask = 0
        var reading = 1
        // The loop runs until the decoder reports that no elements remain, which ends it by
        // setting reading to 0.
        while (reading != 0) {
            // -1 is the decoder's end-of-structure signal, and any index above 20 throws
            // UnknownFieldException.
            when (val i: Int = input.decodeElementIndex(descriptor)) {
                -1 ->
                    reading = 0
                0 -> {
                    // Read as a non-null string, unlike most elements, which go through nullable
                    // decoding.
                    id = input.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    title = input.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    // The current local is passed as the previous value. If a key repeats, the
                    // later read replaces the local, and setting the same bit again leaves the
                    // mask unchanged.
                    description = input.decodeNullableSerializableElement<String>(
                        descriptor,
                        2,
                        String.serializer(),
                        description
                    )
                    seenMask = seenMask or 4
                }
                3 -> {
                    // The decoded value is cast to List<String?>? without a check, so the element
                    // type rests on the lazy serializer at index 3.
                    images = input.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        lazySerializers.get(3).value as KSerializer<*>, images
                    ) as List<String?>?
                    seenMask = seenMask or 8
                }
                4 -> {
                    startDate = input.decodeNullableSerializableElement<String>(
                        descriptor,
                        4,
                        String.serializer(),
                        startDate
                    )
                    seenMask = seenMask or 16
                }
                5 -> {
                    endDate = input.decodeNullableSerializableElement<String>(
                        descriptor,
                        5,
                        String.serializer(),
                        endDate
                    )
                    seenMask = seenMask or 32
                }
                6 -> {
                    price = input.decodeNullableSerializableElement<String>(
                        descriptor,
                        6,
                        String.serializer(),
                        price
                    )
                    seenMask = seenMask or 64
                }
                7 -> {
                    type = input.decodeNullableSerializableElement<String>(
                        descriptor,
                        7,
                        String.serializer(),
                        type
                    )
                    seenMask = seenMask or 128
                }
                8 -> {
                    address = input.decodeNullableSerializableElement<String>(
                        descriptor,
                        8,
                        String.serializer(),
                        address
                    )
                    seenMask = seenMask or 256
                }
                9 -> {
                    // Read as a plain Boolean, so an explicit null for isOutdoor cannot be decoded
                    // here.
                    isOutdoor = input.decodeBooleanElement(descriptor, 9)
                    seenMask = seenMask or 512
                }
                10 -> {
                    repeatMode = input.decodeNullableSerializableElement<String>(
                        descriptor,
                        10,
                        String.serializer(),
                        repeatMode
                    )
                    seenMask = seenMask or 1024
                }
                11 -> {
                    repeatNotes = input.decodeNullableSerializableElement<String>(
                        descriptor,
                        11,
                        String.serializer(),
                        repeatNotes
                    )
                    seenMask = seenMask or 2048
                }
                12 -> {
                    repeatModeOn = input.decodeNullableSerializableElement(
                        descriptor,
                        12,
                        Boolean.serializer(),
                        repeatModeOn
                    )
                    seenMask = seenMask or 4096
                }
                13 -> {
                    reservationEndDate = input.decodeNullableSerializableElement<String>(
                        descriptor,
                        13,
                        String.serializer(),
                        reservationEndDate
                    )
                    seenMask = seenMask or 8192
                }
                14 -> {
                    hasTickets = input.decodeNullableSerializableElement<Int>(
                        descriptor,
                        14,
                        Int.serializer(),
                        hasTickets
                    )
                    seenMask = seenMask or 16384
                }
                15 -> {
                    tickets = input.decodeNullableSerializableElement(
                        descriptor,
                        15,
                        lazySerializers.get(15).value as KSerializer<*>, tickets
                    ) as List<String?>?
                    seenMask = seenMask or 32768
                }
                16 -> {
                    totalReserved = input.decodeNullableSerializableElement<Int>(
                        descriptor,
                        16,
                        Int.serializer(),
                        totalReserved
                    )
                    seenMask = seenMask or 65536
                }
                17 -> {
                    subscribers = input.decodeNullableSerializableElement(
                        descriptor,
                        17,
                        lazySerializers.get(17).value as KSerializer<*>, subscribers
                    ) as List<String?>?
                    seenMask = seenMask or 131072
                }
                18 -> {
                    galleries = input.decodeNullableSerializableElement(
                        descriptor,
                        18,
                        lazySerializers.get(18).value as KSerializer<*>, galleries
                    ) as List<String?>?
                    seenMask = seenMask or 262144
                }
                19 -> {
                    totalGalleries = input.decodeNullableSerializableElement<Int>(
                        descriptor,
                        19,
                        Int.serializer(),
                        totalGalleries
                    )
                    seenMask = seenMask or 524288
                }
                20 -> {
                    minimumTicketPrice = input.decodeNullableSerializableElement<String>(
                        descriptor,
                        20,
                        String.serializer(),
                        minimumTicketPrice
                    )
                    seenMask = seenMask or 1048576
                }
                else -> throw UnknownFieldException(i)
            }
        }
        // endStructure must follow the loop so that the decoder can finish the structure it
        // opened.
        input.endStructure(descriptor)
        // The mask comes first, followed by every field in descriptor index order, so this
        // argument list must change whenever the descriptor does.
        return EventDetailsEntity(
            seenMask, id, title, description, images,
            startDate, endDate, price, type,
            address, isOutdoor, repeatMode, repeatNotes,
            repeatModeOn, reservationEndDate, hasTickets,
            tickets, totalReserved, subscribers, galleries,
            totalGalleries, minimumTicketPrice
        )
    }
}
