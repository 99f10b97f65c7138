/*
 * Maps each preferences snapshot to its stored user string, with CurrentUserKeyFlow wrapping the
 * downstream collector on every collect.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class CurrentUserKeyFlow(
  private val upstream: Flow<Preferences>,
) : Flow<String?> {

  override suspend fun collect(collector: FlowCollector<String?>) {
    upstream.collect(CurrentUserKeyCollector(collector))
  }
}

private class CurrentUserKeyCollector(
  private val downstream: FlowCollector<String?>,
) : FlowCollector<Preferences> {

  override suspend fun emit(value: Preferences) {
    // A snapshot without the key is emitted as null, not skipped.
    downstream.emit(value = value[UserDs.userKey])
  }
}
