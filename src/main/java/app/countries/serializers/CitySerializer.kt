/*
 * Converts City values to and from kotlinx.serialization formats as a structure of two required
 * elements, an int "id" at index 0 and a string "name" at index 1. Decoding reads element indices
 * until the decoder reports the end, collects each value and sets one bit per element seen, then
 * passes the bits and values to City's constructor. Encoding opens a structure, lets City's own
 * write method emit the fields, and closes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.countries.serializers

import com.soldenor.modules.countries.data.model.City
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

object CitySerializer : GeneratedSerializer<City> {
    /**
     * Element order fixes the indices that deserialize matches on and that childSerializers lists,
     * so reordering here means reordering both.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.modules.countries.data.model.City", this, 2).apply {
            addElement("id", false)
            addElement("name", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): City {
        val descriptor = this.descriptor
        val c: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bit 1 marks that id was read and bit 2 that name was read; input holding only name gives
        // flags 2, with id left at 0, so the constructor can tell which elements were present.
        var flags = 0
        var id = 0
        var name: String? = null
        var index: Int
        // Elements may arrive in any order; -1 is the decoder's end-of-structure marker, and any
        // other index outside 0..1 throws UnknownFieldException.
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
        // Must run after the loop so the decoder finishes the structure it opened in
        // beginStructure.
        c.endStructure(descriptor)
        return City(flags, id, name, null)
    }

    override fun serialize(encoder: Encoder, value: City) {
        val descriptor = this.descriptor
        val c: CompositeEncoder = encoder.beginStructure(descriptor)
        City.`write$Self$shared_release`(value, c, descriptor)
        c.endStructure(descriptor)
    }

    /**
     * City has no type parameters, so no serializers are needed for them.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
