/*
 * Reads and writes City as a structure with one string element, name, which is declared as
 * required. deserialize records in a one-bit mask whether name was read and passes that mask with
 * the value to City's constructor. serialize delegates the field output to City's own write method
 * between beginStructure and endStructure.
 */
package app.reports.model

import com.soldenor.modules.reports.events.list.data.model.City
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object CitySerializer : GeneratedSerializer<City> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.events.list.data.model.City", this, 1).apply {
        addElement("name", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): City {
        var flag = true
        val decoder_ = decoder.beginStructure(descriptor)
        var seen = 0
        var name = null as String?
        var index = 0
        loop@ while(flag) {
            val decodeElementIndex = decoder_.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> flag = false
                0 -> {
                    name = decoder_.decodeStringElement(descriptor, index)
                    // If the input has no name, seen stays 0 and name stays null when City is
                    // constructed.
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        decoder_.endStructure(descriptor)
        return City(seen, name, null)
    }

    override fun serialize(encoder: Encoder, value: City) {
        val serialDesc = descriptor
        val seq = encoder.beginStructure(serialDesc)
        City.`write$Self$shared_release`(value,seq, serialDesc)
        seq.endStructure(serialDesc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
