/*
 * Converts ApiError to and from a structure with two optional, nullable elements: message (a
 * String) and error (a Pair). serialize opens a structure on descriptor and hands field writing to
 * a function on ApiError. deserialize reads element indices until DECODE_DONE and builds ApiError
 * from what it found. descriptor, childSerializers and the when branches must all use the same
 * index order: 0 for message, 1 for error.
 */
package app.error.serializers

import com.soldenor.core.data.model.ApiError
import kotlin.Pair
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
object ApiErrorSerializer : GeneratedSerializer<ApiError> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.soldenor.core.data.model.ApiError") {
        element("message", String.serializer().nullable.descriptor, isOptional = true)
        // The Pair serializer is taken from index 1 of ApiError's child serializer table and made
        // nullable, so the descriptor matches what deserialize later decodes with.
        element("error", (ApiError.`$childSerializers`[1].value as KSerializer<Pair<*, *>>).nullable.descriptor, isOptional = true)
    }

    /**
     * Same order as descriptor: index 0 is the nullable String message and index 1 is the nullable
     * Pair error.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val `$childSerializers` = ApiError.`$childSerializers`
        return arrayOf(
            String.serializer().nullable,
            (`$childSerializers`[1].value as KSerializer<Pair<*, *>>).nullable
        )
    }

    override fun serialize(encoder: Encoder, value: ApiError) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // Field encoding is done by the writer generated for ApiError
        ApiError.`write$Self$shared_release`(value, compositeOutput, descriptor)
        // Closes the structure only after ApiError has written its fields into compositeOutput.
        compositeOutput.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): ApiError {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        val `$childSerializers` = ApiError.`$childSerializers`
        // Both fields start null, so an absent key stays null: input holding only message "x"
        // decodes to ApiError(message = "x", error = null).
        var dec0 : String? = null
        var dec1 : Pair<*, *>? = null

        loop@while (true) {
            // An index other than DECODE_DONE, 0 or 1 is an element this descriptor does not
            // declare, and it stops decoding with UnknownFieldException.
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                // The current value is passed as the previous value, so if the same key appears
                // twice, the later occurrence decides the result.
                0 -> dec0 = dec.decodeNullableSerializableElement(descriptor, i,
                    String.serializer(), dec0)
                1 -> dec1 = dec.decodeNullableSerializableElement(descriptor, i, `$childSerializers`[1].value as KSerializer<Pair<*, *>>, dec1)
                else -> throw UnknownFieldException(i)
            }
        }
        // Runs only after the loop breaks on DECODE_DONE, so the structure is closed before
        // ApiError is built.
        dec.endStructure(descriptor)
        return ApiError(
            message = dec0,
            error = dec1
        )
    }
}
