/*
 * Converts WorkingHoursModel to and from a structure with two required elements: day as a string
 * and working_hours as a list. The list serializer is not built here. It is taken from the model's
 * `$childSerializers` array at index 1, both when listing child serializers and when decoding.
 * serialize wraps WorkingHoursModel.`write$Self` in one structure, and deserialize gathers
 * elements in any order, sets one mask bit per index, and builds the model.
 */
package app.community.model

import com.soldenor.modules.community.data.model.WorkingHoursModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object WorkingHoursModelSerializer : GeneratedSerializer<WorkingHoursModel> {
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.community.data.model.WorkingHoursModel", this, 2).apply {
        addElement("day", false)
        addElement("working_hours", false)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = WorkingHoursModel.`$childSerializers`
        // Position 1 is not wrapped with nullable, so working_hours is read as a list, never as
        // null.
        return arrayOf(String.serializer(), lazySerializers[1].value as KSerializer<*>)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray<KSerializer<*>>()

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, `value`: WorkingHoursModel) {
        val compositeOutput = encoder.beginStructure(descriptor)
        WorkingHoursModel.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): WorkingHoursModel {
        lateinit var input : CompositeDecoder
        var decoding : Boolean
        // one bit per element that was present in the input
        var bitMask = 0
        var day: String? = null
        // Typed List<*> because the cast at decode time fixes no element type.
        var workingHours: List<*>? = null
        input = decoder.beginStructure(descriptor)
        // Resolved once after beginStructure and reused for every index-1 read in this call.
        val lazySerializers = WorkingHoursModel.`$childSerializers`
        decoding = true
        while (decoding) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
            CompositeDecoder.DECODE_DONE -> decoding = false
            0 -> {
                day = input.decodeStringElement(descriptor, 0)
                bitMask = bitMask or 0b1
            }
            1 -> {
                // Uses decodeSerializableElement rather than the nullable variant, matching the
                // non-nullable child serializer. On a repeated key the earlier list is passed as
                // the previous value.
                workingHours = input.decodeSerializableElement(descriptor, 1, lazySerializers[1].value as KSerializer<List<*>>, workingHours)
                bitMask = bitMask or 0b10
            }
            else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Both present give 0b11 = 3. If working_hours is absent, workingHours stays null with bit
        // 1 clear.
        return WorkingHoursModel(bitMask, day, workingHours, null)
    }
}
