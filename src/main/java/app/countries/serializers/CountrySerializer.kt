/*
 * Converts Country values to and from kotlinx.serialization formats as a structure of six required
 * elements: int id, then the strings name, country_code, code and image, then a nullable cities
 * value. Decoding loops over the element indices the decoder returns, stores each value and sets a
 * presence bit per element, then hands the bits and values to Country's constructor. The cities
 * serializer comes from Country's cached child serializer array rather than being built here.
 * Encoding brackets Country's own write method between beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.countries.serializers

import com.soldenor.modules.countries.data.model.Country
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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

object CountrySerializer : GeneratedSerializer<Country> {
    /**
     * Indices 0..5 follow this order and must match the when branches in deserialize and the array
     * in childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.modules.countries.data.model.Country", this, 6).apply {
            addElement("id", false)
            addElement("name", false)
            addElement("country_code", false)
            addElement("code", false)
            addElement("image", false)
            addElement("cities", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entry 5 of Country's cached child serializers is wrapped with nullable, so a null cities
        // value is accepted as well as a list.
        val citiesSerializer = (Country.`$childSerializers`[5].value as KSerializer<Any>).nullable
        return arrayOf<KSerializer<*>>(
            IntSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            citiesSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): Country {
        val descriptor = this.descriptor
        val c: CompositeDecoder = decoder.beginStructure(descriptor)
        val serializers = Country.`$childSerializers`
        // One bit per element: id 1, name 2, country_code 4, code 8, image 16, cities 32; a
        // payload with all six gives 63.
        var flags = 0
        var id = 0
        var name: String? = null
        var countryCode: String? = null
        var code: String? = null
        var image: String? = null
        // Holds the previously decoded cities value, which is passed back into
        // decodeNullableSerializableElement if index 5 appears again.
        var cities: List<*>? = null
        var index: Int
        while (c.decodeElementIndex(descriptor).also { index = it } != -1) {
            when (index) {
                0 -> {
                    id = c.decodeIntElement(descriptor, 0)
                    // Masking with -2 clears bit 1 before setting it, so the net result equals
                    // flags or 1; each branch below uses the same pattern with its own bit, for
                    // example -33 and 32 for cities.
                    flags = flags and -2 or 1
                }

                1 -> {
                    name = c.decodeStringElement(descriptor, 1)
                    flags = flags and -3 or 2
                }

                2 -> {
                    countryCode = c.decodeStringElement(descriptor, 2)
                    flags = flags and -5 or 4
                }

                3 -> {
                    code = c.decodeStringElement(descriptor, 3)
                    flags = flags and -9 or 8
                }

                4 -> {
                    image = c.decodeStringElement(descriptor, 4)
                    flags = flags and -17 or 16
                }

                5 -> {
                    // Decodes with the same cached serializer at index 5 that childSerializers
                    // wraps as nullable, and casts the result back to a list.
                    cities = c.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        serializers[5].value as KSerializer<Any>,
                        cities
                    ) as List<*>?
                    flags = flags and -33 or 32
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Called only after the decoder signals the end, closing the structure opened above.
        c.endStructure(descriptor)
        return Country(flags, id, name, countryCode, code, image, cities, null)
    }

    override fun serialize(encoder: Encoder, value: Country) {
        val descriptor = this.descriptor
        val c: CompositeEncoder = encoder.beginStructure(descriptor)
        Country.`write$Self$shared_release`(value, c, descriptor)
        c.endStructure(descriptor)
    }

    /**
     * Country has no type parameters, so this array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
