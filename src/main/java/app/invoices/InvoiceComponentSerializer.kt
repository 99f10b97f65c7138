/*
 * Maps InvoiceComponent to a three-element structure: id and actual_price as strings, and
 * component as a nested ComponentDetails read through ComponentDetailsSerializer. Deserialize
 * loops over element indices until the decoder returns -1. For each element it fills one local and
 * one mask bit, then passes the mask and values to the model's constructor. Serialize opens the
 * structure and lets the model's write method emit the fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.invoices

import com.soldenor.modules.invoices.data.model.ComponentDetails
import com.soldenor.modules.invoices.data.model.InvoiceComponent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object InvoiceComponentSerializer :
    GeneratedSerializer<InvoiceComponent> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.invoices.data.model.InvoiceComponent", this, 3).apply {
      addElement("id", false)
      addElement("actual_price", false)
      addElement("component", false)
    }

    /**
     * Entries line up with the descriptor indices, so entry 2 must stay ComponentDetailsSerializer
     * to match the nested decode of element 2 below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf(
        StringSerializer,
        StringSerializer,
        ComponentDetailsSerializer,
      )
    }

    override fun deserialize(decoder: Decoder): InvoiceComponent {
      // bit mask of the elements read; the model's constructor checks it for missing fields
      var seen = 0
      var _t0: String? = null
      var _t1: String? = null
      var _t2: ComponentDetails? = null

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
            seen = seen or 1
          }
          1 -> {
            _t1 = struct.decodeStringElement(
              descriptor, 1
            )
            seen = seen or 2
          }
          2 -> {
            // The current _t2 is passed as the previous value for the nested decode, and the cast
            // narrows the result to ComponentDetails. Bit 4 marks the nested object as read, so a
            // complete record ends with seen = 7.
            _t2 = struct.decodeSerializableElement(descriptor, 2, ComponentDetailsSerializer, _t2) as ComponentDetails?
            seen = seen or 4
          }
          else -> throw UnknownFieldException(i)
        }
      }

      struct.endStructure(descriptor)
      return InvoiceComponent(seen, _t0, _t1, _t2, null)
    }

    override fun serialize(encoder: Encoder, value: InvoiceComponent) {
      val descriptor = descriptor
      val struct = encoder.beginStructure(descriptor)
      InvoiceComponent.`write$Self`(value, struct, descriptor)
      struct.endStructure(descriptor)
    }

}
