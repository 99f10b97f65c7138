/*
 * Decodes and encodes the full invoice as nine elements: the scalar fields of the plain invoice
 * model plus a list of invoice components and a Student under child. Scalars go through string or
 * double decode calls. The nullable note, the component list and the student go through
 * serializable-element calls with their own serializers. Deserialize gathers values and a nine-bit
 * mask in locals and builds the model once the decoder signals the end, and serialize delegates
 * field writing to the model.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.invoices

import app.serial.builtin2.StudentSerializer
import com.soldenor.modules.invoices.data.model.InvoiceComponent
import com.soldenor.modules.invoices.data.model.InvoiceDetailsModel
import com.soldenor.modules.usermanagement.data.model.Student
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

object InvoiceDetailsModelSerializer :
    GeneratedSerializer<InvoiceDetailsModel> {
    /**
     * Only note and invoice_components are marked optional, and every other element is required;
     * their indices 5 and 7 map to mask bits 0x20 and 0x80.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.invoices.data.model.InvoiceDetailsModel", this, 9).apply {
      addElement("id", false)
      addElement("total", false)
      addElement("subtotal", false)
      addElement("code", false)
      addElement("invoice_date", false)
      addElement("note", true)
      addElement("status", false)
      addElement("invoice_components", true)
      addElement("child", false)
    }

    /**
     * Order must match the descriptor. Note uses the nullable string serializer, and entry 7 takes
     * the list serializer from the model's companion array, the same one deserialize uses for
     * element 7.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf(
        StringSerializer,
        DoubleSerializer,
        DoubleSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer.nullable,
        StringSerializer,
        InvoiceDetailsModel.`$childSerializers`[7].value,
        StudentSerializer,
      )
    }

    override fun deserialize(decoder: Decoder): InvoiceDetailsModel {
      // bit mask of the elements read; the model's constructor checks it and fills in defaults
      var seen = 0
      var _t0: String? = null
      // The doubles start at 0.0 because they are not nullable, so a missing total still leaves
      // bit 2 clear while the local holds 0.0.
      var _t1 = 0.0
      var _t2 = 0.0
      var _t3: String? = null
      var _t4: String? = null
      var _t5: String? = null
      var _t6: String? = null
      var _t7: List<InvoiceComponent>? = null
      var _t8: Student? = null

      val descriptor = descriptor
      val struct = decoder.beginStructure(descriptor)

      loop@ while (true) {
        // The decoder may supply elements in any order and may skip optional ones, and -1 means no
        // elements remain.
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
            // Note may be null in the input, so it goes through the nullable decode with
            // StringSerializer instead of decodeStringElement.
            _t5 = struct.decodeNullableSerializableElement(descriptor, 5, StringSerializer, _t5) as String?
            seen = seen or 0x20
          }
          6 -> {
            _t6 = struct.decodeStringElement(
              descriptor, 6
            )
            seen = seen or 0x40
          }
          7 -> {
            _t7 = struct.decodeSerializableElement(descriptor, 7, InvoiceDetailsModel.`$childSerializers`[7].value, _t7) as List<InvoiceComponent>?
            seen = seen or 0x80
          }
          8 -> {
            _t8 = struct.decodeSerializableElement(descriptor, 8, StudentSerializer, _t8) as Student?
            seen = seen or 0x100
          }
          else -> throw UnknownFieldException(i)
        }
      }

      struct.endStructure(descriptor)
      // For example, an input with every key except note yields seen = 0x1FF minus 0x20, which is
      // 0x1DF.
      return InvoiceDetailsModel(seen, _t0, _t1, _t2, _t3, _t4, _t5, _t6, _t7, _t8, null)
    }

    override fun serialize(encoder: Encoder, value: InvoiceDetailsModel) {
      val descriptor = descriptor
      val struct = encoder.beginStructure(descriptor)
      InvoiceDetailsModel.`write$Self`(value, struct, descriptor)
      struct.endStructure(descriptor)
    }

}
