package crashlytics.serial.session

import com.soldenor.base.data.NotificationType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import kotlin.LazyThreadSafetyMode

/**
 * type is the only required field; every other field is null when absent.
 */
@Serializable
data class FCMEntity(
    val image: String? = null,
    val body: String? = null,
    val title: String? = null,
    val message: String? = null,
    val type: NotificationType,
    val entityId: String? = null,
    val id: String? = null
) {
    // Deserialization constructor: fields not marked in seen0 become null, a missing type fails
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen0: Int,
        image: String?,
        body: String?,
        title: String?,
        message: String?,
        type: NotificationType?,
        entityId: String?,
        id: String?
    ) : this(
        if ((seen0 and 0x1) == 0) null else image,
        if ((seen0 and 0x2) == 0) null else body,
        if ((seen0 and 0x4) == 0) null else title,
        if ((seen0 and 0x8) == 0) null else message,
        run {
            // Bit 0x10 records that type was read; without it decoding fails with a missing-field
            // error built from the serializer's descriptor.
            if ((seen0 and 0x10) != 0x10) {
                throwMissingFieldException(seen0, 0x10, FCMEntitySerializer.descriptor)
            }
            type!!
        },
        if ((seen0 and 0x20) == 0) null else entityId,
        if ((seen0 and 0x40) == 0) null else id
    )

    /**
     * Index 4 (type) is the only slot with a lazily built serializer; the null slots are the
     * String fields. PUBLICATION mode lets threads race to build it, and the first stored result
     * wins.
     */
    companion object {
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { NotificationType.serializer() },
            null,
            null
        )

        fun serializer(): KSerializer<FCMEntity> = FCMEntitySerializer
    }
}
