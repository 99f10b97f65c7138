/*
 * Converts UserProfileModel to and from a structured format through a class descriptor of fifteen
 * elements, from id at 0 to children at 14; their order fixes each key's index. serialize writes
 * an element only when the format asks for defaults or the value differs from the value
 * deserialize starts with. deserialize builds the model from whichever keys arrive, in any order.
 * The list elements classes and children hold JsonElement items and take their serializers from
 * UserProfileModel.childSerializers at indices 13 and 14, so that array, the descriptor and both
 * methods must agree on positions.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package app.serial.builtin2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.json.JsonElement

object UserProfileModelSerializer : GeneratedSerializer<UserProfileModel> {
    /**
     * id and email are non-null strings and every other element is nullable; each encode and
     * decode call uses the index set by this order.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.soldenor.modules.usermanagement.data.model.UserProfileModel") {
            element<String>("id", isOptional = true)
            element<String>("email", isOptional = true)
            element<String?>("phone_number", isOptional = true)
            element<String?>("name", isOptional = true)
            element<String?>("fcmToken", isOptional = true)
            element<String?>("image", isOptional = true)
            element<String?>("address", isOptional = true)
            element<String?>("gender", isOptional = true)
            element<Boolean?>("blocked", isOptional = true)
            element<String?>("type", isOptional = true)
            element<String?>("account_type_id", isOptional = true)
            element<String?>("birth_date", isOptional = true)
            element<String?>("country_code", isOptional = true)
            // classes and children are nullable lists of JsonElement, so each item can be any JSON
            // value.
            element<List<JsonElement>?>("classes", isOptional = true)
            element<List<JsonElement>?>("children", isOptional = true)
        }

    /**
     * Returns the element serializers in descriptor order: plain String for id and email, nullable
     * String or Boolean for indices 2 to 12, and entries 13 and 14 of
     * UserProfileModel.childSerializers made nullable. Those two are cast to KSerializer<Any>
     * because .nullable needs a non-null type argument, which a star-projected serializer does not
     * give.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = UserProfileModel.childSerializers
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            Boolean.serializer().nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            (childSerializers[13].value as KSerializer<Any>).nullable,
            (childSerializers[14].value as KSerializer<Any>).nullable
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: UserProfileModel) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // Properties holding their default value are only written when the format asks for defaults.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
            compositeOutput.encodeStringElement(descriptor, 0, value.id)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.email != "") {
            compositeOutput.encodeStringElement(descriptor, 1, value.email)
        }
        // Indices 2 and 4 to 12 follow one pattern: the value is written when it is non-null, and
        // always when defaults are asked for, in which case a null is written through the nullable
        // element call.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.phoneNumber != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.phoneNumber)
        }
        // name is compared with the empty string, not with null, so a null name passes the test
        // and is written as an explicit null, while "" is left out.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.name != "") {
            compositeOutput.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.name)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || value.fcmToken != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.fcmToken)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || value.image != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.image)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || value.address != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.address)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || value.gender != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.gender)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || value.blocked != null) {
            // blocked is the only Boolean element and uses the nullable Boolean serializer; a null
            // value is left out unless defaults are asked for.
            compositeOutput.encodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), value.blocked)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 9) || value.type != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.type)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 10) || value.accountTypeID != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.accountTypeID)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 11) || value.birthDate != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.birthDate)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 12) || value.countryCode != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.countryCode)
        }
        // This array is read once and used for both list elements below; childSerializers() and
        // deserialize read the same array, so lists use the same serializer in both directions.
        val childSerializers = UserProfileModel.childSerializers
        // The cast to KSerializer<Any> lets the list be passed as Any. The entry at index 13 must
        // still be the serializer for List<JsonElement>.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 13) || value.classes != null) {
            compositeOutput.encodeNullableSerializableElement(
                descriptor,
                13,
                childSerializers[13].value as KSerializer<Any>,
                value.classes
            )
        }
        // Same as above, with index 14 holding the serializer for List<JsonElement>.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 14) || value.children != null) {
            compositeOutput.encodeNullableSerializableElement(
                descriptor,
                14,
                childSerializers[14].value as KSerializer<Any>,
                value.children
            )
        }
        // Ends the structure after each of the fifteen elements has been checked for writing.
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UserProfileModel {
        // Each local starts with the value it keeps when its key is absent: "" for id, email and
        // name, and null for the rest.
        return decoder.decodeStructure(descriptor) {
            var id = ""
            var email = ""
            var phone_number: String? = null
            var name: String? = ""
            var fcmToken: String? = null
            var image: String? = null
            var address: String? = null
            var gender: String? = null
            var blocked: Boolean? = null
            var type: String? = null
            var account_type_id: String? = null
            var birth_date: String? = null
            var country_code: String? = null
            var classes: List<JsonElement>? = null
            var children: List<JsonElement>? = null
            // Keys are handled in the order decodeElementIndex returns them; DECODE_DONE ends the
            // loop, and any index outside 0 to 14 reaches the else branch and throws
            // UnknownFieldException.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    // decodeStringElement reads a non-null string for the two non-null properties,
                    // id and email.
                    0 -> id = decodeStringElement(descriptor, index)
                    1 -> email = decodeStringElement(descriptor, index)
                    2 -> phone_number = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        phone_number
                    )

                    // name is nullable here, so an explicit null in the input replaces the ""
                    // start value, while an absent key keeps "".
                    3 -> name = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        name
                    )

                    4 -> fcmToken = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        fcmToken
                    )

                    5 -> image = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        image
                    )

                    6 -> address = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        address
                    )

                    7 -> gender = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        gender
                    )

                    8 -> blocked = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        Boolean.serializer(),
                        blocked
                    )

                    9 -> type = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        type
                    )

                    10 -> account_type_id = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        account_type_id
                    )

                    11 -> birth_date = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        birth_date
                    )

                    12 -> country_code = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        country_code
                    )

                    // The result comes back as Any? and is cast to List<JsonElement>?; generic
                    // arguments are erased at runtime, so the cast only checks that the result is
                    // a list or null.
                    13 -> classes = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        UserProfileModel.childSerializers[index].value as KSerializer<Any>,
                        classes
                    ) as List<JsonElement>?

                    14 -> children = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        UserProfileModel.childSerializers[index].value as KSerializer<Any>,
                       children
                    ) as List<JsonElement>?
                    else -> throw UnknownFieldException(index)
                }
            }



            // The arguments are positional, so their order must follow UserProfileModel's
            // constructor parameters. Example: {"id":"7","blocked":true} gives id "7", email "",
            // name "", blocked true and null for every other property.
            UserProfileModel(
                id,
                email,
                phone_number,
                name,
                fcmToken,
                image,
                address,
                gender,
                blocked,
                type,
                account_type_id,
                birth_date,
                country_code,
                classes,
                children
            )
        }
    }
}
