/*
 * Reads the log-out flag once from the first DataStore snapshot, and treats a flag that was never
 * stored as false.
 */
package com.soldenor.modules.user.data.source

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

private class LogOutChangeReader(
  private val userDs: UserDs,
) : suspend CoroutineScope.() -> Boolean {

  override suspend fun invoke(scope: CoroutineScope): Boolean {
    val preferences = userDs.dataStore.data.first().toPreferences()
    return preferences[UserDs.logOutKey] ?: false
  }
}
