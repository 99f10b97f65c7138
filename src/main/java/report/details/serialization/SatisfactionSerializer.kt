/*
 * Converts Satisfaction to and from a structure of three optional string elements, id, rate and
 * user_id, at indices 0 to 2. deserialize decodes them in any order, sets one bit per element in
 * seenMask and passes the mask with the values to the constructor. serialize delegates the writing
 * to the model's write$Self$shared_release.
 */
package report.details.serialization

import Qb.KSerializer
import Sb.SerialDescriptor
import Tb.Decoder
import Tb.Encoder
import Ub.EMPTY_SERIALIZER_ARRAY
import Ub.GeneratedSerializer
import Ub.PluginGeneratedSerialDescriptor
import Ub.StringSerializer
import com.soldenor.modules.reports.details.data.model.Satisfaction
import kotlinx.serialization.UnknownFieldException

object SatisfactionSerializer : GeneratedSerializer<Satisfaction> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.details.data.model.Satisfaction", this, 3).apply {
        addElement("id", true)
        addElement("rate", true)
        addElement("user_id", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // All three elements are non-null strings, matching the decodeStringElement calls below.
        return arrayOf(StringSerializer, StringSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): Satisfaction {
        val descriptor = descriptor
        val dekoder = decoder.beginStructure(descriptor)
        var id: String? = null
        var rate: String? = null
        var user_id: String? = null
        var flag: Boolean
        // Bit mask of the elements present in the input
        var seenMask = 0

        flag = true

        do {
            // A return of -1 ends the loop; any index above 2 throws UnknownFieldException.
            when (val index: Int = dekoder.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    id = dekoder.decodeStringElement(descriptor, 0)
                    // Input with id and user_id but no rate leaves rate null and seenMask at 1 or
                    // 4 = 5.
                    seenMask = seenMask or 1
                }
                1 -> {
                    rate = dekoder.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    user_id = dekoder.decodeStringElement(descriptor, 2)
                    seenMask = seenMask or 4
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        } while (flag)
        dekoder.endStructure(descriptor)
        // Elements that never appeared stay null here; the trailing argument is always null.
        return Satisfaction(seenMask, id, rate, user_id, null)
    }

    override fun serialize(encoder: Encoder, value: Satisfaction) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        Satisfaction.`write$Self$shared_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
