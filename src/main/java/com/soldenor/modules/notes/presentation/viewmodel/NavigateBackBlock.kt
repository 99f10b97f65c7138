/*
 * Emits NavigateBackEvent on the view model's navigation stream each time the block is invoked.
 */
package com.soldenor.modules.notes.presentation.viewmodel

import notesnavigation.NavigateBackEvent

class NavigateBackBlock(
    val viewModel: NotesViewModel
)

suspend operator fun NavigateBackBlock.invoke() {
    viewModel.navigation.emit(NavigateBackEvent)
}
