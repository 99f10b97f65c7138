/*
 * Converts District values to and from kotlinx.serialization formats as a two-element structure:
 * "id" as an int at index 0 and "name" as a string at index 1, both marked required. The decoder
 * hands back element indices in whatever order the input has them; each one is read with the
 * matching typed call and recorded in a bitmask. The mask and values then go to District's
 * constructor, while encoding delegates all field writes to District's own write method inside a
 * begin/end structure pair.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.countries.serializers

import com.soldenor.modules.countries.data.model.District
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object DistrictSerializer : GeneratedSerializer<District> {
    /**
     * Indices assigned here are the ones matched in deserialize; childSerializers lists
     * serializers in the same order.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.modules.countries.data.model.District", this, 2).apply {
            addElement("id", false)
            addElement("name", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): District {
        val descriptor = this.descriptor
        val c: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bit 1 is set for id and bit 2 for name; a payload with both gives 3, an empty one gives
        // 0 with id 0 and name null.
        var flags = 0
        var id = 0
        var name: String? = null
        var index: Int
        // Loops until the decoder returns -1, its end marker; an index other than 0 or 1 ends
        // decoding with UnknownFieldException.
        while (c.decodeElementIndex(descriptor).also { index = it } != -1) {
            when (index) {
                0 -> {
                    id = c.decodeIntElement(descriptor, 0)
                    flags = flags or 1
                }

                1 -> {
                    name = c.decodeStringElement(descriptor, 1)
                    flags = flags or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure only once every element has been read.
        c.endStructure(descriptor)
        return District(flags, id, name, null)
    }


    override fun serialize(encoder: Encoder, value: District) {
        val descriptor = this.descriptor
        val c: CompositeEncoder = encoder.beginStructure(descriptor)
        District.`write$Self$shared_release`(value, c, descriptor)
        c.endStructure(descriptor)
    }

    /**
     * District takes no type parameters, so there is nothing to supply here.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
