/*
 * Runs as a suspending block and passes the class held in classState to onClassSelected, but only
 * when that class has a non-empty id.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.MutableState
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import kotlinx.coroutines.CoroutineScope

internal class AddEditPostHeaderClassCallback(
    private val onClassSelected: (ClassUI) -> Unit,
    private val classState: MutableState<ClassUI>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (this.classState.value.id.length > 0) {
            this.onClassSelected.invoke(this.classState.value)
        }
    }
}
