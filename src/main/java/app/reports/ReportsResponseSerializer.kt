// UnknownFieldException and the plugin-generated members of the model are internal to their modules
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reports

import com.soldenor.modules.reports.daily_reports.parent.data.model.ParentResponse
import com.soldenor.modules.reports.daily_reports.parent.data.model.ReportsResponse
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Maps a paged ReportsResponse to and from kotlinx.serialization structures. It has integers
 * "total" and "currentPage" and a "data" list of ParentResponse. deserialize collects elements in
 * any order into locals, records which ones appeared in seenMask and builds the model through its
 * plugin-generated constructor. serialize delegates to the model's generated
 * write$Self$shared_release. The list serializer at index 2 is taken from the model's
 * $childSerializers and is shared by the descriptor, by childSerializers and by deserialize.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ReportsResponseSerializer :
    GeneratedSerializer<ReportsResponse> {
    override val descriptor =
        buildClassSerialDescriptor(
            "com.soldenor.modules.reports.daily_reports.parent.data.model.ReportsResponse",
        ) {
            // All three elements are declared optional.
            element("total", Int.serializer().descriptor, isOptional = true)
            element("currentPage", Int.serializer().descriptor, isOptional = true)
            // Unlike the Satisfaction list in ReportResponse, this element is not wrapped with
            // .nullable.
            element(
                "data",
                (ReportsResponse.`$childSerializers`[2].value as KSerializer<*>).descriptor,
                isOptional = true,
            )
        }

    /**
     * Order and types must match the descriptor: two Int serializers, then the model's list
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = ReportsResponse.`$childSerializers`
        val intSerializer = Int.serializer()
        return arrayOf(
            intSerializer,
            intSerializer,
            childSerializers[2].value as KSerializer<*>,
        )
    }

    override fun deserialize(decoder: Decoder): ReportsResponse =
        decoder.decodeStructure(descriptor) {
            val childSerializers = ReportsResponse.`$childSerializers`
            // The Int locals start at 0, so a missing "total" or "currentPage" arrives as 0 with
            // its mask bit clear.
            var outField0 = 0
            var outField1 = 0
            var outField2: List<ParentResponse>? = null
            // Bits 0x1, 0x2 and 0x4 map to indices 0, 1 and 2. A body holding only "data" gives a
            // mask of 4.
            var seenMask: Int = 0
            loop@ while (true) {
                // The loop ends only on DECODE_DONE, and any index above 2 throws
                // UnknownFieldException.
                val i = decodeElementIndex(descriptor)
                when (i) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }

                    0 -> {
                        outField0 = decodeIntElement(descriptor, 0)
                        seenMask = (seenMask or 0x1)
                    }

                    1 -> {
                        outField1 = decodeIntElement(descriptor, 1)
                        seenMask = (seenMask or 0x2)
                    }

                    2 -> {
                        // Uses decodeSerializableElement rather than the nullable variant,
                        // matching the descriptor's non-nullable entry at index 2.
                        outField2 =
                            decodeSerializableElement(
                                descriptor,
                                2,
                                childSerializers[2].value as KSerializer<List<ParentResponse>?>,
                                outField2,
                            )
                        seenMask = (seenMask or 0x4)
                    }

                    else -> throw UnknownFieldException(i)
                }
            }
            // Plugin-generated constructor that takes the mask of decoded fields
            (ReportsResponse(seenMask, outField0, outField1, outField2, null))
        }

    override fun serialize(
        encoder: Encoder,
        value: ReportsResponse,
    ) {
        encoder.encodeStructure(descriptor) {
            // The model's generated method writes the elements using this same descriptor.
            ReportsResponse.`write$Self$shared_release`(value, this, descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
