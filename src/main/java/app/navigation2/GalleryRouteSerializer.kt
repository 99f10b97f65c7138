/*
 * Hand-written kotlinx.serialization serializer that turns a GalleryRoute into a structure with
 * one required string element, gallery, and reads it back. The descriptor is built once and shared
 * by serialize and deserialize, which both address that element by index 0. Deserialize loops over
 * the incoming indices and records in a bit mask which required fields arrived; only then does it
 * build the route.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object GalleryRouteSerializer : GeneratedSerializer<GalleryRoute> {
    /**
     * Element order here fixes the indices the other methods use, and childSerializers must list
     * one serializer per element in the same order, so adding an element means updating the index
     * checks, the seen mask and childSerializers together.
     */
    override val descriptor: SerialDescriptor =

        buildClassSerialDescriptor("com.soldenor.modules.home.base.presentation.AppScreensNavigation.Gallery") {
            element("gallery", serialDescriptor<String>(), isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): GalleryRoute = decoder.decodeStructure(descriptor) {
        var gallery: String? = null
        // Bit 0 marks gallery as read; if the input repeats index 0, the last value wins.
        var seen1 = 0
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    gallery = decodeStringElement(descriptor, 0)
                    seen1 = 1
                }
                // Any index other than 0 or DECODE_DONE fails rather than being skipped.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // "gallery" is required
        if ((seen1 and 1) != 1) {
            throw MissingFieldException("gallery", descriptor.serialName)
        }
        GalleryRoute(
            gallery = gallery!!,
        )
    }

    override fun serialize(encoder: Encoder, value: GalleryRoute) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.gallery)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
