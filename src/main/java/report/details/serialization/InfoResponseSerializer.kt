/*
 * Converts InfoResponse to and from any kotlinx.serialization format through a hand-written
 * GeneratedSerializer with a single optional element, status. Decoding reads elements in whatever
 * order the format yields them, records which ones it saw in a bit mask and passes that mask to
 * the InfoResponse constructor. Encoding opens a structure, lets InfoResponse write its own
 * fields, then closes it. The file-level Suppress lets the code reach members whose visibility
 * would otherwise block these calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package report.details.serialization

import com.soldenor.modules.reports.details.data.model.InfoResponse
import com.soldenor.modules.reports.details.data.model.StatusResponse
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object InfoResponseSerializer : GeneratedSerializer<InfoResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.details.data.model.InfoResponse",
            this,
            1).apply {
            addElement("status", true)
        }

    /**
     * The status serializer is wrapped in nullable so a null status can be written and read. Its
     * position 0 matches element 0 of the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StatusResponseSerializer.nullable)

    override fun deserialize(decoder: Decoder): InfoResponse {
        var bitMask=0
        var descriptor2=descriptor
        var response=decoder.beginStructure(descriptor2)
        var value:StatusResponse? = null
        var flag = true
        while(flag){
            var index = response.decodeElementIndex(descriptor2)
            when(index){
                -1 -> flag=false
                0 -> {
                    // The earlier value is passed back as previousValue, so a repeated status key
                    // is decoded with it, and the bit stays set either way.
                    value=(response.decodeNullableSerializableElement(descriptor2,0,StatusResponseSerializer,value))
                    bitMask=bitMask or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        response.endStructure(descriptor2)
        // A mask of 1 means the status key was present, even with a null value. A mask of 0 means
        // the key was absent.
        return  InfoResponse(bitMask, value, null)
    }
    override fun serialize(encoder: Encoder, value: InfoResponse) {
        var infoResponse = value
        var descriptor2 = descriptor
        var composite = encoder.beginStructure(descriptor2)
        InfoResponse.`write$Self$shared_release`(infoResponse,composite,descriptor2)
        composite.endStructure(descriptor2)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
