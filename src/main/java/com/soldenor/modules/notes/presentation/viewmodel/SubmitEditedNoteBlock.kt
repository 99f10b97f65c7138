package com.soldenor.modules.notes.presentation.viewmodel

import localization.appStrings

class SubmitEditedNoteBlock(
    val viewModel: NotesViewModel
)

suspend operator fun SubmitEditedNoteBlock.invoke() {
    /**
     * This emits the localized edited-note message, not a note identifier.
     */
    viewModel.editedNoteIds.emit(appStrings().editedNoteMessage)
}
