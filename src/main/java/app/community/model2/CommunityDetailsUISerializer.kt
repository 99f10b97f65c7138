/*
 * Converts CommunityDetailsUI values to and from any kotlinx.serialization format by describing
 * their 31 elements by index. It reads or writes those elements through a composite decoder or
 * encoder. The descriptor, childSerializers and the deserialize branches all share one index
 * order, from id at 0 to shareUrl at 30, so an element added or moved has to change in all three
 * places together. Reading fills local variables and a bitmask of the indices seen, then hands
 * both to the target type's constructor. Writing is handed over entirely to the write method
 * called on CommunityDetailsUI. The file-level suppression lets this code reach members of that
 * class that visibility rules would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.community.model2

import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Opting in is needed because GeneratedSerializer, PluginGeneratedSerialDescriptor and the
 * built-in element serializers used here belong to the internal or experimental
 * kotlinx.serialization API.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object CommunityDetailsUISerializer : GeneratedSerializer<CommunityDetailsUI> {
    /**
     * Built once when the object is first used, and passing this lets the descriptor ask
     * childSerializers for element types. The second addElement argument is isOptional: every
     * element except shareUrl is marked required, including those whose serializer accepts a null
     * value.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI", this, 31).also {
        it.addElement("id", false)
        it.addElement("name", false)
        it.addElement("image", false)
        it.addElement("description", false)
        it.addElement("address", false)
        it.addElement("phoneNumber", false)
        it.addElement("whatsApp", false)
        it.addElement("faceBook", false)
        it.addElement("website", false)
        it.addElement("email", false)
        it.addElement("instagram", false)
        it.addElement("gallery", false)
        it.addElement("priceFrom", false)
        it.addElement("priceTo", false)
        it.addElement("monthFrom", false)
        it.addElement("yearFrom", false)
        it.addElement("monthTo", false)
        it.addElement("yearTo", false)
        it.addElement("tags", false)
        it.addElement("courses", false)
        it.addElement("discount", false)
        it.addElement("active", false)
        it.addElement("packages", false)
        it.addElement("code", false)
        it.addElement("lat", false)
        it.addElement("long", false)
        it.addElement("link", false)
        it.addElement("rating", false)
        it.addElement("reviewsCount", false)
        it.addElement("age", false)
        // The only element marked optional, so shareUrl is the one key a format may leave out
        // without the descriptor treating it as required.
        it.addElement("shareUrl", true)
    }

    /**
     * Position i must hold the serializer of element i. For example, entry 11 is the non-null
     * gallery list, while entries 18, 19 and 22 wrap theirs in nullable. Entries from
     * CommunityDetailsUI.$childSerializers are read through .value and cast to KSerializer<Any> so
     * that .nullable can be applied.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer, StringSerializer.nullable, CommunityDetailsUI.`$childSerializers`[11].value, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, (CommunityDetailsUI.`$childSerializers`[18].value as KSerializer<Any>).nullable, (CommunityDetailsUI.`$childSerializers`[19].value as KSerializer<Any>).nullable, StringSerializer.nullable, BooleanSerializer, (CommunityDetailsUI.`$childSerializers`[22].value as KSerializer<Any>).nullable, StringSerializer.nullable, DoubleSerializer.nullable, DoubleSerializer.nullable, StringSerializer, StringSerializer, IntSerializer, StringSerializer.nullable, StringSerializer)

    /**
     * Reads elements in whatever order the decoder reports them, so field order in the input does
     * not matter. Each branch stores one value and sets bit i of flags for element i.
     */
    public override fun deserialize(decoder: Decoder): CommunityDetailsUI {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        // Kept in a local so the list branches can look up their element serializers by the same
        // indices used in childSerializers.
        val serializers = CommunityDetailsUI.`$childSerializers`
        // These starting values are only placeholders, which is why active starts as false and
        // reviewsCount as 0. The flags mask, not the value itself, records whether an element was
        // actually read.
        var id: String? = null
        var name: String? = null
        var image: String? = null
        var description: String? = null
        var address: String? = null
        var phoneNumber: String? = null
        var whatsApp: String? = null
        var faceBook: String? = null
        var website: String? = null
        var email: String? = null
        var instagram: String? = null
        var gallery: List<String>? = null
        var priceFrom: String? = null
        var priceTo: String? = null
        var monthFrom: String? = null
        var yearFrom: String? = null
        var monthTo: String? = null
        var yearTo: String? = null
        var tags: List<String>? = null
        var courses: List<String>? = null
        var discount: String? = null
        var active: Boolean = false
        var packages: List<String>? = null
        var code: String? = null
        var lat: Double? = null
        var long: Double? = null
        var link: String? = null
        var rating: String? = null
        var reviewsCount: Int = 0
        var age: String? = null
        var shareUrl: String? = null
        // Bit i stands for element i, so all 31 elements fit in bits 0 through 30 of this one Int.
        // For example, input holding only id, name and image ends with flags = 0x1 or 0x2 or 0x4 =
        // 7.
        var `flags`: Int = 0
        loop@ while (true) {
            // Returns the next element index present in the input, or -1 once the structure is
            // finished. Any index outside 0 to 30 reaches the else branch and throws
            // UnknownFieldException.
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@loop
                0 -> {
                    id = compositeDecoder.decodeStringElement(descriptor, 0)
                    `flags` = `flags` or 0x1
                }
                1 -> {
                    name = compositeDecoder.decodeStringElement(descriptor, 1)
                    `flags` = `flags` or 0x2
                }
                2 -> {
                    // Nullable elements go through decodeNullableSerializableElement, which
                    // accepts a null value and receives the current local as the previous value. A
                    // repeated key overwrites the local, and its bit simply stays set.
                    image = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, image)
                    `flags` = `flags` or 0x4
                }
                3 -> {
                    description = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, description)
                    `flags` = `flags` or 0x8
                }
                4 -> {
                    address = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, address)
                    `flags` = `flags` or 0x10
                }
                5 -> {
                    phoneNumber = compositeDecoder.decodeStringElement(descriptor, 5)
                    `flags` = `flags` or 0x20
                }
                6 -> {
                    whatsApp = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer, whatsApp)
                    `flags` = `flags` or 0x40
                }
                7 -> {
                    faceBook = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer, faceBook)
                    `flags` = `flags` or 0x80
                }
                8 -> {
                    website = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer, website)
                    // From here on the masks are written in decimal, but each is still 1 shl
                    // index: 256 = 1 shl 8 for website, and 1048576 = 1 shl 20 for discount
                    // further down.
                    `flags` = `flags` or 256
                }
                9 -> {
                    email = compositeDecoder.decodeStringElement(descriptor, 9)
                    `flags` = `flags` or 512
                }
                10 -> {
                    instagram = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, StringSerializer, instagram)
                    `flags` = `flags` or 1024
                }
                11 -> {
                    // gallery is the one list read without a nullable wrapper, matching the
                    // non-null entry 11 in childSerializers. The unchecked cast assumes that entry
                    // serializes List<String>.
                    gallery = compositeDecoder.decodeSerializableElement(descriptor, 11, serializers[11].value as KSerializer<List<String>>, gallery)
                    `flags` = `flags` or 2048
                }
                12 -> {
                    priceFrom = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, StringSerializer, priceFrom)
                    `flags` = `flags` or 4096
                }
                13 -> {
                    priceTo = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, StringSerializer, priceTo)
                    `flags` = `flags` or 8192
                }
                14 -> {
                    monthFrom = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, StringSerializer, monthFrom)
                    `flags` = `flags` or 16384
                }
                15 -> {
                    yearFrom = compositeDecoder.decodeNullableSerializableElement(descriptor, 15, StringSerializer, yearFrom)
                    `flags` = `flags` or 32768
                }
                16 -> {
                    monthTo = compositeDecoder.decodeNullableSerializableElement(descriptor, 16, StringSerializer, monthTo)
                    `flags` = `flags` or 65536
                }
                17 -> {
                    yearTo = compositeDecoder.decodeNullableSerializableElement(descriptor, 17, StringSerializer, yearTo)
                    `flags` = `flags` or 131072
                }
                18 -> {
                    // tags, courses and packages, at indices 18, 19 and 22, are nullable lists
                    // whose serializers also come from the shared array and are cast the same way.
                    tags = compositeDecoder.decodeNullableSerializableElement(descriptor, 18, serializers[18].value as KSerializer<List<String>>, tags)
                    `flags` = `flags` or 262144
                }
                19 -> {
                    courses = compositeDecoder.decodeNullableSerializableElement(descriptor, 19, serializers[19].value as KSerializer<List<String>>, courses)
                    `flags` = `flags` or 524288
                }
                20 -> {
                    discount = compositeDecoder.decodeNullableSerializableElement(descriptor, 20, StringSerializer, discount)
                    `flags` = `flags` or 1048576
                }
                21 -> {
                    // Boolean and Int elements use the primitive decode calls, which cannot yield
                    // null.
                    active = compositeDecoder.decodeBooleanElement(descriptor, 21)
                    `flags` = `flags` or 0x200000
                }
                22 -> {
                    packages = compositeDecoder.decodeNullableSerializableElement(descriptor, 22, serializers[22].value as KSerializer<List<String>>, packages)
                    `flags` = `flags` or 4194304
                }
                23 -> {
                    code = compositeDecoder.decodeNullableSerializableElement(descriptor, 23, StringSerializer, code)
                    `flags` = `flags` or 8388608
                }
                24 -> {
                    lat = compositeDecoder.decodeNullableSerializableElement(descriptor, 24, DoubleSerializer, lat)
                    `flags` = `flags` or 16777216
                }
                25 -> {
                    long = compositeDecoder.decodeNullableSerializableElement(descriptor, 25, DoubleSerializer, long)
                    `flags` = `flags` or 33554432
                }
                26 -> {
                    link = compositeDecoder.decodeStringElement(descriptor, 26)
                    `flags` = `flags` or 0x4000000
                }
                27 -> {
                    rating = compositeDecoder.decodeStringElement(descriptor, 27)
                    `flags` = `flags` or 0x8000000
                }
                28 -> {
                    reviewsCount = compositeDecoder.decodeIntElement(descriptor, 28)
                    `flags` = `flags` or 0x10000000
                }
                29 -> {
                    age = compositeDecoder.decodeNullableSerializableElement(descriptor, 29, StringSerializer, age)
                    `flags` = `flags` or 0x20000000
                }
                30 -> {
                    // shareUrl is decoded as a non-null String even though it is the optional
                    // element. When its key is absent, bit 0x40000000 = 1 shl 30 stays clear.
                    shareUrl = compositeDecoder.decodeStringElement(descriptor, 30)
                    `flags` = `flags` or 0x40000000
                }
                else -> throw UnknownFieldException(`index`)
            }
        }
        // Runs only after the loop sees -1, so the decoder finishes the structure before the
        // object is built.
        compositeDecoder.endStructure(descriptor)
        // Deserialization constructor: bitmask of seen elements, field values, serialization marker
        return CommunityDetailsUI(`flags`, id, name, image, description, address, phoneNumber, whatsApp, faceBook, website, email, instagram, gallery, priceFrom, priceTo, monthFrom, yearFrom, monthTo, yearTo, tags, courses, discount, active, packages, code, lat, long, link, rating, reviewsCount, age, shareUrl, null)
    }

    /**
     * Only brackets the write call with beginStructure and endStructure on the same descriptor.
     * The order of the elements, and which of them appear, are decided by the write method on
     * CommunityDetailsUI.
     */
    public override fun serialize(encoder: Encoder, `value`: CommunityDetailsUI): Unit {
        val compositeEncoder = encoder.beginStructure(descriptor)
        CommunityDetailsUI.`write$Self$shared_release`(`value`, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * CommunityDetailsUI has no type parameters, so there are no serializers to supply.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

}
