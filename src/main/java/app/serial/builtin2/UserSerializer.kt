/*
 * Converts User to and from a structured format through a class descriptor of seventeen elements,
 * from id at 0 to country_code at 16; their order fixes each key's index. This object opens and
 * closes the structure, and User.write$Self writes the elements inside it. Reading runs here as a
 * loop over decoded indices that fills one local per element and then builds the User. The list
 * elements subjects (12) and schools (13) take their serializers from User.$childSerializers, so
 * that array, the descriptor, childSerializers() and the decoding branches must agree on
 * positions.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package app.serial.builtin2

import com.soldenor.modules.usermanagement.data.model.Extra
import com.soldenor.modules.usermanagement.data.model.User
import com.soldenor.modules.usermanagement.data.model.UserMini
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

object UserSerializer : GeneratedSerializer<User> {
    /**
     * id, email, first_name, type and schools are non-null elements and the other twelve are
     * nullable; key names, including the capitalised ImagePath, are matched exactly as written.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.soldenor.modules.usermanagement.data.model.User") {
        element<String>("id", isOptional = true)
        element<String>("email", isOptional = true)
        element<String?>("phone_number", isOptional = true)
        element<String>("first_name", isOptional = true)
        element<String?>("last_name", isOptional = true)
        element<String?>("fcmToken", isOptional = true)
        element<String?>("ImagePath", isOptional = true)
        element<String?>("address", isOptional = true)
        element<String?>("gender", isOptional = true)
        element<Boolean?>("blocked", isOptional = true)
        element<String>("type", isOptional = true)
        // The key data is decoded into the local extra using ExtraSerializer.
        element<Extra?>("data", isOptional = true)
        element<List<Subjects>?>("subjects", isOptional = true)
        element<List<UserMini>>("schools", isOptional = true)
        element<String?>("birth_date", isOptional = true)
        // is_phone_verified is a nullable Int, not a Boolean.
        element<Int?>("is_phone_verified", isOptional = true)
        element<String?>("country_code", isOptional = true)
    }

    /**
     * Returns the serializers in descriptor order. Index 12 is cast to KSerializer<Any> so that
     * .nullable can be applied; index 13 is left as it is because schools is non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = User.`$childSerializers`
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            Boolean.serializer().nullable,
            stringSerializer,
            ExtraSerializer.nullable,
            (childSerializers[12].value as KSerializer<Any>).nullable,
            childSerializers[13].value as KSerializer<*>,
            stringSerializer.nullable,
            Int.serializer().nullable,
            stringSerializer.nullable
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Opens the structure, lets User.write$Self write the elements using this descriptor, then
     * closes the structure; write$Self must use the same indices as the descriptor.
     */
    override fun serialize(encoder: Encoder, value: User) {
        val compositeOutput = encoder.beginStructure(descriptor)
        User.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): User {
        // Each local starts with the value it keeps when its key is absent: "" for id, email,
        // first_name and type, an empty list for schools, and null for the rest.
        return decoder.decodeStructure(descriptor) {
            var id = ""
            var email = ""
            var phone_number: String? = null
            var first_name = ""
            var last_name: String? = null
            var fcmToken: String? = null
            var ImagePath: String? = null
            var address: String? = null
            var gender: String? = null
            var blocked: Boolean? = null
            var type = ""
            var extra: Extra? = null
            var subjects: List<Subjects>? = null
            var schools: List<UserMini> = emptyList()
            var birth_date: String? = null
            var is_phone_verified: Int? = null
            var country_code: String? = null
            while (true) {
                // Keys are handled in the order decodeElementIndex returns them; DECODE_DONE ends
                // the loop, and any index beyond 16 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> id = decodeStringElement(descriptor, index)
                    1 -> email = decodeStringElement(descriptor, index)
                    2 -> phone_number = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        phone_number
                    )

                    // first_name, and type at index 10, are read with decodeStringElement, so each
                    // always holds a non-null string.
                    3 -> first_name = decodeStringElement(descriptor, index)

                    4 -> last_name =
                        decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            last_name
                        )

                    5 -> fcmToken =
                        decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            fcmToken
                        )

                    6 -> ImagePath =
                        decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            ImagePath
                        )

                    7 -> address =
                        decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            address
                        )

                    8 -> gender =
                        decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            gender
                        )

                    9 -> blocked =
                        decodeNullableSerializableElement(
                            descriptor,
                            index,
                            Boolean.serializer(),
                            blocked
                        )

                    10 -> type =
                        decodeStringElement(descriptor, index)

                    // Reads data through ExtraSerializer; an explicit JSON null or an absent key
                    // leaves extra null.
                    11 -> extra =
                        decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ExtraSerializer,
                            extra
                        )

                    // The result is Any?, and because Subjects is erased at runtime the cast only
                    // checks for a list or null. Index 13 below uses decodeSerializableElement and
                    // a non-null cast, so schools keeps its empty list when the key is absent, and
                    // a null result would throw instead of being stored.
                    12 -> subjects =
                        decodeNullableSerializableElement(
                            descriptor,
                            index,
                            User.`$childSerializers`[index].value as KSerializer<Any>,
                            subjects
                        ) as List<Subjects>?

                    13 -> schools =
                        decodeSerializableElement(
                            descriptor,
                            index,
                            User.`$childSerializers`[index].value as KSerializer<Any>,
                            schools
                        ) as List<UserMini>

                    14 -> birth_date =
                        decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            birth_date
                        )

                    // Reads is_phone_verified with the nullable Int serializer, so an explicit
                    // null stays null.
                    15 -> is_phone_verified =
                        decodeNullableSerializableElement(
                            descriptor,
                            index,
                            Int.serializer(),
                            is_phone_verified
                        )


                    16 -> country_code =
                        decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            country_code
                        )


                    else -> throw UnknownFieldException(index)
                }
            }



            // The arguments are positional and must follow User's constructor parameter order.
            // Example: {"first_name":"A","schools":[]} gives id "", first_name "A", type "", an
            // empty schools list and null for every nullable property.
            User(
                id,
                email,
                phone_number,
                first_name,
                last_name,
                fcmToken,
                ImagePath,
                address,
                gender,
                blocked,
                type,
                extra,
                subjects,
                schools,
                birth_date,
                is_phone_verified,
                country_code
            )
        }
    }
}
