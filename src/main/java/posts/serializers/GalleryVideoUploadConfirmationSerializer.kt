/*
 * Converts GalleryVideoUploadConfirmation to and from a two-element structure, videos_urls then
 * thumbnail, and both elements are required. The element order in addElement, childSerializers,
 * the decode branches and the encode calls must all agree. Decoding tracks the elements it has
 * read in a two-bit mask, and serialization always writes both elements. The file-level
 * suppression silences visibility errors for library declarations that the file uses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package posts.serializers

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object GalleryVideoUploadConfirmationSerializer : GeneratedSerializer<GalleryVideoUploadConfirmation> {
  /**
   * The 2 is the element count and must equal the number of addElement calls. The false flags mark
   * neither element as optional.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor(
              "com.soldenor.modules.posts.data.model.GalleryVideoUploadConfirmation", this, 2
          )
          .apply {
            addElement("videos_urls", false)
            addElement("thumbnail", false)
          }

  /**
   * Slot 0 is forced with !! because the companion array stores the list serializer there. The
   * thumbnail uses the built-in String serializer directly.
   */
  public override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(GalleryVideoUploadConfirmation.serializers[0]!!.value, String.serializer())

  public override fun deserialize(decoder: Decoder): GalleryVideoUploadConfirmation {
    val descriptor: SerialDescriptor = descriptor
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    val serializers: Array<Lazy<KSerializer<List<String>>>?> = GalleryVideoUploadConfirmation.serializers
    // Bit i is set once element i has been read
    var seen = 0
    var urls: List<String>? = null
    var thumbnail: String? = null
    var loop = true
    while (loop) {
      val index = composite.decodeElementIndex(descriptor)
      // An index outside 0..1 throws UnknownFieldException, and -1 ends the loop.
      when (index) {
        -1 -> loop = false
        0 -> {
          urls = composite.decodeSerializableElement(descriptor, 0, serializers[0]!!.value, urls)
          seen = seen or 1
        }
        1 -> {
          thumbnail = composite.decodeStringElement(descriptor, 1)
          seen = seen or 2
        }
         else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // Every element is required
    if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
    // Mask 3 covers bits 0 and 1. If only urls was read, seen is 1 and 1 and 3 is 1, so the
    // missing-field exception fires before these assertions run.
    return GalleryVideoUploadConfirmation(
        urls!!,
        thumbnail!!,
        )
  }

  public override fun serialize(encoder: Encoder, `value`: GalleryVideoUploadConfirmation) {
    val descriptor: SerialDescriptor = descriptor
    val composite: CompositeEncoder = encoder.beginStructure(descriptor)
    composite.encodeSerializableElement(descriptor, 0,
        GalleryVideoUploadConfirmation.serializers[0]!!.value, value.urls)
    composite.encodeStringElement(descriptor, 1, value.thumbnail)
    composite.endStructure(descriptor)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray<KSerializer<*>>()
}
