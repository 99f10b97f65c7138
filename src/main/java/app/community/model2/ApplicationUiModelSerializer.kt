/*
 * Converts ApplicationUiModel to and from the 26-element structure that kotlinx.serialization
 * formats walk. The descriptor fixes each element's name and index. serialize hands the writing to
 * the model's own write$Self$shared_release. deserialize reads elements by index into locals,
 * records each one read as a bit in a mask, and passes the mask and values to the model's
 * mask-taking constructor. childSerializers lists the element serializers in the same index order,
 * so the descriptor, the when branches, that array and the constructor arguments must stay
 * aligned.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.community.model2

import app.countries.serializers.CitySerializer
import app.serial.builtin2.GradeSerializer
import com.soldenor.modules.community.presentation.uimodel.ApplicationStatus
import com.soldenor.modules.community.presentation.uimodel.ApplicationUiModel
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.countries.data.model.City
import com.soldenor.modules.usermanagement.data.model.Grade
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * A singleton, so the descriptor below is built once and shared by every encode and decode.
 */
object ApplicationUiModelSerializer : GeneratedSerializer<ApplicationUiModel> {
    /**
     * The serial name is the model's fully qualified class name, and 26 is the element count;
     * adding a property means raising it and appending an addElement in constructor order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.community.presentation.uimodel.ApplicationUiModel", this, 26).apply {
        // The true flag marks the element optional, so input lacking this key still decodes: its
        // local stays null and its mask bit stays clear.
        addElement("id", true)
        addElement("nurseryID", true)
        addElement("childName", true)
        addElement("childGender", true)
        addElement("childBirthDate", true)
        addElement("cityID", true)
        addElement("districtID", true)
        addElement("gradeID", true)
        addElement("contactNumber", true)
        addElement("address", true)
        addElement("fatherName", true)
        addElement("fatherJob", true)
        addElement("motherName", true)
        addElement("motherJob", true)
        addElement("note", true)
        addElement("disease", true)
        addElement("allergy", true)
        addElement("promoCode", true)
        addElement("status", true)
        addElement("statusLabel", true)
        addElement("communityUI", true)
        addElement("updatedAt", true)
        // city and state are both decoded as City values through CitySerializer.
        addElement("city", true)
        addElement("state", true)
        addElement("grade", true)
        addElement("outsideNursery", true)
    }
    
    /**
     * beginStructure and endStructure bracket the element writes, which the model's
     * write$Self$shared_release performs against this same descriptor.
     */
    override fun serialize(encoder: Encoder, value: ApplicationUiModel) {
        val output = encoder.beginStructure(descriptor)
        ApplicationUiModel.`write$Self$shared_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
    
    /**
     * Elements may arrive in any order and any subset; absent ones leave their local null.
     */
    override fun deserialize(decoder: Decoder): ApplicationUiModel {
        val input = decoder.beginStructure(descriptor)
        var localId: String? = null
        // Assigned inside run before the loop; bit i is set when element i has been read.
        var bitMask0: Int
        var localNurseryID: String? = null
        var localChildName: String? = null
        var localChildGender: String? = null
        var localChildBirthDate: String? = null
        var localCityID: String? = null
        var localDistrictID: String? = null
        var localGradeID: String? = null
        var localContactNumber: String? = null
        var localAddress: String? = null
        var localFatherName: String? = null
        var localFatherJob: String? = null
        var localMotherName: String? = null
        var localMotherJob: String? = null
        var localNote: String? = null
        var localDisease: String? = null
        var localAllergy: String? = null
        var localPromoCode: String? = null
        var localStatus: com.soldenor.modules.community.presentation.uimodel.ApplicationStatus? = null
        var localStatusLabel: String? = null
        var localCommunityUI: CommunityUI? = null
        var localUpdatedAt: String? = null
        var localCity: City? = null
        var localState: City? = null
        var localGrade: Grade? = null
        var localOutsideNursery: Boolean? = null
        // Cleared only when the decoder reports the end of the structure.
        var shouldRead = true
        run {
            bitMask0 = 0
            while (shouldRead) {
                // The index is the element's position in the descriptor, so it selects which local
                // and which mask bit to fill.
                when (val elementIndex: Int = input.decodeElementIndex(descriptor)) {
                    -1 -> {
                        shouldRead = false
                    }
                    0 -> {
                        // Non-nullable string elements are read with decodeStringElement; the
                        // nullable ones use decodeNullableSerializableElement with
                        // StringSerializer.
                        localId = input.decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        localNurseryID = input.decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        localChildName = input.decodeStringElement(descriptor, 2)
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {
                        localChildGender = input.decodeStringElement(descriptor, 3)
                        bitMask0 = bitMask0 or 8
                    }
                    4 -> {
                        // The current local is passed as the previous value, which is still null
                        // unless the same element appeared earlier in the input.
                        localChildBirthDate = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, localChildBirthDate)
                        bitMask0 = bitMask0 or 16
                    }
                    5 -> {
                        localCityID = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, localCityID)
                        bitMask0 = bitMask0 or 32
                    }
                    6 -> {
                        localDistrictID = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, localDistrictID)
                        bitMask0 = bitMask0 or 64
                    }
                    7 -> {
                        localGradeID = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, localGradeID)
                        // Each bit is 1 shl index: index 7 gives 128. Input holding only id and
                        // cityID yields a mask of 1 or 32 = 33.
                        bitMask0 = bitMask0 or 128
                    }
                    8 -> {
                        localContactNumber = input.decodeStringElement(descriptor, 8)
                        bitMask0 = bitMask0 or 256
                    }
                    9 -> {
                        localAddress = input.decodeStringElement(descriptor, 9)
                        bitMask0 = bitMask0 or 512
                    }
                    10 -> {
                        localFatherName = input.decodeStringElement(descriptor, 10)
                        bitMask0 = bitMask0 or 1024
                    }
                    11 -> {
                        localFatherJob = input.decodeNullableSerializableElement(descriptor, 11, StringSerializer, localFatherJob)
                        bitMask0 = bitMask0 or 2048
                    }
                    12 -> {
                        localMotherName = input.decodeStringElement(descriptor, 12)
                        bitMask0 = bitMask0 or 4096
                    }
                    13 -> {
                        localMotherJob = input.decodeNullableSerializableElement(descriptor, 13, StringSerializer, localMotherJob)
                        bitMask0 = bitMask0 or 8192
                    }
                    14 -> {
                        localNote = input.decodeNullableSerializableElement(descriptor, 14, StringSerializer, localNote)
                        bitMask0 = bitMask0 or 16384
                    }
                    15 -> {
                        localDisease = input.decodeNullableSerializableElement(descriptor, 15, StringSerializer, localDisease)
                        bitMask0 = bitMask0 or 32768
                    }
                    16 -> {
                        localAllergy = input.decodeNullableSerializableElement(descriptor, 16, StringSerializer, localAllergy)
                        bitMask0 = bitMask0 or 65536
                    }
                    17 -> {
                        localPromoCode = input.decodeNullableSerializableElement(descriptor, 17, StringSerializer, localPromoCode)
                        bitMask0 = bitMask0 or 131072
                    }
                    18 -> {
                        // status takes its serializer from the model's lazy $childSerializers
                        // entry 18, cast to a nullable ApplicationStatus serializer, and is
                        // decoded without the nullable wrapper.
                        localStatus = input.decodeSerializableElement(descriptor, 18, ApplicationUiModel.`$childSerializers`[18].value as KSerializer<ApplicationStatus?>, localStatus)
                        bitMask0 = bitMask0 or 262144
                    }
                    19 -> {
                        localStatusLabel = input.decodeStringElement(descriptor, 19)
                        bitMask0 = bitMask0 or 524288
                    }
                    20 -> {
                        // communityUI is a nested structure decoded by CommunityUISerializer.
                        localCommunityUI = input.decodeNullableSerializableElement(descriptor, 20, CommunityUISerializer, localCommunityUI)
                        bitMask0 = bitMask0 or 1048576
                    }
                    21 -> {
                        localUpdatedAt = input.decodeStringElement(descriptor, 21)
                        bitMask0 = bitMask0 or 2097152
                    }
                    22 -> {
                        localCity = input.decodeNullableSerializableElement(descriptor, 22, CitySerializer, localCity)
                        bitMask0 = bitMask0 or 4194304
                    }
                    23 -> {
                        localState = input.decodeNullableSerializableElement(descriptor, 23, CitySerializer, localState)
                        bitMask0 = bitMask0 or 8388608
                    }
                    24 -> {
                        localGrade = input.decodeNullableSerializableElement(descriptor, 24, GradeSerializer, localGrade)
                        bitMask0 = bitMask0 or 16777216
                    }
                    25 -> {
                        localOutsideNursery = input.decodeNullableSerializableElement(descriptor, 25, BooleanSerializer, localOutsideNursery)
                        // Index 25 uses bit 33554432 (1 shl 25), the highest of the 26 bits, so
                        // one Int mask suffices; an Int holds at most 32.
                        bitMask0 = bitMask0 or 33554432
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            // Called only after the loop has seen the end signal, closing the structure opened at
            // the start.
            input.endStructure(descriptor)
        }
        // Serialization constructor: the mask tells which fields were read.
        return ApplicationUiModel(
            bitMask0,
            localId,
            localNurseryID,
            localChildName,
            localChildGender,
            localChildBirthDate,
            localCityID,
            localDistrictID,
            localGradeID,
            localContactNumber,
            localAddress,
            localFatherName,
            localFatherJob,
            localMotherName,
            localMotherJob,
            localNote,
            localDisease,
            localAllergy,
            localPromoCode,
            localStatus,
            localStatusLabel,
            localCommunityUI,
            localUpdatedAt,
            localCity,
            localState,
            localGrade,
            localOutsideNursery,
            null
        )
    }
    
    /**
     * ApplicationUiModel has no type parameters, so there are no parameter serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    
    /**
     * One entry per element in descriptor order; .nullable marks elements that may hold null, and
     * entry 18 reuses the same lazy serializer as the status branch in deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer,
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
        ApplicationUiModel.`$childSerializers`[18].value,
        StringSerializer,
        CommunityUISerializer.nullable,
        StringSerializer,
        CitySerializer.nullable,
        CitySerializer.nullable,
        GradeSerializer.nullable,
        BooleanSerializer.nullable)
}
