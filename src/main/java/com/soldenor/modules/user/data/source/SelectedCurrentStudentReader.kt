package com.soldenor.modules.user.data.source

import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

private class SelectedCurrentStudentReader(
  private val userDs: UserDs,
) : suspend CoroutineScope.() -> StudentEntity {

  // Falls back to an empty student when none is stored or it can't be parsed.
  override suspend fun invoke(scope: CoroutineScope): StudentEntity {
    // Reads one snapshot and stops collecting, so a later selection is not seen here.
    val preferences = userDs.dataStore.data.first().toPreferences()
    val json = preferences[UserDs.selectedStudentKey]
    // b only ever receives a non-null string, and a missing key skips parsing.
    val entity = if (json != null) {
      userDs.gson.b(json, StudentEntity::class.java)
    } else {
      null
    }
    return entity ?: StudentEntity.empty()
  }
}
