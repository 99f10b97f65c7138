/*
 * Converts a GalleryResponse into an eleven-element kotlinx.serialization structure and back. The
 * descriptor fixes each element's index and key. Both serialize and deserialize address elements
 * by those same indices, 0 through 10, so all three must change together. Serialization writes
 * every element in order and converts id, type, created_at and gallery_type_id to text with
 * toString(). Deserialization collects whatever elements the decoder reports into local variables,
 * checks the two required fields, and then builds the object.
 */
package app.gallery.serializers

import com.soldenor.modules.gallery.data.model.GalleryResponse
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

object GalleryResponseSerializer: KSerializer<GalleryResponse> {
    override fun serialize(encoder: Encoder, value: GalleryResponse) = encoder.encodeStructure(descriptor){

        // Index 0 goes through encodeStringElement, so id is always written, as its toString()
        // text.
        encodeStringElement(descriptor,0,value.id.toString())
        encodeStringElement(descriptor,1,value.title)
        // items_count and can_be_downloaded are written as ints even when they hold the 0 that
        // deserialize uses for an absent key.
        encodeIntElement(descriptor,2,value.items_count)
        encodeIntElement(descriptor,3,value.can_be_downloaded)
        // Nullable elements go through encodeNullableSerializableElement with the element's own
        // serializer. The lists at 5 and 6 use a ListSerializer around EditorialTeamsItemsModel's
        // serializer, matching the nullable list descriptors declared for those indices.
        encodeNullableSerializableElement(descriptor,4, String.serializer(), value.description)
        encodeNullableSerializableElement(descriptor,5, ListSerializer(EditorialTeamsItemsModel.serializer()), value.items)
        encodeNullableSerializableElement(descriptor,6, ListSerializer(EditorialTeamsItemsModel.serializer()), value.last_item)
        encodeNullableSerializableElement(descriptor,7, String.serializer(), value.type?.toString())
        encodeNullableSerializableElement(descriptor,8, GalleryItemType.serializer(), value.gallery_type)
        encodeNullableSerializableElement(descriptor,9, String.serializer(), value.created_at?.toString())
        encodeNullableSerializableElement(descriptor,10, String.serializer(), value.gallery_type_id?.toString())
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): GalleryResponse =
        decoder.decodeStructure(descriptor) {
            // The required id and title start as null so that a missing key can be detected after
            // the loop. The optional fields start at the value they keep when their key is absent.
            var id: String? = null
            var title: String? = null
            // If items_count or can_be_downloaded is absent, its value stays 0 instead of failing,
            // because the descriptor marks both optional.
            var itemsCount = 0
            var canBeDownloaded = 0
            var description: String? = null
            var items: List<EditorialTeamsItemsModel>? = null
            var lastItem: List<EditorialTeamsItemsModel>? = null
            var type: String? = null
            var galleryType: GalleryItemType? = null
            var createdAt: String? = null
            var galleryTypeId: String? = null

            // The decoder returns element indices in whatever order keys arrive, so each branch
            // stores its value and the loop ends only on DECODE_DONE. A repeated index overwrites
            // the earlier value, and any index outside 0..10 throws UnknownFieldException.
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> id = decodeStringElement(descriptor,0)
                    1 -> title = decodeStringElement(descriptor,1)
                    2 -> itemsCount = decodeIntElement(descriptor,2)
                    3 -> canBeDownloaded = decodeIntElement(descriptor,3)
                    4 -> description = decodeNullableSerializableElement(descriptor,4, String.serializer())
                    5 -> items = decodeNullableSerializableElement(descriptor,5, ListSerializer(EditorialTeamsItemsModel.serializer()))
                    6 -> lastItem = decodeNullableSerializableElement(descriptor,6, ListSerializer(EditorialTeamsItemsModel.serializer()))
                    7 -> type = decodeNullableSerializableElement(descriptor,7, String.serializer())
                    8 -> galleryType = decodeNullableSerializableElement(descriptor,8, GalleryItemType.serializer())
                    9 -> createdAt = decodeNullableSerializableElement(descriptor,9, String.serializer())
                    10 -> galleryTypeId = decodeNullableSerializableElement(descriptor,10, String.serializer())
                    else -> throw UnknownFieldException(index)
                }
            }
            // id and title are required; the bits mark which of them were read
            val seen = (if (id != null) 1 else 0) or (if (title != null) 2 else 0)
            // Example: a payload with title but no id gives seen = 0 or 2 = 2, which differs from
            // the golden mask 3, so the helper throws a missing-field error for element 0, id. It
            // throws whenever it is reached, so the constructor below runs only with both fields
            // set.
            if (seen != 3) throwMissingFieldException(seen, 3, descriptor)
            // Arguments follow GalleryResponse's constructor order. The type, created_at and
            // gallery_type_id strings are passed exactly as decoded.
            GalleryResponse(id!!, title!!, itemsCount, canBeDownloaded, description, items, lastItem, type, galleryType, createdAt, galleryTypeId)
        }

    /**
     * Element order here defines the indices used above: id is 0, title is 1, and so on through
     * gallery_type_id at 10. The names are the keys a format such as JSON sees.
     */
    override val descriptor: SerialDescriptor =
    buildClassSerialDescriptor("com.soldenor.modules.gallery.data.model.GalleryResponse") {
        // id and title are the only elements not marked optional, matching the two fields
        // deserialize requires.
        element<String>("id")
        element<String>("title")
        element<Int>("items_count", isOptional = true)
        element<Int>("can_be_downloaded", isOptional = true)
        element<String?>("description", isOptional = true)
        // The positional arguments are the descriptor, no annotations and isOptional = true. The
        // list descriptor is wrapped in nullable so items and last_item accept a null list.
        element("items", ListSerializer(EditorialTeamsItemsModel.serializer()).nullable.descriptor, listOf(), true)
        element("last_item", ListSerializer(EditorialTeamsItemsModel.serializer()).nullable.descriptor, listOf(), true)
        element<String?>("type", isOptional = true)
        element<GalleryItemType?>("gallery_type", isOptional = true)
        element<String?>("created_at", isOptional = true)
        element<String?>("gallery_type_id", isOptional = true)
    }
}
