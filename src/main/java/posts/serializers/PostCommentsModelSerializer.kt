/*
 * Reads and writes PostCommentsModel as a six-element structure in the order id, comment, user,
 * post_id, created_at, updated_at. Five elements are strings handled by the string element calls,
 * while user is delegated to the UserMini serializer. Each decoded element sets one bit in seen,
 * and the object is built only when all six bits are present. Serialize writes all six elements
 * unconditionally in index order. The descriptor receives this serializer and draws its element
 * descriptors from childSerializers, so the two orders must match.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package posts.serializers

import com.soldenor.modules.usermanagement.data.model.UserMini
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
object PostCommentsModelSerializer : GeneratedSerializer<PostCommentsModel> {
  /**
   * Every addElement passes false, so no element may be left out of the input.
   */
  final override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.soldenor.modules.posts.data.model.PostCommentsModel", this,
          6).apply {
    addElement("id", false)
    addElement("comment", false)
    addElement("user", false)
    addElement("post_id", false)
    addElement("created_at", false)
    addElement("updated_at", false)
  }

  /**
   * One String serializer instance fills the five string slots. Position 2 must stay the UserMini
   * serializer to match the descriptor.
   */
  public final override fun childSerializers(): Array<KSerializer<*>> {
    val string: KSerializer<String> = String.serializer()
    return arrayOf(string, string, UserMini.serializer(), string, string, string)
  }

  public final override fun deserialize(decoder: Decoder): PostCommentsModel {
    val descriptor: SerialDescriptor = descriptor
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    // Bit i is set once element i has been read
    var seen = 0
    var id: String? = null
    var comment: String? = null
    var user: UserMini? = null
    var postID: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var loop = true
    while (loop) {
      // Elements may come in any order, for example post_id before id. The branch taken depends
      // only on the index, not on where the element sits in the input.
      val index = composite.decodeElementIndex(descriptor)
      when (index) {
        -1 -> loop = false
        0 -> {
          id = composite.decodeStringElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          comment = composite.decodeStringElement(descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          // The user decoded earlier, or null on the first pass, is handed to the decoder as the
          // previous value.
          user = composite.decodeSerializableElement(descriptor, 2,
              UserMini.serializer(), user)
          seen = seen or 4
        }
        3 -> {
          postID = composite.decodeStringElement(descriptor, 3)
          seen = seen or 8
        }
        4 -> {
          createdAt = composite.decodeStringElement(descriptor, 4)
          // The bits continue as powers of two: 0x10 is 16 for element 4 and 0x20 is 32 for
          // element 5.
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
    // Every element is required
    if ((seen and 63) != 63) throwMissingFieldException(seen, 63, descriptor)
    // 63 is 1+2+4+8+16+32, so the check above throws if any of the six elements was absent, and
    // these assertions never see null.
    return PostCommentsModel(
    id!!,
    comment!!,
    user!!,
    postID!!,
    createdAt!!,
    updatedAt!!,
    )
  }

  public final override fun serialize(encoder: Encoder, `value`: PostCommentsModel) {
    val descriptor: SerialDescriptor = descriptor
    val composite: CompositeEncoder = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.id)
    composite.encodeStringElement(descriptor, 1, value.comment)
    composite.encodeSerializableElement(descriptor, 2, UserMini.serializer(),
        value.user)
    composite.encodeStringElement(descriptor, 3, value.postID)
    composite.encodeStringElement(descriptor, 4, value.createdAt)
    composite.encodeStringElement(descriptor, 5, value.updatedAt)
    composite.endStructure(descriptor)
  }

  public final override fun typeParametersSerializers(): Array<KSerializer<*>> =
      emptyArray<KSerializer<*>>()
}
