/*
 * Emits NavigateToCreateNoteEvent on the view model's navigation stream each time the block is
 * invoked.
 */
package com.soldenor.modules.notes.presentation.viewmodel

import notesnavigation.NavigateToCreateNoteEvent

class NavigateToCreateNoteBlock(
    val viewModel: NotesViewModel
)

suspend operator fun NavigateToCreateNoteBlock.invoke() {
    viewModel.navigation.emit(NavigateToCreateNoteEvent)
}
