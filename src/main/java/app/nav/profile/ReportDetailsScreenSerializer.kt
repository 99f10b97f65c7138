/*
 * Serializes ReportDetailsScreen as a one-element structure keyed by reportID. deserialize accepts
 * index 0 any number of times, keeps the last string, marks bit 0x1, and rejects every other
 * index. After closing the structure it hands seen and the value to the ReportDetailsScreen mask
 * constructor, where a missing reportID is reported. serialize writes the single string element
 * between beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.nav.profile

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ReportDetailsScreenSerializer : GeneratedSerializer<ReportDetailsScreen> {
    /**
     * The serial name identifies the type to formats and is independent of the Kotlin package.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.ReportDetailsScreen", this, 1).apply {
        addElement("reportID", false)
    }

    /**
     * Not generic, so there are no type-argument serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): ReportDetailsScreen {
        var reportID: String? = null
        var seen = 0
        var input = decoder.beginStructure(descriptor)
        var restart = true
        while (restart) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    restart = false
                }

                0 -> {
                    reportID = input.decodeStringElement(descriptor, 0)
                    // Example: with reportID present once, seen ends as 0x1 and the constructor
                    // check passes.
                    seen = seen or 0x1
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // reportID stays null if it never arrived; the constructor then throws a missing-field
        // error.
        return ReportDetailsScreen(
            seen = seen,
            reportID = reportID,
        )
    }

    override fun serialize(encoder: Encoder, value: ReportDetailsScreen) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.reportID)
        output.endStructure(descriptor)
    }
}
