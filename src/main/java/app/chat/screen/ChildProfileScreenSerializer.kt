/*
 * Writes ChildProfileScreen as a structure with one string element, childID, and reads it back.
 * Reading rejects unknown elements and a missing childID.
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
internal object ChildProfileScreenSerializer : KSerializer<ChildProfileScreen> {
  /**
   * The serial name is fixed text that names a different package than this class, so moving or
   * renaming the class leaves it unchanged.
   */
  public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.soldenor.modules.chat.presentation.view.ChatScreens.ChildProfileScreen") {
    element<String>("childID")
  }

  public override fun serialize(encoder: Encoder, `value`: ChildProfileScreen) {
    val compositeOutput = encoder.beginStructure(descriptor)
    compositeOutput.encodeStringElement(descriptor, 0, value.childID)
    compositeOutput.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): ChildProfileScreen {
    // Bit 0 of seenMask marks that element 0, childID, was read; the check after the loop relies
    // on it to detect absence.
    var seenMask = 0
    var childID: String? = null
    val compositeInput = decoder.beginStructure(descriptor)
    var loop = true
    while (loop) {
      // Elements come in whatever order the decoder reports, until DECODE_DONE; any index other
      // than 0 throws UnknownFieldException.
      when (val elementIndex = compositeInput.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> loop = false
        0 -> {
          childID = compositeInput.decodeStringElement(descriptor, 0)
          seenMask = seenMask or (1 shl 0)
        }
        else -> throw UnknownFieldException(elementIndex)
      }
    }
    compositeInput.endStructure(descriptor)
    if ((seenMask and 1) != 1) {
      throw MissingFieldException("childID", descriptor.serialName)
    }
    // The mask check above guarantees childID was assigned, so the non-null assertion cannot fail.
    return ChildProfileScreen(
      childID = childID!!
    )
  }
}
