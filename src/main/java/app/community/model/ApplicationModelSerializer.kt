/*
 * Converts ApplicationModel to and from a kotlinx.serialization structure of 25 named elements.
 * The descriptor fixes each element's serial name, position and optional flag, and
 * childSerializers lists one serializer per position in that same order. serialize leaves the
 * field writing to ApplicationModel's own write method. deserialize takes elements in whatever
 * order the decoder reports them, records each index in a bit mask, and hands the mask with all
 * values to the model's constructor. An element's index must match across the descriptor,
 * childSerializers and the when branches, so adding or moving a field means editing all three.
 */
package app.community.model

import app.countries.serializers.CitySerializer
import app.serial.builtin2.GradeSerializer
import com.soldenor.modules.community.data.model.ApplicationModel
import com.soldenor.modules.community.data.model.CommunityModel
import com.soldenor.modules.countries.data.model.City
import com.soldenor.modules.usermanagement.data.model.Grade
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [ApplicationModel].
 */
object ApplicationModelSerializer : GeneratedSerializer<ApplicationModel> {
    /**
     * The third argument, 25, is the element count and must equal the number of addElement calls
     * below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.soldenor.modules.community.data.model.ApplicationModel",
        this, 25
    ).apply {
        // Call order sets the index, so "id" is element 0 and "grade" is element 24. The boolean
        // is the optional flag.
        addElement("id", false)
        addElement("school_id", false)
        addElement("child_name", false)
        addElement("gender", false)
        // Elements 4 to 7 and 10 to 17 are optional. All others are required.
        addElement("birth_date", true)
        addElement("state_id", true)
        addElement("city_id", true)
        addElement("grade_id", true)
        addElement("contact_number", false)
        addElement("address", false)
        addElement("father_name", true)
        addElement("father_job", true)
        addElement("mother_name", true)
        addElement("mother_job", true)
        addElement("note", true)
        addElement("has_any_disease", true)
        addElement("has_allergies", true)
        addElement("promo_code", true)
        addElement("status", false)
        addElement("created_at", false)
        addElement("school", false)
        // This element is marked required, yet its serializer at index 21 is nullable, so the key
        // is expected but its value may be null.
        addElement("is_outside_nursery", false)
        addElement("city", false)
        addElement("state", false)
        addElement("grade", false)
    }

    /**
     * Entry i of this array is the serializer for descriptor element i. The nullable wrappers line
     * up with the optional string elements and with index 21.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer,
            stringSerializer,
            CommunityModelSerializer,
            Int.serializer().nullable,
            CitySerializer,
            CitySerializer,
            GradeSerializer,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Only opens and closes the structure. ApplicationModel's write method emits the fields in
     * between, so endStructure must come after it.
     */
    override fun serialize(encoder: Encoder, value: ApplicationModel) {
        val s = encoder.beginStructure(descriptor)
        ApplicationModel.`write$Self$shared_release`(value, s, descriptor)
        s.endStructure(descriptor)
    }

