package com.soldenor.core.ui.components.childswitcher

import students.UserStudentEntity
import kotlinx.coroutines.delay

internal suspend fun selectAndDismissAfterDelay(
    onSelect: (UserStudentEntity) -> Unit,
    child: UserStudentEntity,
    onDismiss: () -> Unit
) {
    delay(200L)
    // Selection is reported before dismissal; cancelling within 200 ms skips both calls.
    onSelect(child)
    onDismiss()
}
