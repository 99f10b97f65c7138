/*
 * Converts Pivot, whose only element is an optional nullable note string, to and from
 * kotlinx.serialization formats. Decoding loops over element indices, keeps the note and sets bit
 * 1 when the key appears, then builds Pivot from the mask and value. Encoding hands field writing
 * to Pivot's write$Self$shared_release inside one structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package report.details.serialization

import com.soldenor.modules.reports.details.data.model.Pivot
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PivotSerializer : GeneratedSerializer<Pivot> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.details.data.model.Pivot",
            this,
            1).apply {
            addElement("note", true)
        }

    /**
     * Nullable here matches the null-aware decode in deserialize, so a note may be present with a
     * null value.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable)

    override fun deserialize(decoder: Decoder): Pivot {
        var descriptor2 = descriptor
       var composite= decoder.beginStructure(descriptor2)
        var bitMask=0
        var value:String?=null
        var flag=true
        while(flag){
            var index = composite.decodeElementIndex(descriptor2)
            when(index){
                -1 ->flag=false
                0->{
                    // An explicit null note still sets bit 1, so the mask tells an absent note (0)
                    // from a null one (1).
                    value=composite.decodeNullableSerializableElement(descriptor2,0,String.serializer(),value)
                    bitMask=bitMask or 1
                }
                else->throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor2)
        return Pivot(bitMask,value,null)
    }

    override fun serialize(encoder: Encoder,value: Pivot) {
        var pivot = value
        var descriptor2 = descriptor
        var composite =encoder.beginStructure(descriptor2)
        Pivot.`write$Self$shared_release`(pivot,composite,descriptor2)
        composite.endStructure(descriptor2)
    }

    /**
     * Pivot has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
