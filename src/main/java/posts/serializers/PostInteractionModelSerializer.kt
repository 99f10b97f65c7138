/*
 * Converts PostInteractionModel to and from a six-element structure in which image and last_name
 * are optional and nullable. Decoding reads elements by index in any order, marks each one in a
 * bit mask and checks only the four required bits. Encoding always writes the required strings,
 * but writes image and last_name only when they are non-null or the encoder asks for defaults. The
 * descriptor, childSerializers and both directions share one element order, which must stay in
 * step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package posts.serializers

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PostInteractionModelSerializer : GeneratedSerializer<PostInteractionModel> {
  /**
   * The true flags on image and last_name mark them optional. This matches the nullable
   * serializers at positions 1 and 3 in childSerializers.
   */
  final override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.soldenor.modules.posts.data.model.PostInteractionModel",
          this, 6).apply {
    addElement("id", false)
    addElement("image", true)
    addElement("first_name", false)
    addElement("last_name", true)
    addElement("created_at", false)
    addElement("updated_at", false)
  }

  public final override fun childSerializers(): Array<KSerializer<*>> {
    val string: KSerializer<String> = String.serializer()
    return arrayOf(string, string.nullable, string,
        string.nullable, string, string)
  }

  public final override fun deserialize(decoder: Decoder): PostInteractionModel {
    val descriptor: SerialDescriptor = descriptor
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    // Bit i is set once element i has been read
    var seen = 0
    var id: String? = null
    var image: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var loop = true
    while (loop) {
      val index = composite.decodeElementIndex(descriptor)
      when (index) {
        -1 -> loop = false
        0 -> {
          id = composite.decodeStringElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          // Using the nullable path means an explicit null in the input is accepted and still sets
          // bit 1.
          image = composite.decodeNullableSerializableElement(descriptor, 1,
              String.serializer(), image)
          seen = seen or 2
        }
        2 -> {
          firstName = composite.decodeStringElement(descriptor, 2)
          seen = seen or 4
        }
        3 -> {
          lastName = composite.decodeNullableSerializableElement(descriptor, 3,
              String.serializer(), lastName)
          seen = seen or 8
        }
        4 -> {
          createdAt = composite.decodeStringElement(descriptor, 4)
          seen = seen or 0x10
        }
        5 -> {
          updatedAt = composite.decodeStringElement(descriptor, 5)
          seen = seen or 0x20
        }
         else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // All elements except image and last_name are required; missing optional ones stay null
    if ((seen and 53) != 53) throwMissingFieldException(seen, 53, descriptor)
    // Mask 53 is 1+4+16+32, the bits for id, first_name, created_at and updated_at. An input with
    // every element except first_name gives seen 59, and 59 and 53 is 49, so the check above
    // throws.
    return PostInteractionModel(
    id!!,
    image,
    firstName!!,
    lastName,
    createdAt!!,
    updatedAt!!,
    )
  }

  public final override fun serialize(encoder: Encoder, `value`: PostInteractionModel) {
    val descriptor: SerialDescriptor = descriptor
    val composite: CompositeEncoder = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.id)
    // A null image is skipped unless the encoder wants defaults, so with JSON's default settings
    // the key is absent from the output. Decoding that output leaves bit 1 unset, which mask 53
    // allows.
    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.image != null) {
      composite.encodeNullableSerializableElement(descriptor, 1,
          String.serializer(), value.image)
    }
    composite.encodeStringElement(descriptor, 2, value.firstName)
    // The same rule applies to last_name: a non-null value is always written, and a null one only
    // when defaults are encoded.
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.lastName != null) {
      composite.encodeNullableSerializableElement(descriptor, 3,
          String.serializer(), value.lastName)
    }
    composite.encodeStringElement(descriptor, 4, value.createdAt)
    composite.encodeStringElement(descriptor, 5, value.updatedAt)
    composite.endStructure(descriptor)
  }

  public final override fun typeParametersSerializers(): Array<KSerializer<*>> =
      emptyArray<KSerializer<*>>()
}
