/*
 * Converts Student to and from a fourteen-element form of eleven string fields, a nested grade
 * handled by GradeSerializer, and classes and parents lists. The list serializers come from
 * Student's $childSerializers array. Decoding collects each reported element into a local and sets
 * the matching mask bit, then builds Student from the mask and values. Encoding defers to
 * Student's write$Self$shared_release inside beginStructure and endStructure. The descriptor,
 * childSerializers and the when branches must agree index for index, including indices 12 and 13
 * into $childSerializers.
 */
package app.serial.builtin2

import com.soldenor.modules.usermanagement.data.model.Grade
import com.soldenor.modules.usermanagement.data.model.Student
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object StudentSerializer : GeneratedSerializer<Student> {
    /**
     * All fourteen elements are optional. The serial name class at index 4 is held in the local
     * classField.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.soldenor.modules.usermanagement.data.model.Student",
        this,
        14
    ).apply {
        addElement("first_name", true)
        addElement("last_name", true)
        addElement("id", true)
        addElement("image", true)
        addElement("class", true)
        addElement("class_id", true)
        addElement("grade_id", true)
        addElement("phone_number", true)
        addElement("birth_date", true)
        addElement("email", true)
        addElement("gender", true)
        addElement("grade", true)
        addElement("classes", true)
        addElement("parents", true)
    }

    /**
     * The casts of $childSerializers entries to KSerializer<Any> are unchecked; they let nullable
     * be applied to those entries.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries are read through .value, and only slots 12 and 13 are used here, for classes and
        // parents.
        val tns = Student.`$childSerializers`
        val s = String.serializer()
        // Only first_name (0) and id (2) are non-nullable. Every other slot, including grade,
        // classes and parents, is wrapped with nullable.
        return arrayOf(
            s, s.nullable, s, s.nullable, s.nullable, s.nullable,
            s.nullable, s.nullable, s.nullable, s.nullable,
            s.nullable, GradeSerializer.nullable,
            (tns[12].value as KSerializer<Any>).nullable,
            (tns[13].value as KSerializer<Any>).nullable
        )
    }

    override fun deserialize(decoder: Decoder): Student {
        val d = descriptor
        val composite = decoder.beginStructure(d)
        // This array is fetched once per call, so the list branches can index it with the same i
        // the decoder reports.
        val tns = Student.`$childSerializers`
        var firstName: String? = null
        var lastName: String? = null
        var id: String? = null
        var image: String? = null
        var classField: String? = null
        var classId: String? = null
        var gradeId: String? = null
        var phoneNumber: String? = null
        var birthDate: String? = null
        var email: String? = null
        var gender: String? = null
        var grade: Grade? = null
        var classes: List<*>? = null
        var parents: List<*>? = null
        // bit n is set once element n has been read
        var mask = 0
        var reading = true

        while (reading) {
            val i = composite.decodeElementIndex(d)
            when (i) {
                -1 -> reading = false
                0 -> { firstName = composite.decodeStringElement(d, i); mask = mask or 1 }
                1 -> { lastName = composite.decodeNullableSerializableElement(d, i, String.serializer(), lastName); mask = mask or 2 }
                2 -> { id = composite.decodeStringElement(d, i); mask = mask or 4 }
                3 -> { image = composite.decodeNullableSerializableElement(d, i, String.serializer(), image); mask = mask or 8 }
                4 -> { classField = composite.decodeNullableSerializableElement(d, i, String.serializer(), classField); mask = mask or 16 }
                5 -> { classId = composite.decodeNullableSerializableElement(d, i, String.serializer(), classId); mask = mask or 32 }
                6 -> { gradeId = composite.decodeNullableSerializableElement(d, i, String.serializer(), gradeId); mask = mask or 64 }
                7 -> { phoneNumber = composite.decodeNullableSerializableElement(d, i, String.serializer(), phoneNumber); mask = mask or 128 }
                8 -> { birthDate = composite.decodeNullableSerializableElement(d, i, String.serializer(), birthDate); mask = mask or 256 }
                9 -> { email = composite.decodeNullableSerializableElement(d, i, String.serializer(), email); mask = mask or 512 }
                10 -> { gender = composite.decodeNullableSerializableElement(d, i, String.serializer(), gender); mask = mask or 1024 }
                // Grade is decoded by GradeSerializer as a nested structure, and the earlier value
                // is passed in when the key repeats.
                11 -> { grade = composite.decodeNullableSerializableElement(d, i, GradeSerializer, grade); mask = mask or 2048 }
                // The element serializer is looked up by i, so it is slot 12 of $childSerializers.
                // The result is cast back to List<*>? to fit the local.
                12 -> { classes = composite.decodeNullableSerializableElement(d, i, tns[i].value as KSerializer<*>, classes) as List<*>?; mask = mask or 4096 }
                13 -> { parents = composite.decodeNullableSerializableElement(d, i, tns[i].value as KSerializer<*>, parents) as List<*>?; mask = mask or 8192 }
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(d)
        // Example: input with only first_name, id and grade gives mask 1 + 4 + 2048 = 2053, and
        // classes and parents stay null.
        return Student(
            mask, firstName, lastName, id, image, classField,
            classId, gradeId, phoneNumber, birthDate, email, gender,
            grade, classes, parents, null
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: Student) {
        val d = descriptor
        val composite = encoder.beginStructure(d)
        // Must run between beginStructure and endStructure, since it writes every field into that
        // open composite.
        Student.`write$Self$shared_release`(value, composite, d)
        composite.endStructure(d)
    }
}
