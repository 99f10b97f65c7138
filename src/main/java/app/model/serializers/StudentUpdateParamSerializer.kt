/*
 * Converts StudentUpdateParam to and from kotlinx.serialization encoders and decoders using a
 * fixed seven-element descriptor. deserialize reads element indices from the decoder and stores
 * each value in its own local slot. It records which indices were seen in a bitmask and passes
 * that bitmask to the StudentUpdateParam constructor. serialize hands the writing to the class's
 * own write method between beginStructure and endStructure. The order of serializers in
 * childSerializers must match the descriptor's element indices.
 */
package app.model.serializers

import com.soldenor.modules.profile.presentation.param.StudentUpdateParam
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object StudentUpdateParamSerializer : GeneratedSerializer<StudentUpdateParam> {
    /**
     * The order of the elements fixes the indices that childSerializers and deserialize use. Only
     * "id" is marked as required; the other six are optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.profile.presentation.param.StudentUpdateParam", this, 7).apply {
        addElement("id", false)
        addElement("first_name", true)
        addElement("last_name", true)
        addElement("imageUrl", true)
        addElement("imageFile", true)
        addElement("image", true)
        addElement("_method", true)
    }

    override fun childSerializers () : Array<kotlinx.serialization.KSerializer<*>> {
        val args = StudentUpdateParam.`$childSerializers`
        // Slots 0–4 are nullable strings, slot 5 takes its serializer from the class's child
        // serializer array, and slot 6, "_method", is a non-null string.
        return arrayOf<KSerializer<*>>(String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            (args[5]!!.value as KSerializer<Any>).nullable,
            String.serializer())
    }
    override fun deserialize (decoder:kotlinx.serialization.encoding.Decoder) : StudentUpdateParam {
        val desc = descriptor
        val beginStructureResult = decoder.beginStructure(desc)
        val args = StudentUpdateParam.`$childSerializers`
        // Despite its name, this is a bitmask, not a count: decoding index i sets bit 1 shl i. For
        // example, decoding only "id" and "_method" gives 1 or 64 = 65.
        var decodedElementCount = 0
        var value = null as String?
        var value1 = null as String?
        var value2 = null as String?
        var value3 = null as String?
        var value4 = null as String?
        var value5 = null as Any?
        var value6 = null as String?
        var keepLooking = true as Boolean
        while(keepLooking){
            // The value -1 means the decoder has no more elements, which ends the loop.
            val decodeElementIndex = beginStructureResult.decodeElementIndex(desc)
            when(decodeElementIndex) {
                -1 -> {
                    keepLooking = false
                }
                0 -> {
                    // The earlier value is passed in, so if a key repeats, it is decoded with the
                    // previous result as its old value.
                    value = beginStructureResult.decodeNullableSerializableElement(desc, 0, String.serializer(), value)
                    decodedElementCount = 1 or decodedElementCount
                }
                1 -> {
                    value1 = beginStructureResult.decodeNullableSerializableElement(desc, 1, String.serializer(), value1)
                    decodedElementCount = 2 or decodedElementCount
                }
                2 -> {
                    value2 = beginStructureResult.decodeNullableSerializableElement(desc, 2, String.serializer(), value2)
                    decodedElementCount = 4 or decodedElementCount
                }
                3 -> {
                    value3 = beginStructureResult.decodeNullableSerializableElement(desc, 3, String.serializer(), value3)
                    decodedElementCount = 8 or decodedElementCount
                }
                4 -> {
                    value4 = beginStructureResult.decodeNullableSerializableElement(desc, 4, String.serializer(), value4)
                    decodedElementCount = 16 or decodedElementCount
                }
                5 -> {
                    value5 = beginStructureResult.decodeNullableSerializableElement(desc, 5, args[5]!!.value as KSerializer<Any>, value5)
                    decodedElementCount = 32 or decodedElementCount
                }
                6 -> {
                    // "_method" is read with decodeStringElement as a non-null string, unlike the
                    // other six elements.
                    value6 = beginStructureResult.decodeStringElement(desc, 6)
                    decodedElementCount = 64 or decodedElementCount
                }
                else -> {
                    // Any index outside 0..6 stops decoding with an exception.
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        beginStructureResult.endStructure(desc)
        // The bitmask is the first argument, followed by the seven decoded values. Slots that were
        // never seen are still null here.
        return StudentUpdateParam(decodedElementCount, value, value1, value2, value3, value4, value5, value6, null  )
    }
    override fun serialize (encoder:kotlinx.serialization.encoding.Encoder,value2:StudentUpdateParam) {
        val composite = encoder.beginStructure(descriptor)
        // Writing the fields is delegated to the class itself. The structure has to be opened
        // before this call and closed after it.
        StudentUpdateParam.`write$Self$shared_release`(value2, composite, descriptor)
        composite.endStructure(descriptor)
    }
    override fun typeParametersSerializers () : Array<kotlinx.serialization.KSerializer<*>> {
        // This array is empty because StudentUpdateParam has no type parameters.
        return arrayOf()
    }
}
