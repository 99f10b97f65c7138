/*
 * Converts NapTimeStatusResponse, a from/to pair of strings, to and from kotlinx.serialization
 * formats. Decoding reads each string as it arrives, records in a bit mask which of the two
 * appeared and passes the mask and values to the constructor. Encoding wraps the type's own
 * write$Self$shared_release in a begin/end structure pair.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package report.details.serialization

import com.soldenor.modules.reports.details.data.model.NapTimeStatusResponse
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object NapTimeStatusResponseSerializer  : GeneratedSerializer<NapTimeStatusResponse> {
    /**
     * There are two elements: from at index 0 is optional and to at index 1 is not, so the
     * descriptor reports to as required on input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.details.data.model.NapTimeStatusResponse",this,2).apply {
            addElement("from",true)
            addElement("to",false)
        }

    /**
     * Neither element is wrapped in nullable, matching the non-null decodeStringElement reads in
     * deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>>  = arrayOf(
        String.serializer(),
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): NapTimeStatusResponse {
           var descriptor2 = descriptor
        var bitMask=0
        var composite=decoder.beginStructure(descriptor2)
        // Both start null, so an element missing from the input stays null and its bit stays
        // clear.
        var local1:String? = null
        var local2:String? = null
        var flag = true
        while (flag){
            var index = composite.decodeElementIndex(descriptor2)
            when(index){
                -1-> flag=false
                0->{
                    local1 = composite.decodeStringElement(descriptor2,0)
                    bitMask=bitMask or 1
                }
                1->{
                    local2 = composite.decodeStringElement(descriptor2,1)
                    bitMask=bitMask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor2)
        // Mask bit 1 marks from and bit 2 marks to. Input with only to gives mask 2, local1 null
        // and local2 set; with both keys the mask is 3.
        return NapTimeStatusResponse(bitMask,local1,local2,null)
    }

    override fun serialize(encoder: Encoder, value: NapTimeStatusResponse) {
        var napTimeStatusResponse = value
        var descriptor2 = descriptor
        var composite=encoder.beginStructure(descriptor2)
        NapTimeStatusResponse.`write$Self$shared_release`(napTimeStatusResponse,composite,descriptor2)
        composite.endStructure(descriptor2)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
