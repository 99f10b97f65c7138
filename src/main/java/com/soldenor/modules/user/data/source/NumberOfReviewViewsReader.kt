/*
 * Reads the stored review-view count once from the first DataStore snapshot; a count that was
 * never written reads as 0.
 */
package com.soldenor.modules.user.data.source

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

private class NumberOfReviewViewsReader(
  private val userDs: UserDs,
) : suspend CoroutineScope.() -> Int {

  override suspend fun invoke(scope: CoroutineScope): Int {
    val preferences = userDs.dataStore.data.first().toPreferences()
    return preferences[UserDs.numberOfReviewViewsKey] ?: 0
  }
}
