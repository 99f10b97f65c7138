/*
 * Converts GetDemoParam to and from kotlinx.serialization's structured format under seven string
 * element names. deserialize reads elements in whatever order the decoder reports them and records
 * each one it sees in a bitmask, which is passed with the values to GetDemoParam's constructor.
 * serialize opens a structure and lets GetDemoParam's own write method emit the fields. The
 * element order in the descriptor fixes the indices, the bit positions and the order of
 * childSerializers.
 */
package app.getdemo.param

import com.soldenor.modules.get_demo.presentation.param.GetDemoParam
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object GetDemoParamSerializer : GeneratedSerializer<GetDemoParam> {
    /**
     * The true argument marks every element as optional, so the descriptor reports none of them as
     * required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.get_demo.presentation.param.GetDemoParam", this, 7).apply {
        addElement("name", true)
        addElement("city_id", true)
        addElement("nursery_name", true)
        addElement("phone", true)
        addElement("role", true)
        addElement("number_of_branches", true)
        addElement("current_system_name", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): GetDemoParam {
        var name_ = null as String?
        var cityId = null as String?
        var nurseryName = null as String?
        var phone = null as String?
        var role = null as String?
        var numberOfBranches = null as String?
        var currentSystemName = null as String?
        var flag = true
        val decoder_ = decoder.beginStructure(descriptor)
        // Bitmask of the elements that were read
        var index = 0
        // Loops until decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE). Any index
        // outside 0 to 6 raises UnknownFieldException.
        loop@ while(flag) {
            when (val decodeElementIndex = decoder_.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    name_ = decoder_.decodeStringElement(descriptor, 0)
                    // Bit n marks element n as read. For example, input holding only name and
                    // phone leaves the mask at 1 or 8 = 9.
                    index = index or 1
                }
                1 -> {
                    cityId = decoder_.decodeStringElement(descriptor, 1)
                    index = index or 2
                }
                2 -> {
                    nurseryName = decoder_.decodeStringElement(descriptor, 2)
                    index = index or 4
                }
                3 -> {
                    phone = decoder_.decodeStringElement(descriptor, 3)
                    index = index or 8
                }
                4 -> {
                    role = decoder_.decodeStringElement(descriptor, 4)
                    index = index or 16
                }
                5 -> {
                    numberOfBranches = decoder_.decodeStringElement(descriptor, 5)
                    index = index or 32
                }
                6 -> {
                    currentSystemName = decoder_.decodeStringElement(descriptor, 6)
                    index = index or 64
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        decoder_.endStructure(descriptor)
        // Elements missing from the input stay null here. The mask is passed with them so the
        // constructor receives which ones were read, and the last argument is null.
        return GetDemoParam(index, name_, cityId, nurseryName, phone, role, numberOfBranches, currentSystemName, null)
    }

    override fun serialize(encoder: Encoder, value: GetDemoParam) {
        val serialDesc = descriptor
        // The structure must be begun before write$Self$shared_release emits the fields and ended
        // afterwards, with the same descriptor both times.
        val seq = encoder.beginStructure(serialDesc)
        GetDemoParam.`write$Self$shared_release`(value,seq, serialDesc)
        seq.endStructure(serialDesc)
    }

    /**
     * Returns no type-parameter serializers, because this serializer takes none.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
