/*
 * Converts UserManagementParam to and from a structured format through a class descriptor of three
 * optional nullable strings. The descriptor fixes each key's index: phone is 0, country_code is 1
 * and verification_code is 2. serialize, deserialize and childSerializers all address elements by
 * those positions, so changing the order in one place means changing it in all of them. On output
 * a null property is left out unless the format asks for defaults, and on input a missing key
 * leaves its property null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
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

object UserManagementParamSerializer : GeneratedSerializer<UserManagementParam> {
    /**
     * The order of elements here sets each key's index, and the encode and decode calls below
     * depend on it.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.soldenor.modules.usermanagement.data.model.UserManagementParam") {
            element<String?>("phone", isOptional = true)
            element<String?>("country_code", isOptional = true)
            element<String?>("verification_code", isOptional = true)
        }

    /**
     * Returns one serializer per descriptor element, in the same order; each is the nullable
     * String serializer because every property may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: UserManagementParam) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // Example: Json's default encodeDefaults=false makes shouldEncodeElementDefault false, so
        // UserManagementParam(phone = "123") gives {"phone":"123"}; with encodeDefaults=true the
        // two null properties are also written, as null.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.phone != null) {
            compositeOutput.encodeNullableSerializableElement(
                descriptor,
                0,
                String.serializer(),
                value.phone
            )
        }

        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.countryCode != null) {
            compositeOutput.encodeNullableSerializableElement(
                descriptor,
                1,
                String.serializer(),
                value.countryCode
            )
        }

        if (compositeOutput.shouldEncodeElementDefault(
                descriptor,
                2
            ) || value.verificationCode != null
        ) {
            compositeOutput.encodeNullableSerializableElement(
                descriptor,
                2,
                String.serializer(),
                value.verificationCode
            )
        }

        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UserManagementParam {
        // decodeStructure opens the structure, runs this block and closes the structure once the
        // block returns.
        return decoder.decodeStructure(descriptor) {
            var phone: String? = null
            var countryCode: String? = null
            var verificationCode: String? = null
            while (true) {
                // Keys may arrive in any order and each index sets one variable; a repeated key is
                // decoded again, with the variable's current value passed as the previous value.
                when (val index = decodeElementIndex(descriptor)) {
                    // DECODE_DONE ends the loop, and any other index outside 0 to 2 reaches the
                    // else branch and throws UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> phone = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        phone
                    )

                    1 -> countryCode = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        countryCode
                    )

                    2 -> verificationCode = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        verificationCode
                    )

                    else -> throw UnknownFieldException(index)
                }
            }

            // A key that never appears keeps its null start value, so {} decodes to
            // UserManagementParam(null, null, null).
            UserManagementParam(phone, countryCode, verificationCode)
        }

    }
}
