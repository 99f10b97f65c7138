/*
 * Reads and writes EventDetailsStatus as a structure with one optional, nullable string element,
 * status. deserialize records whether status appeared in a one-bit mask that is handed to the
 * constructor. serialize lets EventDetailsStatus write its own fields inside the structure.
 */
package app.reports.model

import com.soldenor.modules.reports.events.list.data.model.EventDetailsStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object EventDetailsStatusSerializer : GeneratedSerializer<EventDetailsStatus> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.events.list.data.model.EventDetailsStatus", this, 1).apply {
        addElement("status", true)
    }

    /**
     * The nullable wrapper lets status be encoded and decoded as an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable)

    override fun deserialize(decoder: Decoder): EventDetailsStatus {
        var flag = true
        val decoder_ = decoder.beginStructure(descriptor)
        var seen = 0
        var index = 0
        var status = null as String?
        loop@ while(flag) {
            val decodeElementIndex = decoder_.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> flag = false
                0 -> {
                    // The nullable decode returns null for an explicit null value, and the current
                    // status is passed as the previous value. The bit is set either way, so a
                    // status that is present but null still counts as read.
                    status = decoder_.decodeNullableSerializableElement(descriptor, index, String.serializer(), status)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        decoder_.endStructure(descriptor)
        return EventDetailsStatus(seen, status, null)
    }

    override fun serialize(encoder: Encoder, value: EventDetailsStatus) {
        val serialDesc = descriptor
        val seq = encoder.beginStructure(serialDesc)
        EventDetailsStatus.`write$Self$shared_release`(value,seq, serialDesc)
        seq.endStructure(serialDesc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
