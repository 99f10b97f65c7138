/*
 * Converts NotificationModel to and from a structured format with two fields: data at index 0, an
 * embedded NotificationEntity handled by NotificationEntitySerializer, and created_at at index 1,
 * a string. Deserialization reads indices until the decoder signals the end and tracks which
 * fields arrived in a bit mask. It then passes the mask and values to the NotificationModel
 * constructor. Serialization delegates the writing to the model itself.
 */
package app.notifications.serialization

import Sb.g_2
import Ub.D_2
import Ub.a0_2
import Ub.c0_2
import Ub.o0_2
import com.soldenor.modules.notifications.data.model.NotificationEntity
import com.soldenor.modules.notifications.data.model.NotificationModel
import kotlinx.serialization.UnknownFieldException

object NotificationModelSerializer : D_2<NotificationModel> {
    override val descriptor: g_2 =
        c0_2("com.soldenor.modules.notifications.data.model.NotificationModel", this, 2).apply {
            j("data", false)
            j("created_at", false)
        }

    override fun childSerializers(): Array<Qb.c_2<*>> {
        // The data slot delegates to NotificationEntitySerializer, so the nested notification
        // follows the four-field layout defined there.
        return arrayOf(NotificationEntitySerializer, o0_2.a)
    }

    override fun deserialize(decoder: Tb.c_2): NotificationModel {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.c(descriptor)

        // Bit set of the fields that were read
        var mask = 0
        // Both start null, so a field absent from the input reaches the constructor as null with
        // its mask bit clear.
        var notificationEntity: NotificationEntity? = null
        var createdAt: String? = null
        while (true) {
            val index = compositeDecoder.A(descriptor)
            if (index==-1) {
                break
            }
            when (index) {
                // Bits: data sets 1 and created_at sets 2. Input with only created_at ends with
                // mask 2; both fields give 3.
                0 -> {
                    // The nested object is read with NotificationEntitySerializer and the current
                    // notificationEntity is passed along. The cast is to non-null
                    // NotificationEntity, so a null result would make it throw.
                    notificationEntity = compositeDecoder.g(descriptor, 0, NotificationEntitySerializer, notificationEntity) as NotificationEntity
                    mask = mask or 1
                }
                1 -> {
                    createdAt = compositeDecoder.m(descriptor, 1)
                    mask = mask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the composite decoder after the loop, pairing with decoder.c above.
        compositeDecoder.b(descriptor)
        return NotificationModel(mask, notificationEntity, createdAt, null)
    }

    override fun serialize(encoder: Tb.d_2, value: NotificationModel) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.c(descriptor)
        // Writing is delegated to NotificationModel itself, between opening and closing the
        // composite encoder.
        NotificationModel.`write$Self$shared_release`(value, compositeEncoder, descriptor)
        compositeEncoder.b(descriptor)
    }

    /**
     * NotificationModel is used without type arguments, so this returns a0_2.b rather than any
     * serializers of its own.
     */
    override fun typeParametersSerializers(): Array<Qb.c_2<*>> {
        return a0_2.b
    }
}
