/*
 * Maps UpdateUserParam to and from a structure of six string elements. Decoding accepts elements
 * in whatever order the decoder reports them. It records each index in a bit mask and builds the
 * object from the collected strings and that mask. Encoding leaves the field writing to
 * UpdateUserParam itself. The descriptor, childSerializers and the deserialize branches must agree
 * on each element's index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package app.profile.serializer

import com.soldenor.modules.profile.data.model.UpdateUserParam
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer of [UpdateUserParam]; every field is optional, only device_type is non-null.
 */
object UpdateUserParamSerializer : GeneratedSerializer<UpdateUserParam> {

    /**
     * Element order sets the indexes 0 to 5 used by deserialize and its bit masks. Every element
     * is marked optional, so an input may omit any of them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.soldenor.modules.profile.data.model.UpdateUserParam",
        this,
        6
    ).apply {
        addElement("fcm_token", true)
        addElement("address", true)
        addElement("lat", true)
        addElement("long", true)
        addElement("image", true)
        addElement("device_type", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val nullable = String.serializer().nullable
        val nullable2 = String.serializer().nullable
        val nullable3 = String.serializer().nullable
        val nullable4 = String.serializer().nullable
        val nullable5 = String.serializer().nullable
        // Indexes 0 to 4 may be null. Index 5 uses the plain String serializer, matching
        // decodeStringElement in deserialize.
        return arrayOf(nullable, nullable2, nullable3, nullable4, nullable5, String.serializer())
    }

    override fun deserialize(decoder: Decoder): UpdateUserParam {
        var compositeDecoder = decoder.beginStructure(descriptor)
        // bit mask of the elements read so far
        var seen = 0
        var obj: String? = null
        var obj2: String? = null
        var obj3: String? = null
        var obj4: String? = null
        var obj5: String? = null
        var obj6: String? = null
        var v = true
        while (v) {
            // DECODE_DONE ends the loop, and an index above 5 throws UnknownFieldException.
            when (val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> v = false
                0 -> {
                    obj = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), obj)
                    // Bit n marks index n. For example, an input with only fcm_token and
                    // device_type ends with seen = 1 or 0x20 = 0x21. A repeated key sets the same
                    // bit again, and its later value replaces the earlier one.
                    seen = seen or 1
                }
                1 -> {
                    obj2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), obj2)
                    seen = seen or 2
                }
                2 -> {
                    obj3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), obj3)
                    seen = seen or 4
                }
                3 -> {
                    obj4 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), obj4)
                    seen = seen or 8
                }
                4 -> {
                    obj5 = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), obj5)
                    seen = seen or 0x10
                }
                5 -> {
                    // device_type is read as a non-null string. If the key is absent, obj6 stays
                    // null and bit 0x20 stays clear.
                    obj6 = compositeDecoder.decodeStringElement(descriptor, 5)
                    seen = seen or 0x20
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The mask goes first, then the six values in element order, then a trailing null.
        return UpdateUserParam(seen, obj, obj2, obj3, obj4, obj5, obj6, null)
    }

    override fun serialize(encoder: Encoder, value: UpdateUserParam) {
        val beginStructure = encoder.beginStructure(descriptor)
        // UpdateUserParam writes its own fields into the open structure encoder with this
        // descriptor, and the structure is ended only after it returns.
        UpdateUserParam.`write$Self$shared_release`(
            value,
            beginStructure,
            descriptor
        )
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
