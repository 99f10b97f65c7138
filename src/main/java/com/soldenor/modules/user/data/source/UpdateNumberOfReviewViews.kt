package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UserDs.updateNumberOfReviewViews(step: Int?): Boolean = withContext(Dispatchers.IO) {
    // Without an explicit value, the stored count is incremented by one
    val mStep = step ?: getNumberOfReviewViews().plus(1)
    // For example, with a null step and a stored count of 3, 4 is written.
    dataStore.edit {
        updateNumberOfReviewViewsEdit(it, mStep)
    }
    // Always true; a failed edit throws rather than returning false.
    true
}
