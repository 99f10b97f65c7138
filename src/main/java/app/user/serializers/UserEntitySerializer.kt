/*
 * Converts UserEntity to and from any kotlinx.serialization format through twenty-two named
 * elements, all of them optional. The descriptor sets each element's name and index, and
 * childSerializers gives one serializer for each index in the same order. deserialize loops over
 * the element indices the decoder reports, stores each value and sets one bit per index in a mask,
 * and then passes the mask and all the values to the UserEntity constructor. serialize wraps
 * StudentEntity-style delegation: it opens the structure, lets UserEntity.write$Self write the
 * fields and closes it.
 */
package app.user.serializers

import com.soldenor.core.data.local.UserType
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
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

@OptIn(InternalSerializationApi::class)
internal object UserEntitySerializer : GeneratedSerializer<UserEntity> {
    /**
     * Indices 0 to 21 come from the order of these addElement calls, and childSerializers, the
     * branches in deserialize and the bits of seen all depend on them; the count 22 matches the
     * number of elements added.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.modules.usermanagement.presentation.entity.UserEntity", this, 22).apply {
            // Since every element is optional, the input may leave out any of them; a missing
            // element keeps its starting value and its bit stays clear.
            addElement("id", isOptional = true)
            addElement("email", isOptional = true)
            addElement("phoneNumber", isOptional = true)
            addElement("username", isOptional = true)
            addElement("firstName", isOptional = true)
            addElement("lastName", isOptional = true)
            addElement("fcmToken", isOptional = true)
            addElement("profileImage", isOptional = true)
            addElement("latitude", isOptional = true)
            addElement("longitude", isOptional = true)
            addElement("blocked", isOptional = true)
            addElement("type", isOptional = true)
            addElement("token", isOptional = true)
            addElement("address", isOptional = true)
            addElement("gender", isOptional = true)
            addElement("communitiesUI", isOptional = true)
            addElement("subjects", isOptional = true)
            addElement("birthDate", isOptional = true)
            addElement("mobileVerified", isOptional = true)
            addElement("countryCode", isOptional = true)
            addElement("classes", isOptional = true)
            addElement("children", isOptional = true)
        }

    /**
     * Nullability here matches the decode calls: string elements read with decodeStringElement use
     * non-null String serializers, blocked is a plain Boolean, type and communitiesUI are non-null
     * serializers, and everything else is wrapped with nullable.
     */
    @OptIn(InternalSerializationApi::class)
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer(),
            String.serializer().nullable,
            Double.serializer().nullable,
            Double.serializer().nullable,
            Boolean.serializer(),
            UserEntity.typeSerializer(),
            String.serializer(),
            String.serializer().nullable,
            UserEntity.genderSerializer().nullable,
            UserEntity.communitiesUISerializer(),
            UserEntity.subjectsSerializer().nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
            String.serializer().nullable,
            UserEntity.classesSerializer().nullable,
            UserEntity.childrenSerializer().nullable,
        )

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): UserEntity {
        // Reads the descriptor property once into a local that every decoder call below uses.
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var id: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var username: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var fcmToken: String? = null
        var profileImage: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        // blocked is the only non-null local; if the input has no blocked element, false is passed
        // to the constructor.
        var blocked = false
        var type: UserType? = null
        var token: String? = null
        var address: String? = null
        var gender: Gender? = null
        var communitiesUI: List<*>? = null
        var subjects: List<*>? = null
        var birthDate: String? = null
        var mobileVerified: Boolean? = null
        var countryCode: String? = null
        var classes: List<*>? = null
        var children: List<*>? = null
        // Bit mask of the elements found in the input
        var seen = 0

        var loop = true
        while (loop) {
            // Elements come in input order, so any branch may run at any point, more than once, or
            // never; an index outside 0 to 21 throws UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                // This is the only way out of the loop; the decoder returns it once the structure
                // is used up.
                CompositeDecoder.DECODE_DONE -> loop = false

                0 -> {
                    // If a key repeats, the later value replaces the earlier one and the bit is
                    // set again.
                    id = input.decodeStringElement(descriptor, 0)
                    // For example, input with only id, blocked and type gives seen = 1 + 1024 +
                    // 2048 = 3073.
                    seen = seen or (1 shl 0)
                }

                1 -> {
                    email = input.decodeStringElement(descriptor, 1)
                    seen = seen or (1 shl 1)
                }

                2 -> {
                    // For nullable elements, the value read so far is passed to the decoder as the
                    // previous value; on the first read it is null.
                    phoneNumber =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            String.serializer(),
                            phoneNumber,
                        )
                    seen = seen or (1 shl 2)
                }

                3 -> {
                    username = input.decodeStringElement(descriptor, 3)
                    seen = seen or (1 shl 3)
                }

                4 -> {
                    firstName = input.decodeStringElement(descriptor, 4)
                    seen = seen or (1 shl 4)
                }

                5 -> {
                    lastName =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            String.serializer(),
                            lastName,
                        )
                    seen = seen or (1 shl 5)
                }

                6 -> {
                    fcmToken = input.decodeStringElement(descriptor, 6)
                    seen = seen or (1 shl 6)
                }

                7 -> {
                    profileImage = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), profileImage)
                    seen = seen or (1 shl 7)
                }

                8 -> {
                    latitude = input.decodeNullableSerializableElement(descriptor, 8, Double.serializer(), latitude)
                    seen = seen or (1 shl 8)
                }

                9 -> {
                    longitude = input.decodeNullableSerializableElement(descriptor, 9, Double.serializer(), longitude)
                    seen = seen or (1 shl 9)
                }

                10 -> {
                    // If an input value is not a boolean, the decoder fails instead of falling
                    // back to false.
                    blocked = input.decodeBooleanElement(descriptor, 10)
                    seen = seen or (1 shl 10)
                }

                11 -> {
                    // type is read without a nullable wrapper, so a null value in the input fails
                    // here, though a missing key leaves it null.
                    type =
                        input.decodeSerializableElement(
                            descriptor,
                            11,
                            UserEntity.typeSerializer(),
                            type,
                        )
                    seen = seen or (1 shl 11)
                }

                12 -> {
                    token = input.decodeStringElement(descriptor, 12)
                    seen = seen or (1 shl 12)
                }

                13 -> {
                    address = input.decodeNullableSerializableElement(descriptor, 13, String.serializer(), address)
                    seen = seen or (1 shl 13)
                }

                14 -> {
                    gender =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            14,
                            UserEntity.genderSerializer(),
                            gender,
                        )
                    seen = seen or (1 shl 14)
                }

                15 -> {
                    // communitiesUI, like type, uses a non-null serializer from UserEntity, so an
                    // explicit null value cannot be decoded for it.
                    communitiesUI =
                        input.decodeSerializableElement(
                            descriptor,
                            15,
                            UserEntity.communitiesUISerializer(),
                            communitiesUI,
                        )
                    seen = seen or (1 shl 15)
                }

                16 -> {
                    subjects =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            16,
                            UserEntity.subjectsSerializer(),
                            subjects,
                        )
                    seen = seen or (1 shl 16)
                }

                17 -> {
                    birthDate = input.decodeNullableSerializableElement(descriptor, 17, String.serializer(), birthDate)
                    seen = seen or (1 shl 17)
                }

                18 -> {
                    // mobileVerified, unlike blocked, is nullable, so it can stay null whether or
                    // not the key is present.
                    mobileVerified = input.decodeNullableSerializableElement(descriptor, 18, Boolean.serializer(), mobileVerified)
                    seen = seen or (1 shl 18)
                }

                19 -> {
                    countryCode = input.decodeNullableSerializableElement(descriptor, 19, String.serializer(), countryCode)
                    seen = seen or (1 shl 19)
                }

                20 -> {
                    // The list elements are typed List<*>, since the serializers that UserEntity
                    // returns fix their element types.
                    classes =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            20,
                            UserEntity.classesSerializer(),
                            classes,
                        )
                    seen = seen or (1 shl 20)
                }

                21 -> {
                    children =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            21,
                            UserEntity.childrenSerializer(),
                            children,
                        )
                    seen = seen or (1 shl 21)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Runs only after DECODE_DONE; if a branch throws, this line is skipped and the structure
        // is left open.
        input.endStructure(descriptor)

        // Arguments follow descriptor order, with the presence mask first and a null last.
        return UserEntity(
            seen,
            id,
            email,
            phoneNumber,
            username,
            firstName,
            lastName,
            fcmToken,
            profileImage,
            latitude,
            longitude,
            blocked,
            type,
            token,
            address,
            gender,
            communitiesUI,
            subjects,
            birthDate,
            mobileVerified,
            countryCode,
            classes,
            children,
            null,
        )
    }

    @OptIn(InternalSerializationApi::class)
    override fun serialize(
        encoder: Encoder,
        value: UserEntity,
    ) {
        // As in deserialize, the descriptor is read once and shared by the three calls below.
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // The field values must be written between beginStructure and endStructure; this object
        // adds nothing to the output beyond the structure around what write$Self writes.
        UserEntity.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
