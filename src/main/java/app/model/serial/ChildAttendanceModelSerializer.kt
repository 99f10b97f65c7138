/*
 * Custom kotlinx serializer for ChildAttendanceModel, which has seven string fields. The
 * descriptor fixes each field's name, index and optional flag. childSerializers gives the
 * serializer for each index, nullable for the four optional fields. deserialize walks the element
 * indices the decoder reports and records which ones arrived in a bit mask. serialize hands the
 * writing to the model's write$Self.
 */
package app.model.serial

import com.soldenor.modules.base.data.model.ChildAttendanceModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ChildAttendanceModelSerializer : GeneratedSerializer<ChildAttendanceModel> {
    /**
     * The element order here sets indices 0 to 6, which deserialize uses for its branches and mask
     * bits, so a reorder must be matched in childSerializers and deserialize too.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.modules.base.data.model.ChildAttendanceModel", ChildAttendanceModelSerializer, 7).apply {
            addElement("id", false)
            addElement("first_name", false)
            // true marks an element as optional: last_name, image, attend_at and leave_at may be
            // absent, while id, first_name and status are not optional.
            addElement("last_name", true)
            addElement("image", true)
            addElement("status", false)
            addElement("attend_at", true)
            addElement("leave_at", true)
        }

    /**
     * This array must stay aligned with the descriptor's indices: positions 2, 3, 5 and 6 accept
     * null, and the rest need a non-null string.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): ChildAttendanceModel {
        val composite = decoder.beginStructure(descriptor)

        // Bit i is set when index i is decoded. For example, input with only id, first_name and
        // status gives 0x1 or 0x2 or 0x10 = 0x13.
        var mask = 0
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var image: String? = null
        var status: String? = null
        var attendAt: String? = null
        var leaveAt: String? = null

        var shouldContinue = true
        while (shouldContinue) {
            // Indices arrive in whatever order the input gives them. A repeated key runs its
            // branch again, so the later value replaces the earlier one.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldContinue = false

                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    mask = mask or 0x1
                }

                1 -> {
                    firstName = composite.decodeStringElement(descriptor, 1)
                    mask = mask or 0x2
                }

                2 -> {
                    // The current value is passed in as the previous one, and a null in the input
                    // decodes as a null string instead of failing.
                    lastName = composite.decodeNullableSerializableElement(
                        descriptor, 2, String.serializer(), lastName
                    )
                    mask = mask or 0x4
                }

                3 -> {
                    image = composite.decodeNullableSerializableElement(
                        descriptor, 3, String.serializer(), image
                    )
                    mask = mask or 0x8
                }

                4 -> {
                    status = composite.decodeStringElement(descriptor, 4)
                    mask = mask or 0x10
                }

                5 -> {
                    attendAt = composite.decodeNullableSerializableElement(
                        descriptor, 5, String.serializer(), attendAt
                    )
                    mask = mask or 0x20
                }

                6 -> {
                    leaveAt = composite.decodeNullableSerializableElement(
                        descriptor, 6, String.serializer(), leaveAt
                    )
                    mask = mask or 0x40
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // This runs only once the loop has seen DECODE_DONE, and it closes the structure opened
        // above.
        composite.endStructure(descriptor)

        // The mask goes to the model's constructor together with the raw values, and the trailing
        // null fills its final parameter.
        return ChildAttendanceModel(
            mask,
            id,
            firstName,
            lastName,
            image,
            status,
            attendAt,
            leaveAt,
            null,
        )
    }

    /**
     * The model's write$Self does the writing between the begin and end of the structure, using
     * this descriptor's indices.
     */
    override fun serialize(encoder: Encoder, value: ChildAttendanceModel) {
        val composite = encoder.beginStructure(descriptor)
        ChildAttendanceModel.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
