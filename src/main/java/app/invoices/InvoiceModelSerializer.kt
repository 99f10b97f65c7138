/*
 * Handles the invoice summary as seven elements: id, total, subtotal, code, invoice_date, an
 * optional nullable note and status. It follows the same pattern as the details serializer without
 * the component list or student, so the mask uses seven bits, 0x01 through 0x40. Reading gathers
 * values in locals while the decoder yields indices, then builds the model from the mask and
 * values. Writing wraps the model's write method in begin and end structure calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.invoices

import com.soldenor.modules.invoices.data.model.InvoiceModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object InvoiceModelSerializer :
    GeneratedSerializer<InvoiceModel> {
    /**
     * These indices must agree with the when branches and with childSerializers, and inserting an
     * element shifts every later index and mask bit.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.invoices.data.model.InvoiceModel", this, 7).apply {
      addElement("id", false)
      addElement("total", false)
      addElement("subtotal", false)
      addElement("code", false)
      addElement("invoice_date", false)
      addElement("note", true)
      addElement("status", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf(
        StringSerializer,
        DoubleSerializer,
        DoubleSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer.nullable,
        StringSerializer,
      )
    }

    override fun deserialize(decoder: Decoder): InvoiceModel {
      // bit mask of the elements read; the model's constructor checks it and fills in defaults
      var seen = 0
      var _t0: String? = null
      // Both doubles stay 0.0 if their key is absent, and only the mask shows the difference.
      var _t1 = 0.0
      var _t2 = 0.0
      var _t3: String? = null
      var _t4: String? = null
      var _t5: String? = null
      var _t6: String? = null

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
            // Total and subtotal are read as plain doubles: index 1 sets bit 2 and index 2 sets
            // bit 4.
            _t1 = struct.decodeDoubleElement(descriptor, 1)
            seen = seen or 2
          }
          2 -> {
            _t2 = struct.decodeDoubleElement(descriptor, 2)
            seen = seen or 4
          }
          3 -> {
            _t3 = struct.decodeStringElement(
              descriptor, 3
            )
            seen = seen or 8
          }
          4 -> {
            _t4 = struct.decodeStringElement(
              descriptor, 4
            )
            seen = seen or 0x10
          }
          5 -> {
            // The nullable path accepts an explicit null for note, and bit 0x20 is set even then.
            _t5 = struct.decodeNullableSerializableElement(descriptor, 5, StringSerializer, _t5) as String?
            seen = seen or 0x20
          }
          6 -> {
            _t6 = struct.decodeStringElement(
              descriptor, 6
            )
            seen = seen or 0x40
          }
          else -> throw UnknownFieldException(i)
        }
      }

      struct.endStructure(descriptor)
      // A record with all seven keys gives seen = 0x7F, and leaving out note gives 0x5F.
      return InvoiceModel(seen, _t0, _t1, _t2, _t3, _t4, _t5, _t6, null)
    }

    override fun serialize(encoder: Encoder, value: InvoiceModel) {
      val descriptor = descriptor
      val struct = encoder.beginStructure(descriptor)
      InvoiceModel.`write$Self`(value, struct, descriptor)
      struct.endStructure(descriptor)
    }

}
