/*
 * Converts CommunityParam values, a three-element structure of id, name and image, to and from
 * kotlinx.serialization formats. Reading collects the elements into locals and a mask of seen
 * elements, and both go to the class's constructor. Writing is delegated to the write method
 * called on CommunityParam. The index order 0 to 2 must agree across the descriptor,
 * childSerializers and deserialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.community.model2

import com.soldenor.modules.community.presentation.uimodel.CommunityParam
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object CommunityParamSerializer : GeneratedSerializer<CommunityParam> {
    /**
     * All three elements are marked required, though image may still carry a null value through
     * its nullable serializer.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.community.presentation.uimodel.CommunityParam", this, 3).also {
        it.addElement("id", false)
        it.addElement("name", false)
        it.addElement("image", false)
    }

    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer, StringSerializer.nullable)

    public override fun deserialize(decoder: Decoder): CommunityParam {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        var id: String? = null
        var name: String? = null
        var image: String? = null
        var `flags`: Int = 0
        // Elements are read in input order until decodeElementIndex returns -1, and each sets bit
        // i, so reading all three gives flags = 7. Any other index throws UnknownFieldException.
        loop@ while (true) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@loop
                0 -> {
                    id = compositeDecoder.decodeStringElement(descriptor, 0)
                    `flags` = `flags` or 0x1
                }
                1 -> {
                    name = compositeDecoder.decodeStringElement(descriptor, 1)
                    `flags` = `flags` or 0x2
                }
                2 -> {
                    // A repeated image key overwrites the earlier value, and its bit stays set.
                    image = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, image)
                    `flags` = `flags` or 0x4
                }
                else -> throw UnknownFieldException(`index`)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Deserialization constructor: bitmask of seen elements, field values, serialization marker
        return CommunityParam(`flags`, id, name, image, null)
    }

    /**
     * Only opens and closes the structure; the elements themselves are written by the write method
     * on CommunityParam.
     */
    public override fun serialize(encoder: Encoder, `value`: CommunityParam): Unit {
        val compositeEncoder = encoder.beginStructure(descriptor)
        CommunityParam.`write$Self$shared_release`(`value`, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * CommunityParam has no type parameters, so the array is empty.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

}
