/*
 * Encodes the ReviewScore given at construction as a JSON string and stores it in the
 * MutablePreferences passed to invoke.
 */
package com.soldenor.modules.appreview.data.source

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.serialization.json.Json
import review.ReviewScore

internal class ReviewScoreSaveScore(
    private val score: ReviewScore,
) {
    suspend operator fun invoke(
        preferences: MutablePreferences
    ) {
        val value = Json.encodeToString(
            serializer = ReviewScore.serializer(),
            value = score
        )

        // Overwrites any earlier score saved under this key.
        preferences[ReviewScoreLocalDS.Companion.scoreKey] = value
    }
}