    /**
     * decodeElementIndex returns the next element's index or DECODE_DONE, so fields may arrive in
     * any order, and absent ones keep the starting values below.
     */
    override fun deserialize(decoder: Decoder): ApplicationModel {
        val s = decoder.beginStructure(descriptor)
        // Bit i is set once element i has been read; the model uses it to detect missing fields.
        var seen = 0
        // Required strings start as "" and optional ones as null. A placeholder reaches the
        // constructor only when its element never appeared, and the mask shows which case applies.
        var id: String = ""
        var schoolId: String = ""
        var childName: String = ""
        var gender: String = ""
        var birthDate: String? = null
        var stateId: String? = null
        var cityId: String? = null
        var gradeId: String? = null
        var contactNumber: String = ""
        var address: String = ""
        var fatherName: String? = null
        var fatherJob: String? = null
        var motherName: String? = null
        var motherJob: String? = null
        var note: String? = null
        var hasAnyDisease: String? = null
        var hasAllergies: String? = null
        var promoCode: String? = null
        var status: String = ""
        var createdAt: String = ""
        var school: CommunityModel? = null
        var isOutsideNursery: Int? = null
        var city: City? = null
        var state: City? = null
        var grade: Grade? = null
        loop@ while (true) {
            val i = s.decodeElementIndex(descriptor)
            when (i) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> id = s.decodeStringElement(descriptor, 0)
                1 -> schoolId = s.decodeStringElement(descriptor, 1)
                2 -> childName = s.decodeStringElement(descriptor, 2)
                3 -> gender = s.decodeStringElement(descriptor, 3)
                // The current value is passed as the previous one. A null in the input is accepted
                // here, whereas decodeStringElement above does not allow it.
                4 -> birthDate = s.decodeNullableSerializableElement(descriptor, 4, String.serializer(), birthDate)
                5 -> stateId = s.decodeNullableSerializableElement(descriptor, 5, String.serializer(), stateId)
                6 -> cityId = s.decodeNullableSerializableElement(descriptor, 6, String.serializer(), cityId)
                7 -> gradeId = s.decodeNullableSerializableElement(descriptor, 7, String.serializer(), gradeId)
                8 -> contactNumber = s.decodeStringElement(descriptor, 8)
                9 -> address = s.decodeStringElement(descriptor, 9)
                10 -> fatherName = s.decodeNullableSerializableElement(descriptor, 10, String.serializer(), fatherName)
                11 -> fatherJob = s.decodeNullableSerializableElement(descriptor, 11, String.serializer(), fatherJob)
                12 -> motherName = s.decodeNullableSerializableElement(descriptor, 12, String.serializer(), motherName)
                13 -> motherJob = s.decodeNullableSerializableElement(descriptor, 13, String.serializer(), motherJob)
                14 -> note = s.decodeNullableSerializableElement(descriptor, 14, String.serializer(), note)
                15 -> hasAnyDisease = s.decodeNullableSerializableElement(descriptor, 15, String.serializer(), hasAnyDisease)
                16 -> hasAllergies = s.decodeNullableSerializableElement(descriptor, 16, String.serializer(), hasAllergies)
                17 -> promoCode = s.decodeNullableSerializableElement(descriptor, 17, String.serializer(), promoCode)
                18 -> status = s.decodeStringElement(descriptor, 18)
                19 -> createdAt = s.decodeStringElement(descriptor, 19)
                // Nested objects go through decodeSerializableElement with their own serializer,
                // which takes no null for these elements.
                20 -> school = s.decodeSerializableElement(descriptor, 20, CommunityModelSerializer, school)
                21 -> isOutsideNursery = s.decodeNullableSerializableElement(descriptor, 21, Int.serializer(), isOutsideNursery)
                22 -> city = s.decodeSerializableElement(descriptor, 22, CitySerializer, city)
                // Elements 22 and 23 both decode with CitySerializer into City values.
                23 -> state = s.decodeSerializableElement(descriptor, 23, CitySerializer, state)
                24 -> grade = s.decodeSerializableElement(descriptor, 24, GradeSerializer, grade)
                else -> throw UnknownFieldException(i)
            }
            // With 25 elements the highest bit is 1 shl 24, so one Int holds the mask. For
            // example, reading only id and status sets bits 0 and 18, giving seen = 262145.
            seen = seen or (1 shl i)
        }
        s.endStructure(descriptor)
        // The mask comes first, then the values in element order. The trailing null fills the
        // constructor's last parameter.
        return ApplicationModel(
            seen,
            id,
            schoolId,
            childName,
            gender,
            birthDate,
            stateId,
            cityId,
            gradeId,
            contactNumber,
            address,
            fatherName,
            fatherJob,
            motherName,
            motherJob,
            note,
            hasAnyDisease,
            hasAllergies,
            promoCode,
            status,
            createdAt,
            school,
            isOutsideNursery,
            city,
            state,
            grade,
            null,
        )
    }
}
