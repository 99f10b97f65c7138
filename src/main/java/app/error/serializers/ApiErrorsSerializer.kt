/*
 * Converts ApiErrors to and from a structure with two optional, nullable elements: message (a
 * String) and errors (a HashMap). Encoding opens a structure and lets ApiErrors write its own
 * fields into it. Decoding loops over element indices, keeps the last value seen for each, and
 * builds ApiErrors once the decoder reports DECODE_DONE. Index 0 must mean message and index 1
 * must mean errors in descriptor, childSerializers and deserialize alike; changing one without the
 * others mismatches the fields.
 */
package app.error.serializers

import com.soldenor.core.data.model.ApiErrors
import java.util.HashMap
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object ApiErrorsSerializer : GeneratedSerializer<ApiErrors> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.soldenor.core.data.model.ApiErrors"
    ) {
        element("message", String.serializer().nullable.descriptor, isOptional = true)
        // The map serializer comes from index 1 of ApiErrors' child serializer table and is
        // wrapped as nullable to match the decoding branch for index 1.
        element("errors", (ApiErrors.`$childSerializers`[1].value as KSerializer<HashMap<*, *>>).nullable.descriptor, isOptional = true)
    }

    /**
     * Keeps the descriptor's element order, message first and errors second.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val `$childSerializers` = ApiErrors.`$childSerializers`
        return arrayOf(
            String.serializer().nullable,
            (`$childSerializers`[1].value as KSerializer<HashMap<*, *>>).nullable
        )
    }

    override fun serialize(encoder: Encoder, value: ApiErrors) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // Field encoding is done by the writer generated for ApiErrors
        ApiErrors.`write$Self$shared_release`(value, compositeOutput, descriptor)
        // endStructure must come after the field writes so that the structure is closed.
        compositeOutput.endStructure(descriptor)

    }
    override fun deserialize(decoder: Decoder): ApiErrors {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        val `$childSerializers` = ApiErrors.`$childSerializers`
        // Starting at null makes a missing key decode as null; for example, input with only an
        // errors map gives ApiErrors(message = null, errors = thatMap).
        var dec0 : String? = null
        var dec1 : HashMap<*, *>? = null

        loop@while (true) {
            // Keys may arrive in any order, because each one is matched by its index rather than
            // its position.
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                // The previous value dec0 is passed in, so a repeated message key simply supplies
                // the value that ends up stored.
                0 -> dec0 = dec.decodeNullableSerializableElement(descriptor, i,
                    String.serializer(), dec0)
                1 -> dec1 = dec.decodeNullableSerializableElement(descriptor, i, `$childSerializers`[1].value as KSerializer<HashMap<*, *>>, dec1)
                else -> throw UnknownFieldException(i)
            }
        }
        // Reached only through the DECODE_DONE break; any unknown index throws before this point.
        dec.endStructure(descriptor)
        return ApiErrors(
            message = dec0,
            errors = dec1
        )
    }

}
