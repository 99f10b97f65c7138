/*
 * Recognizes the unsigned number descriptors among inline descriptors.
 */
package app.json.internal

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Descriptors of the unsigned number types, which are serialized as inline classes.
 */
@OptIn(ExperimentalSerializationApi::class)
object InlineTypes {
    /**
     * Membership is checked by descriptor equality against the four built-in unsigned serializers.
     */
    val INLINE_CLASSES: Set<SerialDescriptor> = setOf(
        UInt.serializer().descriptor,
        ULong.serializer().descriptor,
        UByte.serializer().descriptor,
        UShort.serializer().descriptor
    )

    /**
     * Both tests must hold, so an inline descriptor outside this set returns false.
     */
    fun isInlineClass(descriptor: SerialDescriptor): Boolean =
        descriptor.isInline && INLINE_CLASSES.contains(descriptor)
}
