/*
 * Converts Course to and from a kotlinx.serialization structure of eight string elements. The
 * descriptor declares id, name and school_id as required and the other five as optional.
 * childSerializers gives plain String for the first three and nullable String for the rest, in the
 * same index order. serialize delegates element writing to Course.`write$Self` inside one
 * structure. deserialize collects elements in any order into locals, marks each index in a bit
 * mask, and passes the mask and values to a Course constructor.
 */
package app.community.model

import com.soldenor.modules.community.data.model.Course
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

@OptIn(InternalSerializationApi::class)
public object CourseSerializer : GeneratedSerializer<Course> {
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.community.data.model.Course", this, 8).apply {
        addElement("id", false)
        addElement("name", false)
        addElement("school_id", false)
        addElement("imagePath", true)
        addElement("price", true)
        addElement("discount", true)
        addElement("description", true)
        addElement("date", true)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        // Positions 0 to 2 are non-nullable, matching the decodeStringElement calls for those
        // indices in deserialize; positions 3 to 7 are nullable.
        return arrayOf(string, string, string, string.nullable, string.nullable, string.nullable, string.nullable, string.nullable)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray<KSerializer<*>>()

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, `value`: Course) {
        val compositeOutput = encoder.beginStructure(descriptor)
        Course.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): Course {
        lateinit var input : CompositeDecoder
        var decoding : Boolean
        // one bit per element that was present in the input
        var bitMask = 0
        // Every local starts as null, so an element missing from the input reaches the constructor
        // as null with its bit clear.
        var id: String? = null
        var name: String? = null
        var schoolId: String? = null
        var imagePath: String? = null
        var price: String? = null
        var discount: String? = null
        var description: String? = null
        var date: String? = null
        input = decoder.beginStructure(descriptor)
        decoding = true
        // Stops on DECODE_DONE. Keys may arrive in any order, and a repeated key overwrites its
        // local.
        while (decoding) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
            CompositeDecoder.DECODE_DONE -> decoding = false
            0 -> {
                id = input.decodeStringElement(descriptor, 0)
                bitMask = bitMask or 0b1
            }
            1 -> {
                name = input.decodeStringElement(descriptor, 1)
                bitMask = bitMask or 0b10
            }
            2 -> {
                // school_id is read with decodeStringElement and no nullable wrapper, unlike
                // elements 3 to 7.
                schoolId = input.decodeStringElement(descriptor, 2)
                bitMask = bitMask or 0b100
            }
            3 -> {
                imagePath = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), imagePath)
                bitMask = bitMask or 0b1000
            }
            4 -> {
                // price is kept as a nullable string; this serializer does no numeric parsing.
                price = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), price)
                bitMask = bitMask or 0b10000
            }
            5 -> {
                discount = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), discount)
                bitMask = bitMask or 0b100000
            }
            6 -> {
                description = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), description)
                bitMask = bitMask or 0b1000000
            }
            7 -> {
                // Bit 7 is 1 shl 7 = 128 (0b10000000).
                date = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), date)
                bitMask = bitMask or 0b10000000
            }
            else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Example: id, name, school_id and price present give 0b10111 = 23. The trailing null
        // fills the constructor's last parameter.
        return Course(bitMask, id, name, schoolId, imagePath, price, discount, description, date, null)
    }
}
