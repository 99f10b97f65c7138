/*
 * After a 200 ms pause, passes the given child to the select callback and then calls dismiss, so
 * selection always runs before dismissal.
 */
package com.soldenor.core.ui.components.childswitcher

import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import kotlinx.coroutines.delay

internal suspend fun selectAndDismissAfterDelay(
    onSelect: (StudentEntity) -> Unit,
    child: StudentEntity,
    onDismiss: () -> Unit
) {
    delay(200L)
    onSelect(child)
    onDismiss()
}
