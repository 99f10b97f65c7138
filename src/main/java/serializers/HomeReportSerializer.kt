/*
 * Reads and writes HomeReport as a structure of three elements, id, created_at and seen_by, each
 * marked optional. The descriptor is built in init, and deserialize and childSerializers depend on
 * its element order. Decoding accepts elements in any order. It keeps each one in a local, records
 * which indices appeared in a bit mask, and passes the mask first to the HomeReport constructor.
 * Encoding opens the structure and hands field writing to HomeReport's own writer.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package serializers

import com.soldenor.modules.home.parent.data.HomeReport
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object HomeReportSerializer : GeneratedSerializer<HomeReport> {
    override val descriptor: SerialDescriptor

    init {
        // Element indices follow addElement order (id 0, created_at 1, seen_by 2), and the when
        // branches and childSerializers rely on that order.
        val generatedDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.home.parent.data.HomeReport", this, 3)
        generatedDescriptor.addElement("id", true)
        generatedDescriptor.addElement("created_at", true)
        generatedDescriptor.addElement("seen_by", true)
        descriptor = generatedDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only seen_by is wrapped as nullable; id and created_at are read as plain strings.
        return arrayOf(String.serializer(), String.serializer(), String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): HomeReport {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        // Bit mask of the elements that were present in the input
        var seen = 0
        // Locals stay null for absent keys; the mask, not nullness, tells which were present.
        var id: String? = null
        var createdAt: String? = null
        var seenBy: String? = null
        var decoding = true

        while (decoding) {
            // Loops until DECODE_DONE; for input holding only created_at, index 1 sets seen to 2
            // and id stays null.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    decoding = false
                }
                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    createdAt = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // Bit 4 is set even when seen_by arrives as null, so the mask records presence
                    // rather than a non-null value.
                    seenBy = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), seenBy)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // With all three present the mask is 1 or 2 or 4 = 7.
        return HomeReport(seen, id, createdAt, seenBy, null)
    }

    override fun serialize(encoder: Encoder, value: HomeReport) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // Field writing goes through HomeReport's writer with the same composite and descriptor
        // used here.
        HomeReport.`write$Self$shared_release`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    /**
     * HomeReport has no type parameters, so no parameter serializers are supplied.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
