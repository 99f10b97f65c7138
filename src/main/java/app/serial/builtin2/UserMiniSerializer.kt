/*
 * Converts UserMini to and from a structured format through a descriptor of id, name and image at
 * indices 0 to 2. This object opens and closes the structure, and UserMini.write$Self writes the
 * elements inside it. Reading happens here, in a loop over decoded element indices. id and name
 * are read as non-null strings and are empty when absent; image is nullable and is null when
 * absent.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package app.serial.builtin2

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

object UserMiniSerializer : GeneratedSerializer<UserMini> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.soldenor.modules.usermanagement.data.model.UserMini") {
            element<String>("id", isOptional = true)
            element<String>("name", isOptional = true)
            element<String?>("image", isOptional = true)
        }

    /**
     * The order matches the descriptor: two non-null String serializers for id and name, then the
     * nullable one for image.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer, stringSerializer.nullable)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: UserMini) {
        // apply returns the composite encoder itself, so endStructure runs on the same encoder
        // that write$Self wrote into; write$Self must use the descriptor's indices.
        encoder.beginStructure(descriptor).apply {
            UserMini.`write$Self`(value, this, descriptor)
        }.endStructure(descriptor)

    }

    override fun deserialize(decoder: Decoder): UserMini {
        // Example: {"name":"A"} sets only index 1 and gives UserMini("", "A", null); an index
        // other than DECODE_DONE or 0 to 2 throws UnknownFieldException.
        return decoder.decodeStructure(descriptor) {
            var id = ""
            var name = ""
            var image: String? = null
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> id = decodeStringElement(descriptor, index)
                    1 -> name = decodeStringElement(descriptor, index)
                    2 -> image = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        image
                    )

                    else -> throw UnknownFieldException(index)
                }
            }

            UserMini(id, name, image)
        }

    }

}
