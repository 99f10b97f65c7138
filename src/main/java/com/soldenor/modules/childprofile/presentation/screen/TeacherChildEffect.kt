/*
 * Stores the given child's id on the teacher view model and reloads it, but only when that id
 * differs from the current one.
 */
package com.soldenor.modules.childprofile.presentation.screen

import children.ChildEntry
import com.obberex.idi.teacher.presentation.viewmodel.TeacherViewModel

public fun teacherChildEffect(teacherViewModel: TeacherViewModel, childEntry: ChildEntry) {
    val childName = childEntry.displayName()
    val childId = childEntry.id
    // Only reload when a different child is selected
    if (teacherViewModel.selectedChildId != childId) {
        // Because the id is stored first, a repeat call with the same child skips the reload.
        teacherViewModel.selectedChildId = childId
        teacherViewModel.reload()
    }
}
