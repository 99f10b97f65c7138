/*
 * Converts CommunityUI values, a 16-element structure, to and from kotlinx.serialization formats.
 * deserialize walks the elements the decoder reports, stores each in a local and records its index
 * as a bit in flags. It then passes the mask and the values to CommunityUI's constructor.
 * serialize defers all element writing to the write method on CommunityUI. Element order 0 to 15
 * is shared by the descriptor, childSerializers and deserialize, and the type element depends on
 * CommunityTypeModelSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.community.model2

import app.community.model.CommunityTypeModelSerializer
import com.soldenor.modules.community.data.model.CommunityTypeModel
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object CommunityUISerializer : GeneratedSerializer<CommunityUI> {
    /**
     * Every one of the 16 elements is marked optional, so input may omit any key. The flags mask
     * then shows which elements were present.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.community.presentation.uimodel.CommunityUI", this, 16).also {
        it.addElement("id", true)
        it.addElement("name", true)
        it.addElement("image", true)
        it.addElement("email", true)
        it.addElement("description", true)
        it.addElement("phone", true)
        it.addElement("address", true)
        it.addElement("type", true)
        it.addElement("city", true)
        it.addElement("district", true)
        it.addElement("addressToDisplay", true)
        it.addElement("discount", true)
        it.addElement("active", true)
        it.addElement("rating", true)
        it.addElement("reviewsCount", true)
        it.addElement("tags", true)
    }

    /**
     * Index 7 is CommunityTypeModelSerializer without a nullable wrapper. Index 15 is the tags
     * list from CommunityUI.$childSerializers, wrapped in nullable. id, name and rating are
     * non-null strings.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, CommunityTypeModelSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer, StringSerializer, IntSerializer, (CommunityUI.`$childSerializers`[15].value as KSerializer<Any>).nullable)

    public override fun deserialize(decoder: Decoder): CommunityUI {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        val serializers = CommunityUI.`$childSerializers`
        var id: String? = null
        var name: String? = null
        var image: String? = null
        var email: String? = null
        var description: String? = null
        var phone: String? = null
        var address: String? = null
        // type is nullable only until it is read, because it is decoded as a non-null value. If
        // the type key is absent, the local stays null and bit 0x80 stays clear.
        var type: CommunityTypeModel? = null
        var city: String? = null
        var district: String? = null
        var addressToDisplay: String? = null
        var discount: String? = null
        // Placeholders such as false and 0 carry no meaning on their own; only a set bit in flags
        // shows that the element was read.
        var active: Boolean = false
        var rating: String? = null
        var reviewsCount: Int = 0
        var tags: List<String>? = null
        var `flags`: Int = 0
        loop@ while (true) {
            // Returns the next index present, or -1 when the structure is done. An index above 15
            // throws UnknownFieldException.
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
                    image = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, image)
                    `flags` = `flags` or 0x4
                }
                3 -> {
                    email = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, email)
                    `flags` = `flags` or 0x8
                }
                4 -> {
                    description = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, description)
                    `flags` = `flags` or 0x10
                }
                5 -> {
                    phone = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer, phone)
                    `flags` = `flags` or 0x20
                }
                6 -> {
                    address = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer, address)
                    `flags` = `flags` or 0x40
                }
                7 -> {
                    // Decoded without a null allowance, using the imported
                    // CommunityTypeModelSerializer, and the current local is passed as the
                    // previous value.
                    type = compositeDecoder.decodeSerializableElement(descriptor, 7, CommunityTypeModelSerializer, type)
                    `flags` = `flags` or 0x80
                }
                8 -> {
                    city = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer, city)
                    // Masks here are written in hex and equal 1 shl index, e.g. 0x100 = 1 shl 8
                    // for city. Input holding only id, name and type ends with flags = 0x1 or 0x2
                    // or 0x80 = 0x83.
                    `flags` = `flags` or 0x100
                }
                9 -> {
                    district = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, StringSerializer, district)
                    `flags` = `flags` or 0x200
                }
                10 -> {
                    addressToDisplay = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, StringSerializer, addressToDisplay)
                    `flags` = `flags` or 0x400
                }
                11 -> {
                    discount = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, StringSerializer, discount)
                    `flags` = `flags` or 0x800
                }
                12 -> {
                    active = compositeDecoder.decodeBooleanElement(descriptor, 12)
                    `flags` = `flags` or 0x1000
                }
                13 -> {
                    rating = compositeDecoder.decodeStringElement(descriptor, 13)
                    `flags` = `flags` or 0x2000
                }
                14 -> {
                    reviewsCount = compositeDecoder.decodeIntElement(descriptor, 14)
                    `flags` = `flags` or 0x4000
                }
                15 -> {
                    // The unchecked cast assumes entry 15 serializes List<String>, and a null
                    // value is accepted.
                    tags = compositeDecoder.decodeNullableSerializableElement(descriptor, 15, serializers[15].value as KSerializer<List<String>>, tags)
                    `flags` = `flags` or 0x8000
                }
                else -> throw UnknownFieldException(`index`)
            }
        }
        // Reached only after -1, so the decoder finishes the structure before the object is built.
        compositeDecoder.endStructure(descriptor)
        // Deserialization constructor: bitmask of seen elements, field values, serialization marker
        return CommunityUI(`flags`, id, name, image, email, description, phone, address, type, city, district, addressToDisplay, discount, active, rating, reviewsCount, tags, null)
    }

    public override fun serialize(encoder: Encoder, `value`: CommunityUI): Unit {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // The write method decides the order and presence of the elements. This call must stay
        // between beginStructure and endStructure on the same descriptor.
        CommunityUI.`write$Self$shared_release`(`value`, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * CommunityUI has no type parameters, so the array is empty.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

}
