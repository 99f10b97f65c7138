package com.soldenor.modules.notes.presentation.viewmodel

import localization.appStrings

class SubmitEditedNoteBlock(
    val viewModel: NotesViewModel
)

suspend operator fun SubmitEditedNoteBlock.invoke() {
    /**
     * This emits the localized updated message, not a note identifier.
     */
    viewModel.editedNoteIds.emit(appStrings().updatedSuccessfully)
}
