/*
 * Converts AddAttendanceParam to and from any kotlinx.serialization format under the keys
 * child_ids, status, date, attend_at and leave_at. Encoding opens a structure, hands the element
 * writing to AddAttendanceParam.write$Self with the same descriptor, and then closes the
 * structure. Decoding reads elements in whatever order the format yields them and records each one
 * read in a bit mask. It then passes the mask with the values to the AddAttendanceParam
 * constructor. The descriptor's element order fixes the indexes that decoding, childSerializers
 * and write$Self share.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.attendance.model

import com.soldenor.modules.attendance.add.data.model.AddAttendanceParam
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
public object AddAttendanceParamSerializer : GeneratedSerializer<AddAttendanceParam> {
    /**
     * Element indexes follow the order of the addElement calls. The second argument marks
     * child_ids and date as not optional and the other three as optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.attendance.add.data.model.AddAttendanceParam", this, 5).apply {
        addElement("child_ids", false)
        addElement("status", true)
        addElement("date", false)
        addElement("attend_at", true)
        addElement("leave_at", true)
    }
    
    override fun serialize(encoder: Encoder, value: AddAttendanceParam) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        AddAttendanceParam.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AddAttendanceParam {
        // Bit i is set once element i has been read
        var bitMask: Int = 0
        var childIds: List<String>? = null
        var status: String? = null
        var date: String? = null
        var attendAt: String? = null
        var leaveAt: String? = null
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Slot 0 holds the lazy list serializer for child_ids. It is read with !!, so that slot
        // must stay non-null.
        val serializers: Array<Lazy<KSerializer<*>>?> = AddAttendanceParam.`$childSerializers`
        var decoding: Boolean
        decoding = true
        while (decoding) {
            val index: Int = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    decoding = false
                }

                0 -> {
                    // The value read so far is passed back as the previous value, so a repeated
                    // child_ids key reaches the decoder together with it.
                    childIds = input.decodeSerializableElement(descriptor, 0, serializers[0]!!.value, childIds) as List<String>?
                    bitMask = bitMask or 1
                }

                1 -> {
                    status = input.decodeStringElement(descriptor, 1)
                    bitMask = bitMask or 2
                }

                2 -> {
                    date = input.decodeStringElement(descriptor, 2)
                    bitMask = bitMask or 4
                }

                3 -> {
                    attendAt = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, attendAt) as String?
                    bitMask = bitMask or 8
                }

                4 -> {
                    leaveAt = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, leaveAt) as String?
                    bitMask = bitMask or 16
                }

                else -> throw UnknownFieldException(index)
            }
        }
        
        input.endStructure(descriptor)
        // For input with only child_ids and date, the mask is 1 or 4 = 5, and status, attendAt and
        // leaveAt stay null.
        return AddAttendanceParam(bitMask, childIds, status, date, attendAt, leaveAt, null)
    }

    /**
     * The entries are listed in descriptor order, and index 0 forces the lazy list serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(AddAttendanceParam.`$childSerializers`[0]!!.value,
    StringSerializer,
    StringSerializer,
    StringSerializer.nullable,
    StringSerializer.nullable)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
