/*
 * Converts AttendanceModel to and from any kotlinx.serialization format under the keys status,
 * date, attend_at and leave_at. Encoding wraps AttendanceModel.write$Self between beginStructure
 * and endStructure with this descriptor, so both agree on element indexes. Decoding loops until
 * the decoder reports -1 and stores each element by its index. It sets one mask bit per element
 * read, then hands the mask and the values to the AttendanceModel constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.attendance.model

import com.soldenor.modules.attendance.add.data.model.AttendanceModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
public object AttendanceModelSerializer : GeneratedSerializer<AttendanceModel> {
    /**
     * Element indexes follow the addElement order. Status and date are marked not optional, while
     * attend_at and leave_at are optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.attendance.add.data.model.AttendanceModel", this, 4).apply {
        addElement("status", false)
        addElement("date", false)
        addElement("attend_at", true)
        addElement("leave_at", true)
    }
    
    override fun serialize(encoder: Encoder, value: AttendanceModel) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        AttendanceModel.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AttendanceModel {
        // Bit i is set once element i has been read
        var bitMask: Int = 0
        var status: String? = null
        var date: String? = null
        var attendAt: String? = null
        var leaveAt: String? = null
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var decoding: Boolean
        decoding = true
        while (decoding) {
            val index: Int = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    decoding = false
                }

                0 -> {
                    // Status and date are read as non-null strings, while attend_at and leave_at
                    // go through the nullable path and may decode to null.
                    status = input.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 1
                }

                1 -> {
                    date = input.decodeStringElement(descriptor, 1)
                    bitMask = bitMask or 2
                }

                2 -> {
                    attendAt = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, attendAt) as String?
                    bitMask = bitMask or 4
                }

                3 -> {
                    // Passing leaveAt as the previous value gives a repeated key the value that
                    // was read before.
                    leaveAt = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, leaveAt) as String?
                    bitMask = bitMask or 8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        
        input.endStructure(descriptor)
        // For input with status, date and leave_at, the mask is 1 + 2 + 8 = 11 and attendAt stays
        // null.
        return AttendanceModel(bitMask, status, date, attendAt, leaveAt, null)
    }

    /**
     * The order must match the descriptor: two plain strings first, then two nullable ones.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer,
    StringSerializer,
    StringSerializer.nullable,
    StringSerializer.nullable)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
