/*
 * Converts CommunityModel to and from any kotlinx.serialization format as a structure of fifteen
 * indexed elements. The descriptor fixes each element's serial name, index and optionality, and
 * childSerializers lists one serializer per index in that same order. serialize opens a structure
 * and hands the element writing to CommunityModel.`write$Self`. deserialize reads elements in
 * whatever order the decoder yields them, keeps each in a local, sets one mask bit per index, and
 * then passes the mask and all the locals to a CommunityModel constructor. Nested City, District
 * and CommunityTypeModel values go through their own serializers.
 */
package app.community.model

import app.countries.serializers.CitySerializer
import app.countries.serializers.DistrictSerializer
import com.soldenor.modules.community.data.model.CommunityModel
import com.soldenor.modules.community.data.model.CommunityTypeModel
import com.soldenor.modules.countries.data.model.City
import com.soldenor.modules.countries.data.model.District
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

/**
 * Declared as an object, so one instance serves every call; the state of a decode lives only in
 * the locals of deserialize.
 */
@OptIn(InternalSerializationApi::class)
public object CommunityModelSerializer : GeneratedSerializer<CommunityModel> {
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.community.data.model.CommunityModel", this, 15).apply {
        addElement("id", false)
        addElement("name", false)
        addElement("ImagePath", true)
        addElement("email", true)
        addElement("description", true)
        addElement("phone", true)
        addElement("address", true)
        // Element 7, named "state", carries a City, and element 8, named "city", carries a
        // District; the serializers at those indices follow that pairing.
        addElement("state", true)
        addElement("city", true)
        addElement("discount", true)
        addElement("type", true)
        addElement("active", true)
        addElement("rating", true)
        addElement("reviews_count", true)
        addElement("tags", true)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun childSerializers(): Array<KSerializer<*>> {
        // Element 14 takes its serializer from the model's `$childSerializers` array instead of
        // building one here. `.value` resolves the lazy entry, and deserialize reads the same
        // entry.
        val lazySerializers = CommunityModel.`$childSerializers`
        val string = String.serializer()
        val integer = Int.serializer()
        // Array position i serves descriptor element i, so this order must follow the addElement
        // order. For example, position 7 is CitySerializer.nullable for "state", and position 11
        // is a non-nullable Int for "active".
        return arrayOf(
            string, string, string.nullable, string.nullable, string.nullable, string.nullable, string.nullable,
            CitySerializer.nullable, DistrictSerializer.nullable, string.nullable, CommunityTypeModelSerializer.nullable,
            integer, string.nullable, integer.nullable, (lazySerializers[14].value as KSerializer<List<*>>).nullable
        )
    }

    /**
     * Empty because CommunityModel is used without type arguments, so there are no serializers for
     * type parameters.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray<KSerializer<*>>()

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, `value`: CommunityModel) {
        // The element writes must sit between beginStructure and endStructure on the same
        // descriptor, so the format can open and then close this object.
        val compositeOutput = encoder.beginStructure(descriptor)
        // All element writing happens in `write$Self`, which receives the structure already opened
        // here together with this descriptor.
        CommunityModel.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): CommunityModel {
        lateinit var input : CompositeDecoder
        var decoding : Boolean
        // one bit per element that was present in the input
        var bitMask = 0
        // Each local starts as null (active starts as 0), so an element that never arrives keeps
        // that value. Presence is tracked separately in the mask, because an optional element can
        // arrive as an explicit null and still set its bit.
        var id: String? = null
        var name: String? = null
        var imagePath: String? = null
        var email: String? = null
        var description: String? = null
        var phone: String? = null
        var address: String? = null
        var state: City? = null
        var city: District? = null
        var discount: String? = null
        var type: CommunityTypeModel? = null
        // active is a plain Int, so when "active" is absent the constructor gets 0 with bit 11
        // clear.
        var active = 0
        var rating: String? = null
        var reviewsCount: Int? = null
        var tags: List<*>? = null
        input = decoder.beginStructure(descriptor)
        val lazySerializers = CommunityModel.`$childSerializers`
        decoding = true
        // Loops until the decoder reports DECODE_DONE. Elements may arrive in any order. A
        // repeated key is decoded again and overwrites its local, while its bit, already set,
        // stays set.
        while (decoding) {
            val index = input.decodeElementIndex(descriptor)
            // Any index other than DECODE_DONE or 0 to 14 throws UnknownFieldException carrying
            // that index.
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
                // For nullable elements the current local is passed as the previous value, so on a
                // repeated key the decoder is handed what was read before.
                imagePath = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), imagePath)
                bitMask = bitMask or 0b100
            }
            3 -> {
                email = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), email)
                bitMask = bitMask or 0b1000
            }
            4 -> {
                description = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), description)
                bitMask = bitMask or 0b10000
            }
            5 -> {
                phone = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), phone)
                bitMask = bitMask or 0b100000
            }
            6 -> {
                address = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), address)
                bitMask = bitMask or 0b1000000
            }
            7 -> {
                state = input.decodeNullableSerializableElement(descriptor, 7, CitySerializer, state)
                bitMask = bitMask or 0b10000000
            }
            8 -> {
                city = input.decodeNullableSerializableElement(descriptor, 8, DistrictSerializer, city)
                bitMask = bitMask or 0b100000000
            }
            9 -> {
                discount = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), discount)
                bitMask = bitMask or 0b1000000000
            }
            10 -> {
                type = input.decodeNullableSerializableElement(descriptor, 10, CommunityTypeModelSerializer, type)
                bitMask = bitMask or 0b10000000000
            }
            11 -> {
                // Read with decodeIntElement and no nullable wrapper, unlike the elements around
                // it, so the input has to supply a number for "active".
                active = input.decodeIntElement(descriptor, 11)
                bitMask = bitMask or 0b100000000000
            }
            12 -> {
                rating = input.decodeNullableSerializableElement(descriptor, 12, String.serializer(), rating)
                bitMask = bitMask or 0b1000000000000
            }
            13 -> {
                // Bit 13 is 1 shl 13 = 8192 (0b10000000000000).
                reviewsCount = input.decodeNullableSerializableElement(descriptor, 13, Int.serializer(), reviewsCount)
                bitMask = bitMask or 0b10000000000000
            }
            14 -> {
                // Uses the same lazily resolved list serializer as childSerializers, cast to a
                // list of unknown element type.
                tags = input.decodeNullableSerializableElement(descriptor, 14, lazySerializers[14].value as KSerializer<List<*>>, tags)
                bitMask = bitMask or 0b100000000000000
            }
            else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after DECODE_DONE, which ends the read of this object before the
        // constructor is called.
        input.endStructure(descriptor)
        // Example: input with only id, name and email gives a mask of 0b1011 = 11. The trailing
        // null fills the constructor's last parameter.
        return CommunityModel(bitMask, id, name, imagePath, email, description, phone, address, state, city, discount, type, active, rating, reviewsCount, tags, null)
    }
}
