/*
 * Converts VideoConfig to and from kotlinx.serialization formats with three optional elements:
 * isMuted, shouldRepeat and screenMode. deserialize collects the elements that are present into
 * locals and a bit mask, then takes each missing one from a default-constructed VideoConfig.
 * serialize leaves an element out when it equals the value compared against, unless the format
 * asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.video

import com.soldenor.VideoScreenMode
import media.VideoConfig
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object VideoConfigSerializer : GeneratedSerializer<VideoConfig> {
    public override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("com.soldenor.VideoConfig") {
        element<Boolean>("isMuted", isOptional = true)
        element<Boolean>("shouldRepeat", isOptional = true)
        element<VideoScreenMode>("screenMode", isOptional = true)
    }

    public override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(Boolean.serializer(), Boolean.serializer(), VideoScreenMode.serializer())

    public override fun deserialize(decoder: Decoder): VideoConfig {
        // Bits are 0x1 for isMuted, 0x2 for shouldRepeat and 0x4 for screenMode; e.g. input with
        // only shouldRepeat gives 0x2, so the other two come from the defaults.
        var seen: Int = 0
        var isMuted: Boolean = false
        var shouldRepeat: Boolean = false
        var screenMode: VideoScreenMode? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                val index: Int = decodeElementIndex(descriptor)
                // DECODE_DONE ends the loop; any index above 2 raises UnknownFieldException.
                if (index == CompositeDecoder.DECODE_DONE) break
                when (index) {
                    0 -> {
                        isMuted = decodeBooleanElement(descriptor, 0)
                        seen = seen or 0x1
                    }

                    1 -> {
                        shouldRepeat = decodeBooleanElement(descriptor, 1)
                        seen = seen or 0x2
                    }

                    2 -> {
                        screenMode = decodeSerializableElement(descriptor, 2,
                                VideoScreenMode.serializer(), screenMode)
                        seen = seen or 0x4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // A field not present in the input keeps its default.
        val defaults = VideoConfig()
        // A screenMode that is present but decodes as null also falls back to the default.
        return VideoConfig(
            if (seen and 0x1 != 0) isMuted else defaults.isMuted,
            if (seen and 0x2 != 0) shouldRepeat else defaults.shouldRepeat,
            if (seen and 0x4 != 0) screenMode ?: defaults.screenMode else defaults.screenMode
        )
    }

    public override fun serialize(encoder: Encoder, value: VideoConfig): Unit {
        encoder.encodeStructure(descriptor) {
            // Elements equal to false, false and FULL_SCREEN are omitted. For a round trip to
            // restore them, those values must match VideoConfig's own defaults, since deserialize
            // fills missing elements from VideoConfig().
            if (shouldEncodeElementDefault(descriptor, 0) || `value`.isMuted != false) {
                encodeBooleanElement(descriptor, 0, `value`.isMuted)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || `value`.shouldRepeat != false) {
                encodeBooleanElement(descriptor, 1, `value`.shouldRepeat)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || `value`.screenMode !=
                    VideoScreenMode.FULL_SCREEN) {
                encodeSerializableElement(descriptor, 2, VideoScreenMode.serializer(),
                        `value`.screenMode)
            }
        }
    }
}
