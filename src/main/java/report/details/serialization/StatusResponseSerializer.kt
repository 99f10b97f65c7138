/*
 * Converts StatusResponse, whose single optional element called name holds a nullable Boolean, to
 * and from a structured encoding. deserialize loops over element indices and passes a presence
 * flag with the value to the constructor; serialize delegates writing to the model's
 * write$Self$shared_release.
 */
package report.details.serialization

import Qb.KSerializer
import Sb.SerialDescriptor
import Tb.Decoder
import Tb.Encoder
import Ub.BooleanSerializer
import Ub.EMPTY_SERIALIZER_ARRAY
import Ub.GeneratedSerializer
import Ub.PluginGeneratedSerialDescriptor
import com.soldenor.modules.reports.details.data.model.StatusResponse
import kotlinx.serialization.UnknownFieldException
import app.ui.util2.nullable

object StatusResponseSerializer : GeneratedSerializer<StatusResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.details.data.model.StatusResponse", this, 1).apply {
        addElement("name", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(BooleanSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): StatusResponse {
        val descriptor = descriptor
        val dekoder = decoder.beginStructure(descriptor)
        var flag = true
        // Bit mask of the elements present in the input
        var seenMask = 0
        var name: Boolean? = null
        // Because flag starts true, this while loop, checked before each read, behaves like the
        // do-while loops in the other serializers.
        while (flag) {
            when (val index: Int = dekoder.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    name = dekoder.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer, name)
                    // With only one element, setting the mask to 1 equals or-ing in bit 0. Input
                    // without the element leaves the mask at 0 and name null.
                    seenMask = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dekoder.endStructure(descriptor)
        return StatusResponse(seenMask, name, null)
    }

    override fun serialize(encoder: Encoder, value: StatusResponse) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        StatusResponse.`write$Self$shared_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
