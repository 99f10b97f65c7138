package app.orders.domain

import Qb.i_2
import app.tasks.RouteSerializerProvider
import com.soldenor.modules.orders.list.data.model.OrderStatus
import kotlin.LazyThreadSafetyMode

/**
 * userNote, addition and deduction default to null, so the serializer treats them as optional.
 */
@i_2
data class OrderDetailsEntity(
    val id: String,
    val date: String,
    val totalPrice: String,
    val subTotalPrice: String,
    val status: OrderStatus,
    val discount: String?,
    val items: List<*>,
    val paymentMethod: String,
    val userNote: String? = null,
    val addition: List<*>? = null,
    val deduction: List<*>? = null,
) {
    companion object {
        // serializers of the status, items, addition and deduction fields, by field index
        val lazySerializers = kotlin.arrayOfNulls<Lazy<Any?>>(11).also { array ->
            val mode = LazyThreadSafetyMode.PUBLICATION
            // PUBLICATION lets racing threads each run the provider, but all of them then see the
            // first stored value.
            array[4] = kotlin.lazy(mode, RouteSerializerProvider(24))
            array[6] = kotlin.lazy(mode, RouteSerializerProvider(25))
            array[9] = kotlin.lazy(mode, RouteSerializerProvider(26))
            array[10] = kotlin.lazy(mode, RouteSerializerProvider(27))
        }
    }
}
