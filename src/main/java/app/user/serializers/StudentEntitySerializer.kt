/*
 * Converts StudentEntity to and from any kotlinx.serialization format through fifteen named
 * elements, all of them optional. The descriptor sets each element's name and index, and
 * childSerializers lists one serializer for each index in that same order. deserialize reads
 * elements in whatever order the decoder reports them, notes each index it sees in a bit mask, and
 * then builds the entity. serialize only opens and closes the structure and leaves writing the
 * fields to StudentEntity.write$Self.
 */
package app.user.serializers

import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.usermanagement.data.model.Grade
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import kotlinx.serialization.InternalSerializationApi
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

@OptIn(InternalSerializationApi::class)
internal object StudentEntitySerializer : GeneratedSerializer<StudentEntity> {
    /**
     * The order of addElement calls sets indices 0 to 14, and childSerializers, the branches in
     * deserialize and the bits of seen all depend on them, so adding or moving an element means
     * changing all of them together; the count 15 matches the number of elements added.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.modules.usermanagement.presentation.entity.StudentEntity", this, 15).apply {
            // Because each element is optional, the input may leave any of them out; a missing
            // element stays null in deserialize and its bit in seen stays clear.
            addElement("id", isOptional = true)
            addElement("username", isOptional = true)
            addElement("firstName", isOptional = true)
            addElement("lastName", isOptional = true)
            addElement("studentId", isOptional = true)
            addElement("profileImage", isOptional = true)
            addElement("classId", isOptional = true)
            addElement("gradeId", isOptional = true)
            addElement("phoneNumber", isOptional = true)
            addElement("birthDate", isOptional = true)
            addElement("email", isOptional = true)
            addElement("grade", isOptional = true)
            addElement("gender", isOptional = true)
            addElement("studentClass", isOptional = true)
            addElement("parents", isOptional = true)
        }

    /**
     * Indices 0, 1, 2 and 4 use non-null String serializers and every other index is nullable;
     * this matches deserialize, which reads those four with decodeStringElement and the rest with
     * decodeNullableSerializableElement.
     */
    @OptIn(InternalSerializationApi::class)
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Grade.serializer().nullable,
            StudentEntity.genderSerializer().nullable,
            StudentEntity.studentClassListSerializer().nullable,
            StudentEntity.userMiniListSerializer().nullable,
        )

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): StudentEntity {
        // Reads the descriptor property once into a local that every decoder call below uses.
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var id: String? = null
        var username: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var studentId: String? = null
        var profileImage: String? = null
        var classId: String? = null
        var gradeId: String? = null
        var phoneNumber: String? = null
        var birthDate: String? = null
        var email: String? = null
        var grade: Grade? = null
        var gender: Gender? = null
        var studentClass: List<*>? = null
        var parents: List<*>? = null
        // Bit mask of the elements found in the input
        var seen = 0

        var loop = true
        while (loop) {
            // Indices arrive in input order, not descriptor order, so any branch may run at any
            // point, more than once, or never; an index outside 0 to 14 throws
            // UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                // This is the only exit from the loop; the decoder signals it when the structure
                // has no more elements.
                CompositeDecoder.DECODE_DONE -> loop = false

                0 -> {
                    // If a key repeats, the later value replaces the earlier one and the bit is
                    // simply set again.
                    id = input.decodeStringElement(descriptor, 0)
                    // Bit i marks element i. For example, input holding only id and email gives
                    // seen = (1 shl 0) or (1 shl 10) = 1025.
                    seen = seen or (1 shl 0)
                }

                1 -> {
                    username = input.decodeStringElement(descriptor, 1)
                    seen = seen or (1 shl 1)
                }

                2 -> {
                    firstName = input.decodeStringElement(descriptor, 2)
                    seen = seen or (1 shl 2)
                }

                3 -> {
                    // The value read so far for this element is passed to the decoder as the
                    // previous value; on the first read it is null.
                    lastName =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            String.serializer(),
                            lastName,
                        )
                    seen = seen or (1 shl 3)
                }

                4 -> {
                    studentId = input.decodeStringElement(descriptor, 4)
                    seen = seen or (1 shl 4)
                }

                5 -> {
                    profileImage =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            String.serializer(),
                            profileImage,
                        )
                    seen = seen or (1 shl 5)
                }

                6 -> {
                    classId =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            6,
                            String.serializer(),
                            classId,
                        )
                    seen = seen or (1 shl 6)
                }

                7 -> {
                    gradeId =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            7,
                            String.serializer(),
                            gradeId,
                        )
                    seen = seen or (1 shl 7)
                }

                8 -> {
                    phoneNumber =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            8,
                            String.serializer(),
                            phoneNumber,
                        )
                    seen = seen or (1 shl 8)
                }

                9 -> {
                    birthDate =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            9,
                            String.serializer(),
                            birthDate,
                        )
                    seen = seen or (1 shl 9)
                }

                10 -> {
                    email =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            10,
                            String.serializer(),
                            email,
                        )
                    seen = seen or (1 shl 10)
                }

                11 -> {
                    grade =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            11,
                            Grade.serializer(),
                            grade,
                        )
                    seen = seen or (1 shl 11)
                }

                // Gender and the two list elements below are read with serializers that
                // StudentEntity itself supplies, the same ones listed in childSerializers.
                12 -> {
                    gender =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            12,
                            StudentEntity.genderSerializer(),
                            gender,
                        )
                    seen = seen or (1 shl 12)
                }

                13 -> {
                    // The two lists are typed List<*> because the serializer that StudentEntity
                    // returns fixes their element type.
                    studentClass =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            13,
                            StudentEntity.studentClassListSerializer(),
                            studentClass,
                        )
                    seen = seen or (1 shl 13)
                }

                14 -> {
                    parents =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            14,
                            StudentEntity.userMiniListSerializer(),
                            parents,
                        )
                    seen = seen or (1 shl 14)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Reached only after DECODE_DONE; if a branch throws, this line does not run and the
        // structure is left open.
        input.endStructure(descriptor)

        // The presence mask is the first argument, ahead of the fifteen field values in descriptor
        // order, and a null is passed last.
        return StudentEntity(
            seen,
            id,
            username,
            firstName,
            lastName,
            studentId,
            profileImage,
            classId,
            gradeId,
            phoneNumber,
            birthDate,
            email,
            grade,
            gender,
            studentClass,
            parents,
            null,
        )
    }

    @OptIn(InternalSerializationApi::class)
    override fun serialize(
        encoder: Encoder,
        value: StudentEntity,
    ) {
        // As in deserialize, the descriptor is read once and shared by the calls below.
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // The fields must be written between beginStructure and endStructure; here write$Self does
        // the writing, and this object only opens and closes the structure around it.
        StudentEntity.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
