/*
 * Reads and writes DeleteImagesParam as a structure with one required element, ids, which is a
 * list of strings. Every member takes the element serializer from the data class companion, so the
 * list serializer is built once and shared. The descriptor, childSerializers, deserialize and
 * serialize must keep the same index 0. Deserialize collects elements in a loop, records each one
 * in a bit mask and builds the object only once bit 0 is set.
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
object DeleteImagesParamSerializer : GeneratedSerializer<DeleteImagesParam> {
  override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("com.soldenor.modules.gallery.data.source.GalleryDS.DeleteImagesParam") {
            element("ids", DeleteImagesParam.serializers[0].value.descriptor)
          }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      DeleteImagesParam.serializers[0].value,
      )

  public override fun deserialize(decoder: Decoder): DeleteImagesParam {
    val descriptor: SerialDescriptor = descriptor
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    val serializers: Array<Lazy<KSerializer<List<String>>>> = DeleteImagesParam.serializers
    // Bit i is set once element i has been read
    var seen = 0
    var ids: List<String>? = null
    var loop = true
    while (loop) {
      // With JSON input, {"ids":["a"]} yields index 0 once and then -1. An empty object yields -1
      // at once, which leaves seen at 0, so the mask check throws.
      val index = composite.decodeElementIndex(descriptor)
      when (index) {
        -1 -> loop = false
        0 -> {
          ids = composite.decodeSerializableElement(descriptor, 0, serializers[0].value, ids)
          seen = seen or 1
        }
         else -> throw SerializationException("An unknown field for index $index")
      }
    }
    composite.endStructure(descriptor)
    // Every element is required
    if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
    // This line is reached only after bit 0 was seen, so ids is non-null and the assertion holds.
    return DeleteImagesParam(ids!!)
  }

  public override fun serialize(encoder: Encoder, `value`: DeleteImagesParam) {
    val descriptor: SerialDescriptor = descriptor
    val composite: CompositeEncoder = encoder.beginStructure(descriptor)
    composite.encodeSerializableElement(
        descriptor, 0, DeleteImagesParam.serializers[0].value, value.ids
    )
    composite.endStructure(descriptor)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray<KSerializer<*>>()
}
