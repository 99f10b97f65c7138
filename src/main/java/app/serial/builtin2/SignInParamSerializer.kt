/*
 * Converts SignInParam to and from a six-element serial form under the kotlinx.serialization
 * GeneratedSerializer contract. Decoding walks the element indices the decoder reports and keeps
 * each value in a local. It records the arrived indices in a bitmask, then passes the mask and
 * values to SignInParam's constructor. Encoding opens a structure, leaves the field writing to
 * SignInParam's write$Self$shared_release, and closes it. Index n must mean the same field in the
 * descriptor, childSerializers and the when branches.
 */
package app.serial.builtin2

import com.soldenor.modules.usermanagement.data.model.SignInParam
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
object SignInParamSerializer : GeneratedSerializer<SignInParam> {
    /**
     * Each element is registered as optional, so input may lack any of the six keys. These serial
     * names, not the Kotlin property names, are the keys read and written.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.soldenor.modules.usermanagement.data.model.SignInParam",
        this,
        6
    ).apply {
        addElement("phone_number", true)
        addElement("password", true)
        addElement("password_confirmation", true)
        addElement("verification_code", true)
        addElement("fcmToken", true)
        addElement("country_code", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One String serializer serves all six slots. Only phone_number at index 0 is
        // non-nullable, matching its decodeStringElement branch.
        val s = String.serializer()
        return arrayOf(s, s.nullable, s.nullable, s.nullable, s.nullable, s.nullable)
    }

    override fun deserialize(decoder: Decoder): SignInParam {
        val d = descriptor
        val composite = decoder.beginStructure(d)
        // bit n is set once element n has been read
        var mask = 0
        var phone: String? = null
        var password: String? = null
        var passwordConfirmation: String? = null
        var verificationCode: String? = null
        var fcmToken: String? = null
        var countryCode: String? = null
        var reading = true
        while (reading) {
            // Returns the next present element's index, or -1 once the structure is exhausted. An
            // index outside 0..5 reaches the else branch and throws UnknownFieldException.
            val index = composite.decodeElementIndex(d)
            when (index) {
                -1 -> reading = false
                0 -> {
                    phone = composite.decodeStringElement(d, 0)
                    mask = mask or 1
                }
                1 -> {
                    // The current local is passed as the previous value, so a repeated key yields
                    // a fresh result that replaces it while the bit stays set.
                    password = composite.decodeNullableSerializableElement(d, 1, String.serializer(), password)
                    mask = mask or 2
                }
                2 -> {
                    passwordConfirmation = composite.decodeNullableSerializableElement(d, 2, String.serializer(), passwordConfirmation)
                    mask = mask or 4
                }
                3 -> {
                    verificationCode = composite.decodeNullableSerializableElement(d, 3, String.serializer(), verificationCode)
                    mask = mask or 8
                }
                4 -> {
                    fcmToken = composite.decodeNullableSerializableElement(d, 4, String.serializer(), fcmToken)
                    mask = mask or 16
                }
                5 -> {
                    countryCode = composite.decodeNullableSerializableElement(d, 5, String.serializer(), countryCode)
                    mask = mask or 32
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(d)
        // Example: input with only phone_number and country_code gives mask 1 or 32 = 33, and the
        // other four locals stay null. The trailing null fills the constructor's last parameter.
        return SignInParam(mask, phone, password, passwordConfirmation, verificationCode, fcmToken, countryCode, null)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: SignInParam) {
        val d = descriptor
        val composite = encoder.beginStructure(d)
        // beginStructure must run before this call and endStructure after it, because it writes
        // the fields into the open composite encoder.
        SignInParam.`write$Self$shared_release`(value, composite, d)
        composite.endStructure(d)
    }
}
