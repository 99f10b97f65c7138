/*
 * Stores step as the new review-view count, overwriting rather than adding to it.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun updateNumberOfReviewViewsEdit(
    preferences: MutablePreferences,
    step: Int
) {
    preferences[UserDs.reviewNurseryKey] = step
}
