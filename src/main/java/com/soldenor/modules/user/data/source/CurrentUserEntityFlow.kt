package com.soldenor.modules.user.data.source

import com.soldenor.modules.usermanagement.presentation.entity.UserEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each stored user string to an entity, one emission per upstream value.
 */
private class CurrentUserEntityFlow(
  private val upstream: Flow<String?>,
  private val userDs: UserDs,
) : Flow<UserEntity> {

  override suspend fun collect(collector: FlowCollector<UserEntity>) {
    upstream.collect(CurrentUserEntityCollector(collector, userDs))
  }
}

private class CurrentUserEntityCollector(
  private val downstream: FlowCollector<UserEntity>,
  private val userDs: UserDs,
) : FlowCollector<String?> {

  // Falls back to an empty user when the stored JSON can't be parsed.
  override suspend fun emit(value: String?) {
    // Downstream never receives null, because any null from fromJson becomes UserEntity.empty().
    downstream.emit(value = userDs.gson.fromJson(value, UserEntity::class.java) ?: UserEntity.empty())
  }
}
