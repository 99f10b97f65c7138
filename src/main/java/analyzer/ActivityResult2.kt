/*
 * Holds one activity analysis result and serializes it with the kotlinx.serialization plugin. The
 * companion keeps lazily built list serializers at the indices of the two list properties.
 */
package analyzer

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.KSerializer
import app.report.ui.Note
import kotlinx.serialization.Serializable

/**
 * Activity Analysis Result
 */
@Serializable
data class ActivityResult2(
    val engagementScore: Float,
    val activityPreferences: List<String>,
    val description: String,
    val recommendations: List<Note>,
) {
    companion object {
        /**
         * Slots 1 and 3 match activityPreferences and recommendations. PUBLICATION mode lets
         * concurrent first reads each run the initializer, and the first stored serializer is the
         * one kept.
         */
        val lazySerializers = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Note.serializer()) }
        )
    }
}
