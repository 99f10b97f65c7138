/*
 * Converts CommunityDetailsResponse to and from a kotlinx.serialization structure of 33 named
 * elements. The descriptor sets names, positions and optional flags, and childSerializers supplies
 * one serializer per position. List-typed elements take their serializers from the model's
 * `$childSerializers` array of lazies, which both childSerializers and deserialize read. serialize
 * delegates field writing to the model's write method. deserialize reads elements in any order,
 * tracks the indices it saw across two Int masks, and passes both masks with every value to the
 * constructor.
 */
package app.community.model

import app.countries.serializers.CitySerializer
import app.countries.serializers.DistrictSerializer
import com.soldenor.modules.community.data.model.CommunityDetailsResponse
import com.soldenor.modules.countries.data.model.City
import com.soldenor.modules.countries.data.model.District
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

/**
 * Serializer for [CommunityDetailsResponse].
 */
object CommunityDetailsResponseSerializer : GeneratedSerializer<CommunityDetailsResponse> {
    /**
     * The count, 33, must equal the addElement calls below. Because it exceeds the 32 bits of one
     * Int, deserialize needs a second mask.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.soldenor.modules.community.data.model.CommunityDetailsResponse",
        this, 33
    ).apply {
        // Call order fixes the index, from "id" at 0 to "reviews_count" at 32. Names are matched
        // exactly as written, so the mixed case of "ImagePath", "whatsApp" and "activeJoinCode"
        // matters.
        addElement("id", false)
        addElement("name", false)
        addElement("ImagePath", true)
        addElement("images", true)
        addElement("description", true)
        addElement("address", true)
        // Elements 0, 1, 6, 25, 30 and 31 (id, name, phone, active, link, rating) are the required
        // ones. All others are flagged optional.
        addElement("phone", false)
        addElement("whatsApp", true)
        addElement("facebook_link", true)
        addElement("website", true)
        addElement("email", true)
        addElement("instagram_link", true)
        addElement("gallery", true)
        addElement("socials", true)
        addElement("price_from", true)
        addElement("price_to", true)
        addElement("accept_age_from_month", true)
        addElement("accept_age_from_year", true)
        addElement("accept_age_to_month", true)
        addElement("accept_age_to_year", true)
        addElement("state", true)
        addElement("city", true)
        addElement("courses", true)
        addElement("tags", true)
        addElement("discount", true)
        addElement("active", false)
        addElement("financial_components", true)
        addElement("lat", true)
        addElement("long", true)
        addElement("activeJoinCode", true)
        addElement("link", false)
        addElement("rating", false)
        addElement("reviews_count", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only indices 3, 12, 13, 22, 23 and 26 of this lazy array are read. Each holds the
        // serializer of a list-typed element, and reading .value initializes it.
        val lazySerializers = CommunityDetailsResponse.`$childSerializers`
        val stringSerializer = String.serializer()
        val intSerializer = Int.serializer()
        val doubleSerializer = Double.serializer()
        // Entry i is the serializer for element i. images (3) and email (10) are optional but use
        // non-null serializers, so a value that is present must not be null. The other list
        // elements are wrapped with nullable.
        return arrayOf<KSerializer<*>>(
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            lazySerializers[3].value as KSerializer<*>,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer,
            stringSerializer.nullable,
            (lazySerializers[12].value as KSerializer<Any>).nullable,
            (lazySerializers[13].value as KSerializer<Any>).nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            CitySerializer.nullable,
            DistrictSerializer.nullable,
            (lazySerializers[22].value as KSerializer<Any>).nullable,
            (lazySerializers[23].value as KSerializer<Any>).nullable,
            stringSerializer.nullable,
            intSerializer,
            (lazySerializers[26].value as KSerializer<Any>).nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer,
            Float.serializer().nullable,
            intSerializer.nullable,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: CommunityDetailsResponse) {
        val s = encoder.beginStructure(descriptor)
        CommunityDetailsResponse.`write$Self$shared_release`(value, s, descriptor)
        s.endStructure(descriptor)
    }

    /**
     * Same index-driven loop as the descriptor order implies. Any index outside 0..32 other than
     * DECODE_DONE ends in UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): CommunityDetailsResponse {
        val s = decoder.beginStructure(descriptor)
        // The same lazy entries as in childSerializers, so the decoded list types agree with the
        // declared element types.
        val lazySerializers = CommunityDetailsResponse.`$childSerializers`
        // Bit i of seen0 (elements 0..31) or seen1 (element 32) is set once the element has been read.
        var seen0 = 0
        // seen1 only ever receives bit 0, for reviews_count.
        var seen1 = 0
        var id: String = ""
        var name: String = ""
        var imagePath: String? = null
        var images: List<*>? = null
        var description: String? = null
        var address: String? = null
        var phone: String = ""
        var whatsApp: String? = null
        var facebookLink: String? = null
        var website: String? = null
        // email starts as "" rather than null because its type is non-null even though the element
        // is optional.
        var email: String = ""
        var instagramLink: String? = null
        var gallery: List<*>? = null
        var socials: List<*>? = null
        var priceFrom: String? = null
        var priceTo: String? = null
        var acceptAgeFromMonth: String? = null
        var acceptAgeFromYear: String? = null
        var acceptAgeToMonth: String? = null
        var acceptAgeToYear: String? = null
        var state: City? = null
        var city: District? = null
        var courses: List<*>? = null
        var tags: List<*>? = null
        var discount: String? = null
        // active is a required Int read with decodeIntElement. 0 is used only if the element never
        // appeared.
        var active: Int = 0
        var financialComponents: List<*>? = null
        var lat: Double? = null
        var long: Double? = null
        var activeJoinCode: String? = null
        var link: String = ""
        var rating: Float? = null
        var reviewsCount: Int? = null
        loop@ while (true) {
            val i = s.decodeElementIndex(descriptor)
            when (i) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> id = s.decodeStringElement(descriptor, 0)
                1 -> name = s.decodeStringElement(descriptor, 1)
                2 -> imagePath = s.decodeNullableSerializableElement(descriptor, 2, String.serializer(), imagePath)
                // images uses the non-null decode call, unlike the other list elements below, so a
                // null value here is not accepted.
                3 -> images = s.decodeSerializableElement(descriptor, 3, lazySerializers[3].value as KSerializer<List<*>>, images)
                4 -> description = s.decodeNullableSerializableElement(descriptor, 4, String.serializer(), description)
                5 -> address = s.decodeNullableSerializableElement(descriptor, 5, String.serializer(), address)
                6 -> phone = s.decodeStringElement(descriptor, 6)
                7 -> whatsApp = s.decodeNullableSerializableElement(descriptor, 7, String.serializer(), whatsApp)
                8 -> facebookLink = s.decodeNullableSerializableElement(descriptor, 8, String.serializer(), facebookLink)
                9 -> website = s.decodeNullableSerializableElement(descriptor, 9, String.serializer(), website)
                10 -> email = s.decodeStringElement(descriptor, 10)
                11 -> instagramLink = s.decodeNullableSerializableElement(descriptor, 11, String.serializer(), instagramLink)
                12 -> gallery = s.decodeNullableSerializableElement(descriptor, 12, lazySerializers[12].value as KSerializer<List<*>>, gallery)
                13 -> socials = s.decodeNullableSerializableElement(descriptor, 13, lazySerializers[13].value as KSerializer<List<*>>, socials)
                14 -> priceFrom = s.decodeNullableSerializableElement(descriptor, 14, String.serializer(), priceFrom)
                15 -> priceTo = s.decodeNullableSerializableElement(descriptor, 15, String.serializer(), priceTo)
                16 -> acceptAgeFromMonth = s.decodeNullableSerializableElement(descriptor, 16, String.serializer(), acceptAgeFromMonth)
                17 -> acceptAgeFromYear = s.decodeNullableSerializableElement(descriptor, 17, String.serializer(), acceptAgeFromYear)
                18 -> acceptAgeToMonth = s.decodeNullableSerializableElement(descriptor, 18, String.serializer(), acceptAgeToMonth)
                19 -> acceptAgeToYear = s.decodeNullableSerializableElement(descriptor, 19, String.serializer(), acceptAgeToYear)
                // The "state" element decodes as a City and the "city" element as a District, each
                // with its own serializer.
                20 -> state = s.decodeNullableSerializableElement(descriptor, 20, CitySerializer, state)
                21 -> city = s.decodeNullableSerializableElement(descriptor, 21, DistrictSerializer, city)
                22 -> courses = s.decodeNullableSerializableElement(descriptor, 22, lazySerializers[22].value as KSerializer<List<*>>, courses)
                23 -> tags = s.decodeNullableSerializableElement(descriptor, 23, lazySerializers[23].value as KSerializer<List<*>>, tags)
                24 -> discount = s.decodeNullableSerializableElement(descriptor, 24, String.serializer(), discount)
                25 -> active = s.decodeIntElement(descriptor, 25)
                26 -> financialComponents = s.decodeNullableSerializableElement(descriptor, 26, lazySerializers[26].value as KSerializer<List<*>>, financialComponents)
                // lat and long decode as Double and rating as Float, each allowing null.
                27 -> lat = s.decodeNullableSerializableElement(descriptor, 27, Double.serializer(), lat)
                28 -> long = s.decodeNullableSerializableElement(descriptor, 28, Double.serializer(), long)
                29 -> activeJoinCode = s.decodeNullableSerializableElement(descriptor, 29, String.serializer(), activeJoinCode)
                30 -> link = s.decodeStringElement(descriptor, 30)
                31 -> rating = s.decodeNullableSerializableElement(descriptor, 31, Float.serializer(), rating)
                32 -> reviewsCount = s.decodeNullableSerializableElement(descriptor, 32, Int.serializer(), reviewsCount)
                else -> throw UnknownFieldException(i)
            }
            // Indices 0..31 go to seen0, and index 32 shifts by i - 32 = 0, so reading
            // reviews_count makes seen1 = 1. Reading id and link gives seen0 = 1 + 1073741824 =
            // 1073741825. Reading rating sets bit 31, which makes seen0 negative, but only the
            // bits matter.
            if (i < 32) seen0 = seen0 or (1 shl i) else seen1 = seen1 or (1 shl (i - 32))
        }
        // Closes the structure after DECODE_DONE, before the model is built.
        s.endStructure(descriptor)
        // Both masks come first, then the 33 values in element order, and the trailing null fills
        // the last parameter.
        return CommunityDetailsResponse(
            seen0,
            seen1,
            id,
            name,
            imagePath,
            images,
            description,
            address,
            phone,
            whatsApp,
            facebookLink,
            website,
            email,
            instagramLink,
            gallery,
            socials,
            priceFrom,
            priceTo,
            acceptAgeFromMonth,
            acceptAgeFromYear,
            acceptAgeToMonth,
            acceptAgeToYear,
            state,
            city,
            courses,
            tags,
            discount,
            active,
            financialComponents,
            lat,
            long,
            activeJoinCode,
            link,
            rating,
            reviewsCount,
            null,
        )
    }
}
