/*
 * Encodes and decodes GalleryInfoScreen as a structure with one string element at index 0.
 * serialize writes that element and closes the structure. deserialize reads element indices until
 * -1, recording in a bitmask which elements it has seen. It then passes the mask to
 * GalleryInfoScreen's secondary constructor, which throws if the field is absent.
 */
package app.navigation3

import Qb.ValueSerializer
import Sb.SerialDescriptor
import Tb.Decoder
import Tb.Encoder
import Ub.ClassSerialDescriptorBuilder
import Ub.EnumSerializer
import Ub.KSerializer
import Ub.StringSerializer2
import kotlinx.serialization.UnknownFieldException

// Serializer for GalleryInfoScreen and its single required galleryUIModel field
object GalleryInfoScreenSerializer : KSerializer<GalleryInfoScreen> {
    override val descriptor: SerialDescriptor = ClassSerialDescriptorBuilder("com.soldenor.modules.home.base.presentation.view.HomeScreens.GalleryInfoScreen", this, 1)
        .apply { addElement("galleryUIModel", false) }

    override fun typeParametersSerializers(): Array<ValueSerializer<*>> = EnumSerializer.emptySerializers

    override fun serialize(encoder: Encoder, value: GalleryInfoScreen) {
        val serialDesc = descriptor
        val structEncoder = encoder.beginStructure(serialDesc)
        structEncoder.encodeStringElement(serialDesc, 0, value.galleryUIModel)
        structEncoder.endStructure(serialDesc)
    }

    override fun childSerializers(): Array<ValueSerializer<*>> = arrayOf<ValueSerializer<*>>(StringSerializer2)

    override fun deserialize(decoder: Decoder): GalleryInfoScreen {
        val serialDesc = descriptor
        val structDecoder = decoder.beginStructure(serialDesc)
        var seenFields = 0
        var decodeMore = true
        var galleryUIModel: String? = null
        while (decodeMore) {
            // Index 0 is the only element this class has. -1 ends the loop, and any other index
            // throws UnknownFieldException.
            when (val index = structDecoder.decodeElementIndex(serialDesc)) {
                0 -> {
                    galleryUIModel = structDecoder.decodeStringElement(serialDesc, 0)
                    // Bit 1 records galleryUIModel. For input with no fields, seenFields stays 0
                    // and the constructor reports the missing field instead of building the
                    // object.
                    seenFields = seenFields or 1
                }
                -1 -> decodeMore = false
                else -> throw UnknownFieldException(index)
            }
        }
        structDecoder.endStructure(serialDesc)
        return GalleryInfoScreen(seenFields, galleryUIModel)
    }
}
