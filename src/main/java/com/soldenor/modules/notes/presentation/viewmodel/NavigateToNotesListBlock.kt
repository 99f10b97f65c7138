/*
 * Emits NavigateToNotesListEvent on the view model's navigation stream each time the block is
 * invoked.
 */
package com.soldenor.modules.notes.presentation.viewmodel

import notesnavigation.NavigateToNotesListEvent

class NavigateToNotesListBlock(
    val viewModel: NotesViewModel
)

suspend operator fun NavigateToNotesListBlock.invoke() {
    viewModel.navigation.emit(NavigateToNotesListEvent)
}
