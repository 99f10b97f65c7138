/*
 * Converts GalleryUIModel to and from any kotlinx.serialization format by hand. A descriptor of
 * eight named elements fixes the indexes 0 to 7 that both directions use. deserialize reads
 * elements in whatever order the decoder reports, recording each in a bit mask, and rejects input
 * that lacks any of the four required fields before calling the constructor. serialize always
 * writes the four required fields but writes each nullable field only when it is non-null or the
 * format asks for defaults. childSerializers must list its serializers in the same index order as
 * the descriptor.
 */
package app.gallery.model

import com.soldenor.modules.gallery.data.model.ImageModelFile
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GalleryUIModelSerializer : GeneratedSerializer<GalleryUIModel> {
    /**
     * The element order here defines the indexes matched in deserialize and serialize. Moving an
     * element without changing both would read and write fields in the wrong slots. isOptional
     * lets the last four be absent from input.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel") {
        element<String>("id")
        element<String>("title")
        element<Int>("itemCount")
        element<Int>("canBeDownloaded")
        element<String?>("description", isOptional = true)
        element<ImageModelFile?>("latestImage", isOptional = true)
        element<String?>("date", isOptional = true)
        element<String?>("itemID", isOptional = true)
    }

    /**
     * Position n holds the serializer for element n of the descriptor; the nullable wrappers match
     * the four optional String and ImageModelFile elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        Int.serializer(),
        String.serializer().nullable,
        ImageModelFile.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    /**
     * GalleryUIModel takes no type parameters, so there are none to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): GalleryUIModel {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Bit mask of the element indexes that were read
        var seen = 0
        var id: String? = null
        var title: String? = null
        // Zero is only a placeholder: the required-field check below throws before an unread value
        // could reach the constructor.
        var itemCount: Int = 0
        var canBeDownLoaded: Int = 0
        var description: String? = null
        var latestImage: ImageModelFile? = null
        var date: String? = null
        var itemID: String? = null

        // Formats may report elements in any order or skip absent ones, so the loop keeps asking
        // for indexes until DECODE_DONE instead of reading 0 to 7 in sequence.
        loop@ while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    id = compositeDecoder.decodeStringElement(descriptor, index)
                    seen = seen or 0x01
                }
                1 -> {
                    title = compositeDecoder.decodeStringElement(descriptor, index)
                    seen = seen or 0x02
                }
                2 -> {
                    // The literal 2 equals index in this branch, so this reads the same element
                    // the index form would.
                    itemCount = compositeDecoder.decodeIntElement(descriptor, 2)
                    seen = seen or 0x04
                }
                3 -> {
                    canBeDownLoaded = compositeDecoder.decodeIntElement(descriptor, index)
                    seen = seen or 0x08
                }
                4 -> {
                    // The current value is passed as the previous one, so if a format repeats the
                    // element, the later read can build on or replace the earlier result.
                    description = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable, description)
                    seen = seen or 0x10
                }
                5 -> {
                    latestImage = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        ImageModelFile.serializer().nullable,
                        latestImage
                    )
                    seen = seen or 0x20
                }
                6 -> {
                    date = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable, date)
                    seen = seen or 0x40
                }
                7 -> {
                    itemID = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable, itemID)
                    seen = seen or 0x80
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs before the required-field check, so the decoder is finished even when
        // the check then throws.
        compositeDecoder.endStructure(descriptor)
        // id, title, itemCount and canBeDownloaded are required
        if ((seen and 0x0F) != 0x0F) {
            // Example: if the input held id, title and canBeDownloaded but not itemCount, seen is
            // 0x0B. Since 0x0B and 0x0F gives 0x0B, which is not 0x0F, this throws a
            // MissingFieldException naming itemCount.
            throwMissingFieldException(seen, 0x0F, descriptor)
        }
        // The two !! cannot fail here: bits 0x01 and 0x02 guarantee that id and title were
        // assigned non-null strings.
        return GalleryUIModel(
            id!!, title!!, itemCount, canBeDownLoaded,
            description, latestImage, date, itemID
        )
    }

    override fun serialize(encoder: Encoder, value: GalleryUIModel) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        // Required elements 0 to 3 are written unconditionally and in index order.
        compositeEncoder.encodeStringElement(descriptor, 0, value.id)
        compositeEncoder.encodeStringElement(descriptor, 1, value.title)
        compositeEncoder.encodeIntElement(descriptor, 2, value.itemCount)
        compositeEncoder.encodeIntElement(descriptor, 3, value.canBeDownloaded)

        // A null element is omitted unless the encoder reports that defaults should be written,
        // while a non-null value is always written. Example: with description null and a format
        // that skips defaults, no description appears, and deserialize then leaves it null.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.description != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, value.description)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.latestImage != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                5,
                ImageModelFile.serializer().nullable,
                value.latestImage
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.date != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 6, String.serializer().nullable, value.date)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.itemID != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 7, String.serializer().nullable, value.itemID)
        }

        // endStructure must follow the last element so the format can close the object.
        compositeEncoder.endStructure(descriptor)
    }
}
