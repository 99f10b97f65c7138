/*
 * Filters a stream of DataStore preferences so collectors only see snapshots containing the user
 * key; each collect wraps the downstream collector in a CurrentUserFilterCollector, which forwards
 * matching snapshots and drops the rest.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class CurrentUserFilterFlow(
  private val upstream: Flow<Preferences>,
) : Flow<Preferences> {

  override suspend fun collect(collector: FlowCollector<Preferences>) {
    upstream.collect(CurrentUserFilterCollector(collector))
  }
}

private class CurrentUserFilterCollector(
  private val downstream: FlowCollector<Preferences>,
) : FlowCollector<Preferences> {

  // Only passes on preferences that hold a stored user.
  override suspend fun emit(value: Preferences) {
    if (value.contains(key = UserDs.userKey)) {
      downstream.emit(value)
    }
  }
}
