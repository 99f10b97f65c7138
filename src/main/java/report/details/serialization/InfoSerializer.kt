/*
 * Converts Info, a record of eleven optional list-valued elements such as ate, mood and nap_times,
 * to and from kotlinx.serialization formats. The element serializers come from
 * Info.`$childSerializers`, whose entries are read through .value, and their positions must match
 * the descriptor's element indices. Decoding fills one nullable local per element, sets one bit
 * per element seen and hands the mask plus all eleven values to the Info constructor. Encoding
 * delegates field writing to Info's own write$Self$shared_release between opening and closing the
 * structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package report.details.serialization

import com.soldenor.modules.reports.details.data.model.Info
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object InfoSerializer : GeneratedSerializer<Info> {
    /**
     * elementsCount must equal the number of addElement calls below. The order of those calls
     * fixes each name's index, so ate is 0 and nap_times is 10, and every index used in
     * deserialize and childSerializers follows that order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.soldenor.modules.reports.details.data.model.Info",
        generatedSerializer = this,
        elementsCount = 11
    ).apply {
        // isOptional = true lets every key be absent from the input. An absent element keeps its
        // local at null and its bit clear.
        addElement("ate", isOptional = true)
        addElement("drink", isOptional = true)
        addElement("mood", isOptional = true)
        addElement("attitude", isOptional = true)
        addElement("activity", isOptional = true)
        addElement("daily_learning", isOptional = true)
        addElement("skills", isOptional = true)
        addElement("toilet", isOptional = true)
        addElement("sleeping", isOptional = true)
        addElement("medicine", isOptional = true)
        addElement("nap_times", isOptional = true)
    }

    /**
     * The cast to KSerializer<Any> is needed because nullable applies only to serializers of
     * non-null types. The wrapped entries let each element carry null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val v = Info.`$childSerializers`
        return arrayOf(
            (v[0].value as KSerializer<Any>).nullable,
            (v[1].value as KSerializer<Any>).nullable,
            (v[2].value as KSerializer<Any>).nullable,
            (v[3].value as KSerializer<Any>).nullable,
            (v[4].value as KSerializer<Any>).nullable,
            (v[5].value as KSerializer<Any>).nullable,
            (v[6].value as KSerializer<Any>).nullable,
            (v[7].value as KSerializer<Any>).nullable,
            (v[8].value as KSerializer<Any>).nullable,
            (v[9].value as KSerializer<Any>).nullable,
            (v[10].value as KSerializer<Any>).nullable
        )
    }

    override fun deserialize(decoder: Decoder): Info {
        val serialDesc = descriptor
        // From here on, decoder names the composite decoder, shadowing the parameter, so all
        // element reads go through the opened structure.
        val decoder = decoder.beginStructure(serialDesc)
        val serializers = Info.`$childSerializers`
        var bitMask = 0
        // local2 through local12 hold elements 0 through 10, so localN holds element N minus 2.
        // Each starts null so that keys the input leaves out stay null.
        var local2: List<*>? = null
        var local3: List<*>? = null
        var local4: List<*>? = null
        var local5: List<*>? = null
        var local6: List<*>? = null
        var local7: List<*>? = null
        var local8: List<*>? = null
        var local9: List<*>? = null
        var local10: List<*>? = null
        var local11: List<*>? = null
        var local12: List<*>? = null

        var continueLoop = true
        while (continueLoop) {
            // decodeElementIndex returns -1 when the structure has no more elements. Any index
            // other than -1 to 10, such as the value a format may return for an unknown key,
            // throws UnknownFieldException.
            when (val index = decoder.decodeElementIndex(serialDesc)) {
                -1 -> continueLoop = false
                0 -> {
                    // The result is cast to List<*>?, so a child serializer yielding anything
                    // other than a list or null would throw ClassCastException here. The previous
                    // value is passed back so that a repeated key is decoded with it.
                    local2 = decoder.decodeNullableSerializableElement(
                        serialDesc,
                        0,
                        serializers[0].value as KSerializer<*>,
                        local2
                    ) as List<*>?
                    bitMask = bitMask or 1
                }
                1 -> {
                    local3 = decoder.decodeNullableSerializableElement(
                        serialDesc,
                        1,
                        serializers[1].value as KSerializer<*>,
                        local3
                    ) as List<*>?
                    bitMask = bitMask or 2
                }
                2 -> {
                    local4 = decoder.decodeNullableSerializableElement(
                        serialDesc,
                        2,
                        serializers[2].value as KSerializer<*>,
                        local4
                    ) as List<*>?
                    bitMask = bitMask or 4
                }
                3 -> {
                    local5 = decoder.decodeNullableSerializableElement(
                        serialDesc,
                        3,
                        serializers[3].value as KSerializer<*>,
                        local5
                    ) as List<*>?
                    bitMask = bitMask or 8
                }
                4 -> {
                    local6 = decoder.decodeNullableSerializableElement(
                        serialDesc,
                        4,
                        serializers[4].value as KSerializer<*>,
                        local6
                    ) as List<*>?
                    bitMask = bitMask or 16
                }
                5 -> {
                    local7 = decoder.decodeNullableSerializableElement(
                        serialDesc,
                        5,
                        serializers[5].value as KSerializer<*>,
                        local7
                    ) as List<*>?
                    bitMask = bitMask or 32
                }
                6 -> {
                    local8 = decoder.decodeNullableSerializableElement(
                        serialDesc,
                        6,
                        serializers[6].value as KSerializer<*>,
                        local8
                    ) as List<*>?
                    bitMask = bitMask or 64
                }
                7 -> {
                    local9 = decoder.decodeNullableSerializableElement(
                        serialDesc,
                        7,
                        serializers[7].value as KSerializer<*>,
                        local9
                    ) as List<*>?
                    bitMask = bitMask or 0x80
                }
                8 -> {
                    local10 = decoder.decodeNullableSerializableElement(
                        serialDesc,
                        8,
                        serializers[8].value as KSerializer<*>,
                        local10
                    ) as List<*>?
                    bitMask = bitMask or 0x100
                }
                9 -> {
                    local11 = decoder.decodeNullableSerializableElement(
                        serialDesc,
                        9,
                        serializers[9].value as KSerializer<*>,
                        local11
                    ) as List<*>?
                    bitMask = bitMask or 0x200
                }
                10 -> {
                    local12 = decoder.decodeNullableSerializableElement(
                        serialDesc,
                        10,
                        serializers[10].value as KSerializer<*>,
                        local12
                    ) as List<*>?
                    bitMask = bitMask or 0x400
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoder.endStructure(serialDesc)
        // Bit i of the mask marks element i as read. For example, input holding only mood and
        // nap_times gives 4 or 0x400, which is 0x404, with local4 and local12 set and the rest
        // null.
        return Info(
            bitMask,
            local2,
            local3,
            local4,
            local5,
            local6,
            local7,
            local8,
            local9,
            local10,
            local11,
            local12,
            null
        )
    }


    /**
     * Elements are written by Info's own write$Self$shared_release, which must run between
     * beginStructure and endStructure on the same descriptor.
     */
    override fun serialize(encoder: Encoder, value: Info) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        Info.`write$Self$shared_release`(value, composite, desc)
        composite.endStructure(desc)
    }

    /**
     * Info has no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
