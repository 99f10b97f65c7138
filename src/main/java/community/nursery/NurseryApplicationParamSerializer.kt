/*
 * Turns a nursery application form into its nineteen snake_case keys and back, and turns those
 * keys into a `NurseryApplicationParam` again. The `descriptor` fixes each key's index, and
 * `childSerializers` lists one serializer per index in the same order. `deserialize` reads keys in
 * whatever order the input gives them, stores each value by index and sets one bit per key in a
 * presence mask. That mask is passed to the constructor with the values. `serialize` hands all
 * field writing to the class's own `write$Self`.
 */
package community.nursery

import com.soldenor.modules.community.domain.NurseryApplicationParam
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object NurseryApplicationParamSerializer : GeneratedSerializer<NurseryApplicationParam> {
    /**
     * Adding an element gives it the next index, so a key's place in this list must match its
     * place in `childSerializers` and its branch in `deserialize`. All nineteen keys are optional,
     * so the decoder does not reject input that leaves any of them out.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.community.domain.NurseryApplicationParam", this, 19).apply {
        addElement("id", isOptional = true)
        addElement("school_id", isOptional = true)
        addElement("child_name", isOptional = true)
        addElement("gender", isOptional = true)
        addElement("birth_date", isOptional = true)
        addElement("state_id", isOptional = true)
        addElement("city_id", isOptional = true)
        addElement("grade_id", isOptional = true)
        addElement("contact_number", isOptional = true)
        addElement("address", isOptional = true)
        addElement("father_name", isOptional = true)
        addElement("father_job", isOptional = true)
        addElement("mother_name", isOptional = true)
        addElement("mother_job", isOptional = true)
        addElement("note", isOptional = true)
        addElement("has_any_disease", isOptional = true)
        addElement("has_allergies", isOptional = true)
        addElement("promo_code", isOptional = true)
        addElement("is_outside_nursery", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {

        // Entry i describes element i of the descriptor. For example, `is_outside_nursery` is
        // index 18, so the last entry is a nullable Boolean, and `id` at index 0 is a nullable
        // String.
        return arrayOf(
            StringSerializer.nullable,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): NurseryApplicationParam {
        val descriptor = this.descriptor
        // Every element read below goes through this composite decoder, and it stays open until
        // `endStructure`.
        val dec = decoder.beginStructure(descriptor)
        // Each field starts as null, so a key missing from the input stays null here and its bit
        // in `seen` stays clear.
        var id: String? = null
        var schoolId: String? = null
        var childName: String? = null
        var gender: String? = null
        var birthDate: String? = null
        var stateId: String? = null
        var cityId: String? = null
        var gradeId: String? = null
        var contactNumber: String? = null
        var address: String? = null
        var fatherName: String? = null
        var fatherJob: String? = null
        var motherName: String? = null
        var motherJob: String? = null
        var note: String? = null
        var hasAnyDisease: String? = null
        var hasAllergies: String? = null
        var promoCode: String? = null
        var isOutsideNursery: Boolean? = null
        // bit mask of the elements present in the input
        var seen = 0
        // `decodeElementIndex` returns the index of the next key in the input, or -1 when the
        // structure is finished. If a key appears twice, the later value overwrites the earlier
        // one.
        while (true) {
            val idx = dec.decodeElementIndex(descriptor)
            when (idx) {
                -1 -> break
                // The current value is passed as the previous value, and the mask bit for index i
                // is 1 shl i. For example, input with only `id` and `school_id` leaves `seen` at
                // 0x1 or 0x2 = 0x3.
                0 -> { id = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, id); seen = seen or 0x1 }
                // Non-nullable keys are read with `decodeStringElement`, so they cannot be decoded
                // from a null value.
                1 -> { schoolId = dec.decodeStringElement(descriptor, 1); seen = seen or 0x2 }
                2 -> { childName = dec.decodeStringElement(descriptor, 2); seen = seen or 0x4 }
                3 -> { gender = dec.decodeStringElement(descriptor, 3); seen = seen or 0x8 }
                4 -> { birthDate = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, birthDate); seen = seen or 0x10 }
                5 -> { stateId = dec.decodeNullableSerializableElement(descriptor, 5, StringSerializer, stateId); seen = seen or 0x20 }
                6 -> { cityId = dec.decodeNullableSerializableElement(descriptor, 6, StringSerializer, cityId); seen = seen or 0x40 }
                7 -> { gradeId = dec.decodeNullableSerializableElement(descriptor, 7, StringSerializer, gradeId); seen = seen or 0x80 }
                8 -> { contactNumber = dec.decodeStringElement(descriptor, 8); seen = seen or 0x100 }
                9 -> { address = dec.decodeStringElement(descriptor, 9); seen = seen or 0x200 }
                10 -> { fatherName = dec.decodeStringElement(descriptor, 10); seen = seen or 0x400 }
                11 -> { fatherJob = dec.decodeNullableSerializableElement(descriptor, 11, StringSerializer, fatherJob); seen = seen or 0x800 }
                12 -> { motherName = dec.decodeStringElement(descriptor, 12); seen = seen or 0x1000 }
                13 -> { motherJob = dec.decodeNullableSerializableElement(descriptor, 13, StringSerializer, motherJob); seen = seen or 0x2000 }
                14 -> { note = dec.decodeNullableSerializableElement(descriptor, 14, StringSerializer, note); seen = seen or 0x4000 }
                15 -> { hasAnyDisease = dec.decodeNullableSerializableElement(descriptor, 15, StringSerializer, hasAnyDisease); seen = seen or 0x8000 }
                16 -> { hasAllergies = dec.decodeNullableSerializableElement(descriptor, 16, StringSerializer, hasAllergies); seen = seen or 0x10000 }
                17 -> { promoCode = dec.decodeNullableSerializableElement(descriptor, 17, StringSerializer, promoCode); seen = seen or 0x20000 }
                // Index 18 is the only Boolean. Its bit 0x40000 equals 1 shl 18, the highest bit
                // in the mask.
                18 -> { isOutsideNursery = dec.decodeNullableSerializableElement(descriptor, 18, BooleanSerializer, isOutsideNursery); seen = seen or 0x40000 }
                else -> throw UnknownFieldException(idx)
            }
        }
        // This closes the structure opened above. It runs only after the loop has seen the -1 end
        // marker, so the decoder can finish reading the object before the instance is built.
        dec.endStructure(descriptor)
        // Arguments follow descriptor order after the mask. The final argument is always passed as
        // null.
        return NurseryApplicationParam(seen, id, schoolId, childName, gender, birthDate, stateId, cityId, gradeId, contactNumber, address, fatherName, fatherJob, motherName, motherJob, note, hasAnyDisease, hasAllergies, promoCode, isOutsideNursery, null)
    }

    override fun serialize(encoder: Encoder, value: NurseryApplicationParam) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // `write$Self` writes the fields through `output`, so it must be called between
        // `beginStructure` and `endStructure`.
        NurseryApplicationParam.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * `NurseryApplicationParam` takes no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
