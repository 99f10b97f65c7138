/*
 * Converts BannerStatistics to and from any kotlinx.serialization format through a four-element
 * descriptor (ads_id, is_click, is_view, created_at). The descriptor fixes each element's index,
 * and childSerializers and the branches of deserialize use the same indices. Decoding gathers
 * values in locals plus a presence bitmask and passes both to the BannerStatistics constructor.
 * Encoding hands element writing to a function on the model, bracketed by beginStructure and
 * endStructure on this descriptor.
 */
package banner.serializers

import com.soldenor.modules.banners.presentation.uimodel.BannerStatistics
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BannerStatisticsSerializer : GeneratedSerializer<BannerStatistics> {
    /**
     * Entry order defines the indices 0 to 3 used everywhere else in this object, so reordering
     * entries shifts every branch. Only ads_id is marked non-optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.soldenor.modules.banners.presentation.uimodel.BannerStatistics", this, 4
    ).apply {
        addElement(name = "ads_id", isOptional = false)
        addElement(name = "is_click", isOptional = true)
        addElement(name = "is_view", isOptional = true)
        addElement(name = "created_at", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),    // "ads_id"
        Int.serializer(),    // "is_click"
        Int.serializer(),    // "is_view"
        String.serializer(),    // "created_at"
    )

    override fun deserialize(decoder: Decoder): BannerStatistics {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor = descriptor)
        // Presence bitmask where element i sets bit 1 shl i, so input holding only ads_id and
        // is_view ends with seen = 1 or 4 = 5.
        var seen = 0
        // When absent, is_click and is_view stay 0, and ads_id and created_at stay null.
        var isClick = 0
        var isView = 0
        var adsId: String? = null
        var createdAt: String? = null
        var decoding = true
        while (decoding) {
            // Runs until DECODE_DONE. An index outside 0 to 3 throws UnknownFieldException, and a
            // repeated element overwrites the earlier value without changing the mask.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    adsId = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    isClick = compositeDecoder.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    isView = compositeDecoder.decodeIntElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    createdAt = compositeDecoder.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The mask goes first and a null last, in the constructor's parameter order.
        return BannerStatistics(seen, adsId, isClick, isView, createdAt, null)
    }

    override fun serialize(encoder: Encoder, `value`: BannerStatistics) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor = descriptor)
        // The model's function writes the elements, and this object only supplies the descriptor
        // and the surrounding structure calls.
        BannerStatistics.`write$Self$shared_release`(self = value, output = compositeEncoder, serialDesc = descriptor)
        compositeEncoder.endStructure(descriptor = descriptor)
    }
}
