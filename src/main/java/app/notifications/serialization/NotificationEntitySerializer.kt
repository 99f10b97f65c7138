/*
 * Converts NotificationEntity to and from a structured format with four string fields, id, title,
 * description and image, addressed by index 0 to 3. The descriptor fixes the names in that index
 * order, and childSerializers gives one element serializer per index. Deserialize reads fields in
 * whatever order the decoder reports them and records which ones arrived in a bit mask. Serialize
 * hands the writing to NotificationEntity's own write method.
 */
package app.notifications.serialization

import Sb.g_2
import Ub.D_2
import Ub.a0_2
import Ub.c0_2
import Ub.o0_2
import com.soldenor.modules.notifications.data.model.NotificationEntity
import kotlinx.serialization.UnknownFieldException
import app.ui.util2.l_2

object NotificationEntitySerializer : D_2<NotificationEntity> {
    override val descriptor: g_2 =
        c0_2("com.soldenor.modules.notifications.data.model.NotificationEntity", this, 4).apply {
            j("id", false)
            j("title", false)
            j("description", false)
            j("image", true)
        }

    override fun childSerializers(): Array<Qb.c_2<*>> {
        val stringSerializer = o0_2.a
        // The order matches the descriptor. Only the image slot is wrapped by l_2.D, which pairs
        // with image being the one String? field read through w rather than m.
        return arrayOf(stringSerializer, stringSerializer, stringSerializer, l_2.D(stringSerializer))
    }

    override fun deserialize(decoder: Tb.c_2): NotificationEntity {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.c(descriptor)

        // Bit set of the fields that were read
        var mask = 0
        // All four start null, so a field absent from the input reaches the constructor as null
        // with its mask bit clear.
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var image: String? = null
        while (true) {
            val index = compositeDecoder.A(descriptor)
            // -1 ends the loop. Any other index outside 0 to 3 throws UnknownFieldException.
            if (index==-1) {
                break
            }
            when (index) {
                // Each field sets its own bit: id 1, title 2, description 4, image 8. Input with
                // id, title and description but no image ends with mask 7, and all four give 15.
                0 -> {
                    id = compositeDecoder.m(descriptor, 0)
                    mask = mask or 1
                }
                1 -> {
                    title = compositeDecoder.m(descriptor, 1)
                    mask = mask or 2
                }
                2 -> {
                    description = compositeDecoder.m(descriptor, 2)
                    mask = mask or 4
                }
                3 -> {
                    image = compositeDecoder.w(descriptor, 3, o0_2.a, image) as String?
                    mask = mask or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Called only after the loop ends, pairing with the decoder.c call that opened the
        // reading.
        compositeDecoder.b(descriptor)
        // The mask goes to the constructor alongside the four values, with null as the final
        // argument.
        return NotificationEntity(mask, id, title, description, image, null)
    }

    override fun serialize(encoder: Tb.d_2, value: NotificationEntity) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.c(descriptor)
        // Writing is delegated to NotificationEntity itself, between opening and closing the
        // composite encoder.
        NotificationEntity.`write$Self$shared_release`(value, compositeEncoder, descriptor)
        compositeEncoder.b(descriptor)
    }

    /**
     * NotificationEntity is used without type arguments, so there are no type-parameter
     * serializers to supply.
     */
    override fun typeParametersSerializers(): Array<Qb.c_2<*>> {
        return a0_2.b
    }
}
