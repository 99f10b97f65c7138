/*
 * Runs as a suspending block that asks ClassesViewModel to select the class named by classId,
 * passing a ClassUI that carries only that id and isSelected true.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.MutableState
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import kotlinx.coroutines.CoroutineScope

internal class AddEditPostHeaderClassSync(
    private val classId: String?,
    private val classState: MutableState<ClassUI>,
    private val viewModel: ClassesViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentId = this.classState.value.id
        val id = this.classId
        // Select the given class only when it differs from the one already shown
        if (id != currentId && id != null) {
            this.viewModel.setSelectedClass(ClassUI(id = id, isSelected = true), false)
        }
    }
}
