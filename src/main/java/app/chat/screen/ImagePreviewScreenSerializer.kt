/*
 * Serializes ImagePreviewScreen as a one-element structure holding param, and deserializes it
 * back. An unexpected element index or an absent param stops decoding with an exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.screen

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object ImagePreviewScreenSerializer : KSerializer<ImagePreviewScreen> {
  /**
   * This serial name is a fixed string under another package, so it does not follow this class if
   * the class is moved or renamed.
   */
  public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.soldenor.modules.chat.presentation.view.ChatScreens.ImagePreviewScreen") {
    element<String>("param")
  }

  public override fun serialize(encoder: Encoder, `value`: ImagePreviewScreen) {
    val compositeOutput = encoder.beginStructure(descriptor)
    compositeOutput.encodeStringElement(descriptor, 0, value.param)
    compositeOutput.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): ImagePreviewScreen {
    // seenMask records with bit 0 whether param was decoded, because a null param alone would not
    // show that.
    var seenMask = 0
    var param: String? = null
    val compositeInput = decoder.beginStructure(descriptor)
    var loop = true
    while (loop) {
      // The loop ends only at DECODE_DONE; indices other than 0 throw UnknownFieldException
      // instead of being skipped.
      when (val elementIndex = compositeInput.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> loop = false
        0 -> {
          param = compositeInput.decodeStringElement(descriptor, 0)
          seenMask = seenMask or (1 shl 0)
        }
        else -> throw UnknownFieldException(elementIndex)
      }
    }
    compositeInput.endStructure(descriptor)
    if ((seenMask and 1) != 1) {
      throw MissingFieldException("param", descriptor.serialName)
    }
    // Reaching this point means bit 0 was set and param holds a decoded value, so the non-null
    // assertion holds.
    return ImagePreviewScreen(
      param = param!!
    )
  }
}
