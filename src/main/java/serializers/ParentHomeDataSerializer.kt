/*
 * Reads and writes ParentHomeData as five optional, nullable elements: stories, schools, events,
 * last_report and recent_albums. The serializers for the four list elements are taken from
 * ParentHomeData's `$childSerializers` lazy array and cast unchecked, which the file-level
 * suppression covers. last_report always goes through HomeReportSerializer. Decoding fills locals
 * in any order and builds a presence bit mask, which is passed first to the constructor. Encoding
 * hands field writing to ParentHomeData's own writer inside begin/endStructure.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("UNCHECKED_CAST")

package serializers

import com.soldenor.modules.home.parent.data.HomeReport
import com.soldenor.modules.home.parent.data.ParentHomeData
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ParentHomeDataSerializer : GeneratedSerializer<ParentHomeData> {
    override val descriptor: SerialDescriptor

    init {
        // The order of these five addElement calls fixes indices 0 to 4, which the arrays and when
        // branches below must follow.
        val generatedDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.home.parent.data.ParentHomeData", this, 5)
        generatedDescriptor.addElement("stories", true)
        generatedDescriptor.addElement("schools", true)
        generatedDescriptor.addElement("events", true)
        generatedDescriptor.addElement("last_report", true)
        generatedDescriptor.addElement("recent_albums", true)
        descriptor = generatedDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Each .value resolves its lazy serializer on first access; slot 3 is never read because
        // last_report uses HomeReportSerializer directly.
        val lazySerializers = ParentHomeData.`$childSerializers`
        // Every child is wrapped as nullable, in descriptor order, so explicit nulls are accepted
        // for all five elements.
        return arrayOf(
            (lazySerializers[0].value as KSerializer<Any>).nullable,
            (lazySerializers[1].value as KSerializer<Any>).nullable,
            (lazySerializers[2].value as KSerializer<Any>).nullable,
            HomeReportSerializer.nullable,
            (lazySerializers[4].value as KSerializer<Any>).nullable
        )
    }

    override fun deserialize(decoder: Decoder): ParentHomeData {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        val lazySerializers = ParentHomeData.`$childSerializers`
        // Bit mask of the elements that were present in the input
        var seen = 0
        // List<*> matches the unchecked casts of the lazy serializers, since their element types
        // are not known here.
        var stories: List<*>? = null
        var schools: List<*>? = null
        var events: List<*>? = null
        var lastReport: HomeReport? = null
        var recentAlbums: List<*>? = null
        var decoding = true

        while (decoding) {
            // Each index sets its own bit: 1, 2, 4, 8, 0x10; with only events and last_report
            // present, seen ends at 4 or 8 = 12, and with all five it is 0x1F = 31.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    decoding = false
                }
                0 -> {
                    // The current value is passed as the previous one, so a repeated key goes
                    // through the same element decode again.
                    stories = composite.decodeNullableSerializableElement(descriptor, 0, lazySerializers[0].value as KSerializer<List<*>>, stories)
                    seen = seen or 1
                }
                1 -> {
                    schools = composite.decodeNullableSerializableElement(descriptor, 1, lazySerializers[1].value as KSerializer<List<*>>, schools)
                    seen = seen or 2
                }
                2 -> {
                    events = composite.decodeNullableSerializableElement(descriptor, 2, lazySerializers[2].value as KSerializer<List<*>>, events)
                    seen = seen or 4
                }
                3 -> {
                    // The nested report is decoded by HomeReportSerializer, which builds its own
                    // separate presence mask for the report's fields.
                    lastReport = composite.decodeNullableSerializableElement(descriptor, 3, HomeReportSerializer, lastReport)
                    seen = seen or 8
                }
                4 -> {
                    recentAlbums = composite.decodeNullableSerializableElement(descriptor, 4, lazySerializers[4].value as KSerializer<List<*>>, recentAlbums)
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // The mask goes first, and absent elements stay null alongside it.
        return ParentHomeData(seen, stories, schools, events, lastReport, recentAlbums, null)
    }

    override fun serialize(encoder: Encoder, value: ParentHomeData) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // Writing is delegated with the same composite and descriptor used here, so element
        // indices stay aligned with decoding.
        ParentHomeData.`write$Self$shared_release`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    /**
     * ParentHomeData has no type parameters, so no parameter serializers are supplied.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
