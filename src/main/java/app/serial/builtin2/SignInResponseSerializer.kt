/*
 * Converts SignInResponse to and from a three-element form: an access_token string, an expires_at
 * long and a user object handled by UserSerializer. Decoding collects each element the decoder
 * reports and marks it in a bitmask, then builds SignInResponse from the mask and values. Encoding
 * wraps SignInResponse's write$Self$shared_release between beginStructure and endStructure.
 */
package app.serial.builtin2

import com.soldenor.modules.usermanagement.data.model.SignInResponse
import com.soldenor.modules.usermanagement.data.model.User
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SignInResponseSerializer : GeneratedSerializer<SignInResponse> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.soldenor.modules.usermanagement.data.model.SignInResponse",
        this,
        3
    ).apply {
        addElement("access_token", true)
        addElement("expires_at", true)
        addElement("user", true)
    }

    /**
     * The order matches the descriptor: String for index 0, Long for 1 and UserSerializer for 2.
     * None of the three is wrapped as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), Long.serializer(), UserSerializer)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): SignInResponse {
        val d = descriptor
        val cd = decoder.beginStructure(d)

        // bit n is set once element n has been read
        var mask = 0
        var accessToken: String? = null
        // This is a primitive local, so an absent expires_at leaves 0 here. Only its clear mask
        // bit (value 2) shows the element was missing.
        var expiresAt: Long = 0L
        var user: User? = null
        var reading = true

        while (reading) {
            // -1 ends the loop, and any index above 2 throws UnknownFieldException instead of
            // being skipped.
            val index = cd.decodeElementIndex(d)
            when (index) {
                -1 -> reading = false
                0 -> { accessToken = cd.decodeStringElement(d, 0); mask = mask or 1 }
                1 -> { expiresAt = cd.decodeLongElement(d, 1); mask = mask or 2 }
                // The already-read user is passed as the previous value when the key repeats. The
                // new result replaces it.
                2 -> { user = cd.decodeSerializableElement(d, 2, UserSerializer, user); mask = mask or 4 }
                else -> throw UnknownFieldException(index)
            }
        }

        cd.endStructure(d)
        // Example: a body with access_token and user but no expires_at ends with mask 1 or 4 = 5
        // and expiresAt 0.
        return SignInResponse(mask, accessToken, expiresAt, user, null)
    }

    override fun serialize(encoder: Encoder, value: SignInResponse) {
        val d = descriptor
        val ce = encoder.beginStructure(d)
        SignInResponse.`write$Self$shared_release`(value, ce, d)
        ce.endStructure(d)
    }
}
