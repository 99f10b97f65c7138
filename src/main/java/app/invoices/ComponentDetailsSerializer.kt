/*
 * Reads and writes ComponentDetails as a two-string structure with elements title and type, both
 * required in the descriptor. Decoding takes element indices in whatever order the decoder
 * supplies. It stores each value in a local and sets one mask bit, then builds the model. Any
 * other index throws UnknownFieldException. Encoding hands the open structure to the model's own
 * write method. The file-level suppression lets this object reach kotlinx.serialization members
 * marked internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.invoices

import com.soldenor.modules.invoices.data.model.ComponentDetails
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ComponentDetailsSerializer :
    GeneratedSerializer<ComponentDetails> {
    /**
     * The order of addElement calls fixes the indices 0 and 1 that deserialize matches and
     * childSerializers lists, and the 2 is the element count.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.invoices.data.model.ComponentDetails", this, 2).apply {
      addElement("title", false)
      addElement("type", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf(
        StringSerializer,
        StringSerializer,
      )
    }

    override fun deserialize(decoder: Decoder): ComponentDetails {
      // bit mask of the elements read; the model's constructor checks it for missing fields
      var seen = 0
      var _t0: String? = null
      var _t1: String? = null

      val descriptor = descriptor
      val struct = decoder.beginStructure(descriptor)

      loop@ while (true) {
        when (val i = struct.decodeElementIndex(descriptor)) {
          -1 -> {
            break@loop
          }
          0 -> {
            _t0 = struct.decodeStringElement(
              descriptor, 0
            )
            // Each index sets bit 1 shl index, so reading both title and type gives seen = 3, and
            // a record with only title gives 1.
            seen = seen or 1
          }
          1 -> {
            _t1 = struct.decodeStringElement(
              descriptor, 1
            )
            seen = seen or 2
          }
          else -> throw UnknownFieldException(i)
        }
      }

      // endStructure comes after the loop so the decoder can close the object before the model is
      // built.
      struct.endStructure(descriptor)
      return ComponentDetails(seen, _t0, _t1, null)
    }

    override fun serialize(encoder: Encoder, value: ComponentDetails) {
      val descriptor = descriptor
      val struct = encoder.beginStructure(descriptor)
      ComponentDetails.`write$Self`(value, struct, descriptor)
      struct.endStructure(descriptor)
    }

}
