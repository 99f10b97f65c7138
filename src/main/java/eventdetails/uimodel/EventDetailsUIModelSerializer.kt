/*
 * Converts an EventDetailsUIModel to and from any kotlinx.serialization format as a structure of
 * 25 optional named elements, indexed 0 to 24. The descriptor fixes each element's name and index,
 * and serialize, deserialize and childSerializers all rely on that same index order. serialize
 * writes an element only when it differs from the default it is compared against, or when the
 * format asks for defaults. deserialize reads elements in whatever order the decoder reports them
 * and records which ones it saw in a bitmask. It then hands that mask and the raw values to the
 * model's constructor.
 */
package eventdetails.uimodel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Stateless singleton, so one instance can serve every encode and decode call at the same time.
 */
object EventDetailsUIModelSerializer : GeneratedSerializer<EventDetailsUIModel> {
    /**
     * Element names and their positions here must match the index constants used in serialize,
     * deserialize and childSerializers; reordering one without the others would pair values with
     * the wrong names.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.events.details.presentation.uimodel.EventDetailsUIModel",
            this, 25).apply {
            // Every element is registered as optional, so input may leave any key out without the
            // decoder rejecting it.
            addElement("id", isOptional = true)
            addElement("title", isOptional = true)
            addElement("description", isOptional = true)
            addElement("images", isOptional = true)
            addElement("startDate", isOptional = true)
            addElement("endDate", isOptional = true)
            addElement("price", isOptional = true)
            addElement("type", isOptional = true)
            addElement("address", isOptional = true)
            addElement("isOutdoor", isOptional = true)
            addElement("repeatMode", isOptional = true)
            addElement("repeatNotes", isOptional = true)
            addElement("repeatModeOn", isOptional = true)
            addElement("reservationEndDate", isOptional = true)
            addElement("hasTickets", isOptional = true)
            addElement("tickets", isOptional = true)
            addElement("showBookingButton", isOptional = true)
            addElement("isBookFeatureEnabled", isOptional = true)
            addElement("isExpired", isOptional = true)
            addElement("attendee", isOptional = true)
            addElement("totalAttendees", isOptional = true)
            addElement("day", isOptional = true)
            addElement("month", isOptional = true)
            addElement("galleries", isOptional = true)
            addElement("totalGalleries", isOptional = true)
    }

    /**
     * Each guard writes a field when the format requests defaults or when the value differs from
     * the literal it is compared against. For example, with defaults off, title "" is skipped,
     * while title "Fair" is written as element 1.
     */
    override fun serialize(encoder: Encoder, value: EventDetailsUIModel) {
        // Every element write must happen between beginStructure and the endStructure call at the
        // end of this method.
        val output = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != "")
            output.encodeStringElement(descriptor, 0, value.id)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.title != "")
            output.encodeStringElement(descriptor, 1, value.title)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.description != "")
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.description)
        // The comparison is by list equality, so any empty list, of any list type, counts as the
        // default and is omitted.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.images != ArrayList<String?>())
            output.encodeNullableSerializableElement(descriptor, 3, EventDetailsUIModel.lazySerializers[3].value, value.images)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.startDate != "")
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.startDate)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.endDate != "")
            output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.endDate)
        // For price the default compared against is null, so any non-null string, even an empty
        // one, is written.
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.price != null)
            output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.price)
        // Here the compared value is "outdoor": a type of "outdoor" is omitted, while null or
        // "indoor" is written.
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.type != "outdoor")
            output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.type)
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.address != null)
            output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.address)
        // A false flag is treated as the default, so only true is written unless defaults are
        // requested; the same holds for elements 16 to 18.
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.isOutdoor)
            output.encodeBooleanElement(descriptor, 9, value.isOutdoor)
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.repeatMode != "")
            output.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.repeatMode)
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.repeatNotes != null)
            output.encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.repeatNotes)
        // A null repeatModeOn is not equal to false, so null is written explicitly; only an exact
        // false is skipped.
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.repeatModeOn != false)
            output.encodeNullableSerializableElement(descriptor, 12, BooleanSerializer, value.repeatModeOn)
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.reservationEndDate != "")
            output.encodeNullableSerializableElement(descriptor, 13, StringSerializer, value.reservationEndDate)
        // hasTickets is written when it is null or nonzero, so only the value 0 is omitted. For
        // example, 0 is skipped, while 2 or null is emitted.
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.hasTickets == null || value.hasTickets != 0)
            output.encodeNullableSerializableElement(descriptor, 14, IntSerializer, value.hasTickets)
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.tickets != ArrayList<String?>())
            output.encodeNullableSerializableElement(descriptor, 15, EventDetailsUIModel.lazySerializers[15].value, value.tickets)
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.showBookingButton)
            output.encodeBooleanElement(descriptor, 16, value.showBookingButton)
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.isBookFeatureEnabled)
            output.encodeBooleanElement(descriptor, 17, value.isBookFeatureEnabled)
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.isExpired)
            output.encodeBooleanElement(descriptor, 18, value.isExpired)
        // attendee is non-nullable and is compared with an empty list, so it uses
        // encodeSerializableElement without a nullable wrapper; galleries at 96 works the same
        // way.
        if (output.shouldEncodeElementDefault(descriptor, 19) || value.attendee != emptyList<String>())
            output.encodeSerializableElement(descriptor, 19, EventDetailsUIModel.lazySerializers[19].value, value.attendee)
        if (output.shouldEncodeElementDefault(descriptor, 20) || value.totalAttendees != 0)
            output.encodeIntElement(descriptor, 20, value.totalAttendees)
        if (output.shouldEncodeElementDefault(descriptor, 21) || value.day != "")
            output.encodeStringElement(descriptor, 21, value.day)
        if (output.shouldEncodeElementDefault(descriptor, 22) || value.month != "")
            output.encodeStringElement(descriptor, 22, value.month)
        if (output.shouldEncodeElementDefault(descriptor, 23) || value.galleries != emptyList<String>())
            output.encodeSerializableElement(descriptor, 23, EventDetailsUIModel.lazySerializers[23].value, value.galleries)
        if (output.shouldEncodeElementDefault(descriptor, 24) || value.totalGalleries != 0)
            output.encodeIntElement(descriptor, 24, value.totalGalleries)
        // Closing the structure lets formats such as JSON emit the closing brace.
        output.endStructure(descriptor)
    }

    /**
     * Reads the elements in the order the decoder yields their indices, not in declaration order.
     * Any index outside 0 to 24 aborts with UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): EventDetailsUIModel {
        val input = decoder.beginStructure(descriptor)
        // One bit per element that was present in the input
        var bitMask = 0
        // Every local starts at null, false or 0, and keeps that value if its element never
        // appears in the input.
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var images: List<String>? = null
        var startDate: String? = null
        var endDate: String? = null
        var price: String? = null
        var type: String? = null
        var address: String? = null
        // isOutdoor is declared without an initializer and assigned false at 132, before the loop
        // can read or overwrite it.
        var isOutdoor: Boolean
        var repeatMode: String? = null
        var repeatNotes: String? = null
        var repeatModeOn: Boolean? = null
        var reservationEndDate: String? = null
        var hasTickets: Int? = null
        var tickets: List<String>? = null
        // Non-nullable primitives start at false or 0 rather than null; the bitmask is what tells
        // an absent element from one sent as false or 0.
        var showBookingButton = false
        var isBookFeatureEnabled = false
        var isExpired = false
        var attendee: List<String>? = null
        var totalAttendees = 0
        var day: String? = null
        var month: String? = null
        var galleries: List<String>? = null
        var totalGalleries = 0
        isOutdoor = false
        // The loop runs until the decoder returns DECODE_DONE once. That bumps inputOffset to 1,
        // equal to inputLimit, and ends the loop.
        var inputLimit = 1
        var inputOffset = 0
        while (inputOffset < inputLimit) {
            // The value returned is the descriptor index of the next element present in the input,
            // or DECODE_DONE.
            when (val bits: Int = input.decodeElementIndex(descriptor)) {
                // No element is read on this branch; it only ends the loop.
                CompositeDecoder.DECODE_DONE -> inputOffset++
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    // Each branch sets bit n for element n, so the mask equals the sum of 1 shl n
                    // over the elements present. For example, id and isOutdoor alone give 0x001 or
                    // 0x200 = 0x201.
                    bitMask = bitMask or 0x00000001
                }
                1 -> {
                    title = input.decodeStringElement(descriptor, 1)
                    bitMask = bitMask or 0x00000002
                }
                2 -> {
                    // The current value is passed as the previous value, so a key that appears
                    // twice goes through the library's handling of a previous value. Elements read
                    // with plain decodeXxxElement calls simply take the last value.
                    description = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, description)
                    bitMask = bitMask or 0x00000004
                }
                3 -> {
                    images = input.decodeNullableSerializableElement(descriptor, 3, EventDetailsUIModel.lazySerializers[3].value, images)
                    bitMask = bitMask or 0x00000008
                }
                4 -> {
                    startDate = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, startDate)
                    bitMask = bitMask or 0x00000010
                }
                5 -> {
                    endDate = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, endDate)
                    bitMask = bitMask or 0x00000020
                }
                6 -> {
                    price = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, price)
                    bitMask = bitMask or 0x00000040
                }
                7 -> {
                    type = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, type)
                    bitMask = bitMask or 0x00000080
                }
                8 -> {
                    address = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer, address)
                    bitMask = bitMask or 0x00000100
                }
                9 -> {
                    // Reading element 9 replaces the false set at 132; without this key, isOutdoor
                    // stays false with bit 0x200 clear.
                    isOutdoor = input.decodeBooleanElement(descriptor, 9)
                    bitMask = bitMask or 0x00000200
                }
                10 -> {
                    repeatMode = input.decodeNullableSerializableElement(descriptor, 10, StringSerializer, repeatMode)
                    bitMask = bitMask or 0x00000400
                }
                11 -> {
                    repeatNotes = input.decodeNullableSerializableElement(descriptor, 11, StringSerializer, repeatNotes)
                    bitMask = bitMask or 0x00000800
                }
                12 -> {
                    repeatModeOn = input.decodeNullableSerializableElement(descriptor, 12, BooleanSerializer, repeatModeOn)
                    bitMask = bitMask or 0x00001000
                }
                13 -> {
                    reservationEndDate = input.decodeNullableSerializableElement(descriptor, 13, StringSerializer, reservationEndDate)
                    bitMask = bitMask or 0x00002000
                }
                14 -> {
                    hasTickets = input.decodeNullableSerializableElement(descriptor, 14, IntSerializer, hasTickets)
                    bitMask = bitMask or 0x00004000
                }
                15 -> {
                    tickets = input.decodeNullableSerializableElement(descriptor, 15, EventDetailsUIModel.lazySerializers[15].value, tickets)
                    bitMask = bitMask or 0x00008000
                }
                16 -> {
                    showBookingButton = input.decodeBooleanElement(descriptor, 16)
                    bitMask = bitMask or 0x00010000
                }
                17 -> {
                    isBookFeatureEnabled = input.decodeBooleanElement(descriptor, 17)
                    bitMask = bitMask or 0x00020000
                }
                18 -> {
                    isExpired = input.decodeBooleanElement(descriptor, 18)
                    bitMask = bitMask or 0x00040000
                }
                19 -> {
                    // attendee is read as non-nullable, so an explicit null in the input for
                    // element 19 fails in the list serializer instead of producing null.
                    attendee = input.decodeSerializableElement(descriptor, 19, EventDetailsUIModel.lazySerializers[19].value, attendee)
                    bitMask = bitMask or 0x00080000
                }
                20 -> {
                    totalAttendees = input.decodeIntElement(descriptor, 20)
                    bitMask = bitMask or 0x00100000
                }
                21 -> {
                    day = input.decodeStringElement(descriptor, 21)
                    bitMask = bitMask or 0x00200000
                }
                22 -> {
                    month = input.decodeStringElement(descriptor, 22)
                    bitMask = bitMask or 0x00400000
                }
                23 -> {
                    galleries = input.decodeSerializableElement(descriptor, 23, EventDetailsUIModel.lazySerializers[23].value, galleries)
                    bitMask = bitMask or 0x00800000
                }
                24 -> {
                    totalGalleries = input.decodeIntElement(descriptor, 24)
                    // The highest bit used is 1 shl 24 = 0x01000000, so all 25 flags fit in the
                    // 32-bit Int.
                    bitMask = bitMask or 0x01000000
                }
                else -> throw UnknownFieldException(bits)
            }
        }
        // Called only after DECODE_DONE, so the decoder has consumed the whole structure before
        // the model is built.
        input.endStructure(descriptor)
        // The mask comes first and the values follow in descriptor index order. Elements not in
        // the input arrive as their initial null, false or 0, with their bit clear.
        return EventDetailsUIModel(bitMask, id, title, description, images, startDate,
                endDate, price, type, address, isOutdoor, repeatMode, repeatNotes, repeatModeOn, reservationEndDate,
                hasTickets, tickets, showBookingButton, isBookFeatureEnabled, isExpired, attendee, totalAttendees, day, month,
                galleries, totalGalleries)
    }

    /**
     * The model has no type parameters, so there are no serializers for them to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    /**
     * One serializer per element, at the same index as in the descriptor. The .nullable wrappers
     * mark elements 2 to 8, 10 to 15 that accept null. Elements 0, 1, 21 and 22 are listed as
     * plain StringSerializer because serialize and deserialize use string element calls for them.
     * List elements reuse the lazySerializers entries at indices 3, 15, 19 and 23.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer,
            StringSerializer, StringSerializer.nullable, EventDetailsUIModel.lazySerializers[3].value.nullable,
            StringSerializer.nullable, StringSerializer.nullable, StringSerializer
            .nullable, StringSerializer.nullable, StringSerializer.nullable,
            BooleanSerializer, StringSerializer.nullable, StringSerializer.nullable,
            BooleanSerializer.nullable, StringSerializer.nullable,
            IntSerializer.nullable, EventDetailsUIModel.lazySerializers[15].value.nullable, BooleanSerializer,
            BooleanSerializer, BooleanSerializer, EventDetailsUIModel.lazySerializers[19].value, IntSerializer,
            StringSerializer, StringSerializer, EventDetailsUIModel.lazySerializers[23].value, IntSerializer)
}
