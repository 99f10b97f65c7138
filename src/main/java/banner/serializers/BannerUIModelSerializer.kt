/*
 * Converts BannerUIModel to and from kotlinx.serialization formats through an eight-element
 * descriptor. childSerializers lists one value serializer per descriptor index, with screen taken
 * from the model's own $childSerializers table and dimension from DimensionSerializer. deserialize
 * reads elements in whatever order the decoder reports them, storing each in a local and setting
 * one bit per element. It then passes the bitmask with the values to the BannerUIModel
 * constructor, while serialize lets a function on the model write the elements inside one
 * begin/end structure pair.
 */
package banner.serializers

import app.ads.AdDimension
import app.ads.DimensionSerializer
import com.soldenor.base.data.NotificationType
import com.soldenor.modules.banners.presentation.uimodel.BannerUIModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BannerUIModelSerializer : GeneratedSerializer<BannerUIModel> {
    /**
     * Index order 0 to 7 here must match childSerializers and the when branches in deserialize.
     * screen, dimension and isVideo are marked non-optional, and the other five are optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.soldenor.modules.banners.presentation.uimodel.BannerUIModel", this, 8
        ).apply {
            addElement(name = "id", isOptional = true)
            addElement(
                name = "media",
                isOptional = true
            )
            addElement(name = "screen", isOptional = false)
            addElement(
                name = "url",
                isOptional = true
            )
            addElement(name = "dimension", isOptional = false)
            addElement(name = "isVideo", isOptional = false)
            addElement(
                name = "entityID",
                isOptional = true
            )
            addElement(
                name = "title",
                isOptional = true
            )
        }

    /**
     * Entries 1, 3, 6 and 7 are wrapped nullable. Entry 2 reuses the value held in
     * BannerUIModel.$childSerializers[2], the same object deserialize casts and uses for screen.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),        // id
        String.serializer().nullable,        // media
        BannerUIModel.`$childSerializers`[2].value,        // screen
        String.serializer().nullable,
        DimensionSerializer,
        Boolean.serializer(),
        String.serializer().nullable,
        String.serializer().nullable
    )

    /**
     * Needed for the cast of the screen serializer in branch 2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): BannerUIModel {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor = descriptor)
        val childSerializers = BannerUIModel.`$childSerializers`
        var id: String? = null
        var media: String? = null
        var screen: NotificationType? = null
        var url: String? = null
        var dimension: AdDimension? = null
        var entityId: String? = null
        var title: String? = null
        // Element i sets bit 1 shl i, so input with id, screen, dimension and isVideo gives 1 or 4
        // or 0x10 or 0x20 = 53.
        var seen = 0
        // isVideo stays false when absent, and every other local stays null.
        var isVideo = false
        var decoding = true
        while (decoding) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    id = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The current local is passed as the previous value. An explicit null in the
                    // input yields null here but still sets bit 2, so the mask records that the
                    // element appeared, not that it was non-null.
                    media = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), media)
                    seen = seen or 2
                }
                2 -> {
                    // The cast to KSerializer<NotificationType> is not checked at runtime, so
                    // entry 2 of BannerUIModel.$childSerializers must stay a NotificationType
                    // serializer.
                    screen = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        2,
                        childSerializers[2].value as KSerializer<NotificationType>,
                        screen
                    )
                    seen = seen or 4
                }
                3 -> {
                    url = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), url)
                    seen = seen or 8
                }
                4 -> {
                    // Uses DimensionSerializer directly, the same serializer childSerializers
                    // lists at index 4.
                    dimension = compositeDecoder.decodeSerializableElement(descriptor, 4, DimensionSerializer, dimension)
                    seen = seen or 0x10
                }
                5 -> {
                    isVideo = compositeDecoder.decodeBooleanElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    entityId = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), entityId)
                    seen = seen or 0x40
                }
                7 -> {
                    title = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(), title)
                    seen = seen or 0x80
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The mask comes first, then the eight values in index order, then null, matching the
        // constructor's parameter order.
        return BannerUIModel(seen, id, media, screen, url, dimension, isVideo, entityId, title, null)
    }

    override fun serialize(encoder: Encoder, `value`: BannerUIModel) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor = descriptor)
        // Element writing is done by the model's function, and begin and end must bracket it on
        // this same descriptor.
        BannerUIModel.`write$Self$shared_release`(self = value, output = compositeEncoder, serialDesc = descriptor)
        compositeEncoder.endStructure(descriptor = descriptor)
    }
}
