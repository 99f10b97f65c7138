package com.soldenor.modules.notes.presentation.view

import androidx.compose.runtime.State
import com.soldenor.modules.notes.presentation.viewmodel.CreateNoteViewModel
import events.UpdateNoteText

/** Forwards the note text to the view model while the editor is visible. */
suspend fun notesNoteTextEffect(
    viewModel: CreateNoteViewModel,
    noteText: String,
    isVisible: State<Boolean>
) {
    // Text changes made while the editor is hidden are not forwarded by this effect.
    if (isVisible.value) {
        viewModel.onEvent(UpdateNoteText(noteText))
    }
}
