package analyzer

import app.tasks.RouteSerializerProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Activity Analysis Result
 */
@Serializable
data class ActivityResult(
    val engagementScore: Float,
    val activityPreferences: List<String>,
    val description: String,
    val recommendations: List<String>,
) {
    /**
     * The array positions match the descriptor indexes, and only the list elements 1 and 3 have
     * entries.
     */
    companion object {
        /**
         * With PUBLICATION mode, racing first reads may each build a serializer, but all of them
         * see the same published value.
         */
        val lazySerializers = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, RouteSerializerProvider(9)),
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, RouteSerializerProvider(10))
        )
    }
}
