/*
 * Converts SignInSocialParam to and from an eighteen-element form made entirely of string fields.
 * Email, first_name, last_name and device_type are non-nullable, and the other fourteen are
 * nullable. Decoding stores each reported element in its own local and sets that index's bit in an
 * Int mask, then passes the mask and all eighteen values to SignInSocialParam's constructor.
 * Encoding leaves the writing to SignInSocialParam's write$Self$shared_release inside
 * beginStructure and endStructure. Index n must name the same field in the descriptor,
 * childSerializers and the when branches.
 */
package app.serial.builtin2

import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SignInSocialParamSerializer : GeneratedSerializer<SignInSocialParam> {
    /**
     * The count 18 must equal the number of addElement calls. Each element is optional, so input
     * may carry any subset of these keys. Here the token key is fcm_token, unlike the fcmToken key
     * in SignInParam.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.soldenor.modules.usermanagement.data.model.SignInSocialParam",
        this,
        18
    ).apply {
        addElement("email", true)
        addElement("fcm_token", true)
        addElement("first_name", true)
        addElement("last_name", true)
        addElement("account_type_id", true)
        addElement("phone_number", true)
        addElement("birth_date", true)
        addElement("grade_id", true)
        addElement("social_type", true)
        addElement("social_token", true)
        addElement("social_user_id", true)
        addElement("password", true)
        addElement("password_confirmation", true)
        addElement("device_type", true)
        addElement("gender", true)
        addElement("country_code", true)
        addElement("image", true)
        addElement("address", true)
    }

    /**
     * Non-nullable slots sit at indices 0, 2, 3 and 13, the same indices whose branches call
     * decodeStringElement. The other slots wrap the shared String serializer with nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val s = String.serializer()
        return arrayOf(
            s, s.nullable, s, s,
            s.nullable, s.nullable, s.nullable, s.nullable,
            s.nullable, s.nullable, s.nullable, s.nullable,
            s.nullable, s, s.nullable, s.nullable, s.nullable, s.nullable
        )
    }

    override fun deserialize(decoder: Decoder): SignInSocialParam {
        val d = descriptor
        val composite = decoder.beginStructure(d)
        // bit n is set once element n has been read
        var mask = 0
        var email: String? = null
        var fcmToken: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var accountTypeId: String? = null
        var phoneNumber: String? = null
        var birthDate: String? = null
        var gradeId: String? = null
        var socialType: String? = null
        var socialToken: String? = null
        var socialUserId: String? = null
        var password: String? = null
        var passwordConfirmation: String? = null
        var deviceType: String? = null
        var gender: String? = null
        var countryCode: String? = null
        var image: String? = null
        var address: String? = null
        var reading = true
        while (reading) {
            // -1 ends the loop; an index beyond 17 throws UnknownFieldException.
            val i = composite.decodeElementIndex(d)
            when (i) {
                -1 -> reading = false
                // decodeStringElement appears only where the descriptor slot is non-nullable.
                // Changing a field's nullability means changing both this call and its
                // childSerializers entry.
                0 -> { email = composite.decodeStringElement(d, 0); mask = mask or 1 }
                // The local is passed as the previous value, and the call's result replaces it, so
                // a repeated key keeps the last value read.
                1 -> { fcmToken = composite.decodeNullableSerializableElement(d, 1, String.serializer(), fcmToken); mask = mask or 2 }
                2 -> { firstName = composite.decodeStringElement(d, 2); mask = mask or 4 }
                3 -> { lastName = composite.decodeStringElement(d, 3); mask = mask or 8 }
                4 -> { accountTypeId = composite.decodeNullableSerializableElement(d, 4, String.serializer(), accountTypeId); mask = mask or 16 }
                5 -> { phoneNumber = composite.decodeNullableSerializableElement(d, 5, String.serializer(), phoneNumber); mask = mask or 32 }
                6 -> { birthDate = composite.decodeNullableSerializableElement(d, 6, String.serializer(), birthDate); mask = mask or 64 }
                7 -> { gradeId = composite.decodeNullableSerializableElement(d, 7, String.serializer(), gradeId); mask = mask or 128 }
                8 -> { socialType = composite.decodeNullableSerializableElement(d, 8, String.serializer(), socialType); mask = mask or 256 }
                9 -> { socialToken = composite.decodeNullableSerializableElement(d, 9, String.serializer(), socialToken); mask = mask or 512 }
                10 -> { socialUserId = composite.decodeNullableSerializableElement(d, 10, String.serializer(), socialUserId); mask = mask or 1024 }
                11 -> { password = composite.decodeNullableSerializableElement(d, 11, String.serializer(), password); mask = mask or 2048 }
                12 -> { passwordConfirmation = composite.decodeNullableSerializableElement(d, 12, String.serializer(), passwordConfirmation); mask = mask or 4096 }
                // device_type is the only non-nullable field after index 3, so it is read with
                // decodeStringElement like email and the two name fields.
                13 -> { deviceType = composite.decodeStringElement(d, 13); mask = mask or 8192 }
                14 -> { gender = composite.decodeNullableSerializableElement(d, 14, String.serializer(), gender); mask = mask or 16384 }
                15 -> { countryCode = composite.decodeNullableSerializableElement(d, 15, String.serializer(), countryCode); mask = mask or 32768 }
                16 -> { image = composite.decodeNullableSerializableElement(d, 16, String.serializer(), image); mask = mask or 65536 }
                17 -> { address = composite.decodeNullableSerializableElement(d, 17, String.serializer(), address); mask = mask or 131072 }
                else -> throw UnknownFieldException(i)
            }
        }
        // Runs only after the decoder reports -1. An exception thrown from any branch leaves the
        // structure unended.
        composite.endStructure(d)
        // Example: a payload with only email, first_name, last_name and device_type gives mask 1 +
        // 4 + 8 + 8192 = 8205, and the fourteen nullable locals stay null. The trailing null fills
        // the constructor's final parameter.
        return SignInSocialParam(
            mask, email, fcmToken, firstName, lastName,
            accountTypeId, phoneNumber, birthDate, gradeId,
            socialType, socialToken, socialUserId,
            password, passwordConfirmation, deviceType,
            gender, countryCode, image, address, null
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: SignInSocialParam) {
        val d = descriptor
        val composite = encoder.beginStructure(d)
        SignInSocialParam.`write$Self$shared_release`(value, composite, d)
        composite.endStructure(d)
    }
}
