/*
 * Converts DeleteChildImagesParam to and from a structure with one element, images_ids. The
 * descriptor, childSerializers, deserialize and serialize all use index 0 and the same cached list
 * serializer from the data class companion, so a new field must be added to all four in step.
 * Decoding loops over element indexes until the format reports it is done, then checks the seen
 * bits before it builds the object.
 */
package app.config2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DeleteChildImagesParamSerializer : GeneratedSerializer<DeleteChildImagesParam> {
  override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("com.soldenor.modules.gallery.data.source.GalleryDS.DeleteChildImagesParam") {
            element("images_ids", DeleteChildImagesParam.serializers[0].value.descriptor)
          }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      DeleteChildImagesParam.serializers[0].value,
      )

  public override fun deserialize(decoder: Decoder): DeleteChildImagesParam {
    val descriptor: SerialDescriptor = descriptor
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    val serializers: Array<Lazy<KSerializer<List<String>>>> = DeleteChildImagesParam.serializers
    // Bit i is set once element i has been read
    var seen = 0
    var ids: List<String>? = null
    var loop = true
    while (loop) {
      // Indexes arrive in whatever order the format chooses, and -1 signals that no elements
      // remain.
      val index = composite.decodeElementIndex(descriptor)
      // Any index other than 0 or -1 throws SerializationException and is not skipped.
      when (index) {
        -1 -> loop = false
        0 -> {
          ids = composite.decodeSerializableElement(
              descriptor, 0, serializers[0].value, ids)
          seen = seen or 1
        }
         else -> throw SerializationException("An unknown field for index $index")
      }
    }
    composite.endStructure(descriptor)
    // Every element is required
    if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
    // The !! cannot fail here, because the mask check above throws whenever index 0 was never
    // read.
    return DeleteChildImagesParam(ids!!)
  }

  public override fun serialize(encoder: Encoder, `value`: DeleteChildImagesParam) {
    val descriptor: SerialDescriptor = descriptor
    val composite: CompositeEncoder = encoder.beginStructure(descriptor)
    composite.encodeSerializableElement(
        descriptor, 0, DeleteChildImagesParam.serializers[0].value, value.ids)
    composite.endStructure(descriptor)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray<KSerializer<*>>()
}
