/*
 * Converts CommunityFilterParam to and from kotlinx.serialization formats. The descriptor fixes
 * nine optional elements. Their positions, 0 to 8, serve as element indices in deserialize, as bit
 * numbers in its seen mask, and as slots in childSerializers. Writing is handed to the class's own
 * write$Self$shared_release between beginStructure and endStructure. Reading stores each reported
 * element in a local, then builds the object through a constructor that also takes the mask.
 */
package app.community.serializers

import com.soldenor.modules.community.data.param.CommunityFilterParam
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CommunityFilterParamSerializer : GeneratedSerializer<CommunityFilterParam> {
    /**
     * Element order is the contract: reordering these addElement calls shifts every index used in
     * deserialize and childSerializers. The true flag marks each element optional, so input may
     * leave any of them out.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.modules.community.data.param.CommunityFilterParam", this, 9)
            .apply {
                addElement("price", true)
                addElement("month", true)
                addElement("year", true)
                addElement("name", true)
                addElement("tags", true)
                addElement("country_id", true)
                addElement("city_id", true)
                addElement("district_id", true)
                addElement("school_type", true)
            }

    override fun serialize(encoder: Encoder, value: CommunityFilterParam) {
        val result = encoder.beginStructure(descriptor)
        // The class writes its own fields into the open composite encoder, so this call must stay
        // between beginStructure and endStructure.
        CommunityFilterParam.`write$Self$shared_release`(value, result, descriptor)
        result.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CommunityFilterParam {
        val destructure = decoder.beginStructure(descriptor)
        // Index 4 of this table holds the serializer for tags; the other elements use
        // StringSerializer directly.
        val childSerializers = CommunityFilterParam.`$childSerializers`
        var price: String? = null
        var month: String? = null
        var year: String? = null
        var name: String? = null
        var tags: List<*>? = null
        var countryId: String? = null
        var cityId: String? = null
        var districtId: String? = null
        var schoolType: String? = null
        // Bit n is set once element n has been read
        var seen = 0

        // Formats may report elements in any order or skip them, so the loop dispatches on each
        // index until DECODE_DONE. An index outside 0 to 8 ends decoding with
        // UnknownFieldException.
        loop@ while (true) {
            val ordinal = destructure.decodeElementIndex(descriptor)

            when (ordinal) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The current value goes in as the previous value, so if price appears twice
                    // the later string replaces the earlier one. Each branch then ORs in bit 1 shl
                    // index, for example 0x1 here and 0x100 for school_type.
                    price = destructure.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        StringSerializer,
                        price
                    )
                    seen = seen or 0x1
                }
                1 -> {
                    month = destructure.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        StringSerializer,
                        month
                    )
                    seen = seen or 0x2
                }
                2 -> {
                    year = destructure.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        StringSerializer,
                        year
                    )
                    seen = seen or 0x4
                }
                3 -> {
                    name = destructure.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        StringSerializer,
                        name
                    )
                    seen = seen or 0x8
                }
                4 -> {
                    // The unchecked cast treats the table entry as a list serializer; a null in
                    // the input leaves tags null.
                    tags = destructure.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        childSerializers[4].value as KSerializer<List<*>>,
                        tags
                    )
                    seen = seen or 0x10
                }
                5 -> {
                    countryId = destructure.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        StringSerializer,
                        countryId
                    )
                    seen = seen or 0x20
                }
                6 -> {
                    cityId = destructure.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        StringSerializer,
                        cityId
                    )
                    seen = seen or 0x40
                }
                7 -> {
                    districtId = destructure.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        StringSerializer,
                        districtId
                    )
                    seen = seen or 0x80
                }
                8 -> {
                    // school_type is read as a plain string rather than a nullable element,
                    // matching the non-null StringSerializer in the last slot of childSerializers.
                    schoolType = destructure.decodeStringElement(descriptor, 8)
                    seen = seen or 0x100
                }
                else -> throw UnknownFieldException(ordinal)
            }
        }

        destructure.endStructure(descriptor)

        // Input holding only price and tags gives seen 0x11. The mask lets the constructor tell
        // read elements from absent ones, and the trailing null fills its last parameter.
        return CommunityFilterParam(seen, price, month, year, name, tags, countryId, cityId, districtId, schoolType, null)
    }

    /**
     * Wraps the first eight serializers in nullable and leaves school_type non-null, the same
     * split deserialize uses.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = CommunityFilterParam.`$childSerializers`
        return arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            (childSerializers[4].value as KSerializer<Any>).nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer
        )
    }
}
